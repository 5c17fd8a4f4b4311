/* Stand-in for the host application's expression engine (not the real engine): NormalSubtotal,
 * the subtotal of an ordinary (not random) expression. */
package COM.drataza.operators;

public class NormalSubtotal extends Subtotal {
    public NormalSubtotal(Subtotal.Creator expression) {
        super(expression);
    }
}
