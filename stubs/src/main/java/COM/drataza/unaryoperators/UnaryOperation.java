/* Stand-in for the host application's expression engine (not the real engine): UnaryOperation,
 * an operation on one operand (the UnaryOperators constants) with its rule. */
package COM.drataza.unaryoperators;

import COM.drataza.operators.Operation;
import COM.drataza.playwrite.StorableToken;
import java.util.function.UnaryOperator;

public class UnaryOperation extends StorableToken {
    private final UnaryOperator<Object> _rule;

    UnaryOperation(String localName, UnaryOperator<Object> rule) {
        super(localName);
        _rule = rule;
    }

    /** The result for an operand; a missing operand, or one whose value is ERROR, gives ERROR. */
    Object apply(Object argument) {
        Object value = Operation.valueOf(argument);
        if (value == null || value == Operation.ERROR) return Operation.ERROR;
        return _rule.apply(value);
    }
}
