/* Stand-in for the host application's expression engine (not the real engine): SymmetricalOpType,
 * a binary operation with an identity operand (0 for +, 1 for *, "" for joining chars), which the
 * calculator supplies when the right operand is missing. */
package COM.drataza.operators;

import java.util.function.BinaryOperator;

public class SymmetricalOpType extends OperationType {
    private final Object _identity;

    SymmetricalOpType(String localName, Object identity, BinaryOperator<Object> rule) {
        super(localName, rule);
        _identity = identity;
    }

    public Object getIdentity() {
        return _identity;
    }
}
