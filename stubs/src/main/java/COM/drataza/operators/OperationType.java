/* Stand-in for the host application's expression engine (not the real engine): OperationType,
 * a binary operation (the Op constants) with its rule for computing a result. */
package COM.drataza.operators;

import COM.drataza.playwrite.StorableToken;
import java.util.function.BinaryOperator;

public class OperationType extends StorableToken {
    private final BinaryOperator<Object> _rule;

    OperationType(String localName, BinaryOperator<Object> rule) {
        super(localName);
        _rule = rule;
    }

    /** The result for two operands; a missing operand, or one whose value is ERROR, gives ERROR. */
    Object apply(Object leftSide, Object rightSide) {
        Object left = Operation.valueOf(leftSide);
        Object right = Operation.valueOf(rightSide);
        if (left == null || right == null || left == Operation.ERROR || right == Operation.ERROR) {
            return Operation.ERROR;
        }
        return _rule.apply(left, right);
    }
}
