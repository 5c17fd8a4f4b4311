/* Stand-in for the host application's expression engine (not the real engine): UnaryExpression,
 * "<operation> argument", whose subtotal caches its result. */
package COM.drataza.unaryoperators;

import COM.drataza.operators.Expression;
import COM.drataza.operators.NormalSubtotal;
import COM.drataza.operators.Operation;
import COM.drataza.operators.Subtotal;
import COM.drataza.playwrite.Verifiable;

public class UnaryExpression implements Subtotal.Creator, Verifiable {
    private final UnaryOperation _operation;
    private Object _argument;
    private Subtotal _subtotal;

    public UnaryExpression(UnaryOperation operation, Object argument) {
        _operation = operation;
        _argument = argument;
    }

    /** Computed afresh from the argument's current value. */
    public Object eval() {
        return _operation == null ? Operation.ERROR : _operation.apply(_argument);
    }

    public Object evaluates(Expression expression) {
        return Operation.reads(_argument, expression);
    }

    public Expression[] subexpressions() {
        return Operation.subexpressions(new Object[] {_argument});
    }

    /** Always the same subtotal, made on first call. */
    public Subtotal getSubtotal() {
        if (_subtotal == null) _subtotal = new NormalSubtotal(this);
        return _subtotal;
    }

    public Object getArgument() {
        return _argument;
    }

    public void setArgument(Object argument) {
        _argument = argument;
    }

    public UnaryOperation getUnaryOperation() {
        return _operation;
    }

    /** Valid once it has an operation and an argument. */
    public boolean isValid() {
        return _operation != null && _argument != null;
    }
}
