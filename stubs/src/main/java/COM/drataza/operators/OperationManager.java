/* Stand-in for the host application's expression engine (not the real engine): OperationManager,
 * a binary expression "left <operation> right" whose subtotal caches its result. */
package COM.drataza.operators;

import COM.drataza.playwrite.Verifiable;

public class OperationManager implements Subtotal.Creator, Verifiable {
    private Object _leftSide;
    private Object _rightSide;
    private OperationType _operationType;
    private Subtotal _subtotal;

    public OperationManager(Object leftSide, Object rightSide, OperationType operationType) {
        _leftSide = leftSide;
        _rightSide = rightSide;
        _operationType = operationType;
    }

    /** Computed afresh from the operands' current values. */
    public Object eval() {
        return _operationType == null ? Operation.ERROR : _operationType.apply(_leftSide, _rightSide);
    }

    public Object evaluates(Expression expression) {
        Object found = Operation.reads(_leftSide, expression);
        return found != null ? found : Operation.reads(_rightSide, expression);
    }

    public Expression[] subexpressions() {
        return Operation.subexpressions(new Object[] {_leftSide, _rightSide});
    }

    /** Always the same subtotal, made on first call: a RandomSubtotal for a Random operation. */
    public Subtotal getSubtotal() {
        if (_subtotal == null) {
            _subtotal = _operationType == Op.Random ? new RandomSubtotal(this) : new NormalSubtotal(this);
        }
        return _subtotal;
    }

    public Object getLeftSide() {
        return _leftSide;
    }

    public void setLeftSide(Object leftSide) {
        _leftSide = leftSide;
    }

    public Object getRightSide() {
        return _rightSide;
    }

    public void setRightSide(Object rightSide) {
        _rightSide = rightSide;
    }

    public OperationType getOperationType() {
        return _operationType;
    }

    public void setOperationType(OperationType operationType) {
        _operationType = operationType;
    }

    public boolean isSameOpAs(OperationType operationType) {
        return _operationType == operationType;
    }

    /** Valid once it has an operation and both operands. */
    public boolean isValid() {
        return _operationType != null && _leftSide != null && _rightSide != null;
    }
}
