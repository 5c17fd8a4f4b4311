/* Stand-in for the host application's expression engine (not the real engine): Subtotal, the
 * cached result of the expression (a Subtotal.Creator) that made it. */
package COM.drataza.operators;

import COM.drataza.ifc.netscape.application.Font;

public abstract class Subtotal implements Expression {
    public static final Font FONT = Font.fontNamed("Helvetica", 0, 10);

    private final Creator _expression;
    private Object _result;
    private boolean _evaluated;

    protected Subtotal(Creator expression) {
        _expression = expression;
    }

    /** The cached result; a subtotal has no value of its own to recompute here. */
    public Object eval() {
        return getResult();
    }

    public Object evaluates(Expression expression) {
        Creator creator = getExpression();
        if (creator == null || expression == null) return null;
        if (creator == expression) return creator;
        return creator.evaluates(expression);
    }

    public Expression[] subexpressions() {
        Creator creator = getExpression();
        return creator == null ? new Expression[0] : new Expression[] {creator};
    }

    /** The result computed when the subtotal was first read or last reevaluated. */
    public Object getResult() {
        if (!_evaluated) reevaluate();
        return _result;
    }

    public Creator getExpression() {
        return _expression;
    }

    /** Computes the result again from the expression's operands as they are now. */
    public void reevaluate() {
        _result = _expression == null ? null : _expression.eval();
        _evaluated = true;
    }

    public String toString() {
        return Operation.toText(getResult());
    }

    public static interface Creator extends Expression {
        Subtotal getSubtotal();
    }
}
