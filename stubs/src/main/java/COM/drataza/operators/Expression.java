/* Stand-in for the host application's expression engine (not the real engine): Expression,
 * anything that gives a value and may read other expressions. */
package COM.drataza.operators;

public interface Expression {
    /** The value of this expression. */
    Object eval();

    /** Non-null (what was found) when this expression reads the given one, directly or through its operands. */
    Object evaluates(Expression expression);

    /** The operands that are expressions themselves. */
    Expression[] subexpressions();
}
