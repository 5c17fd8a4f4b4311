/* Stand-in for the host application (not the real application): Verifiable, an object that can
 * tell whether it is complete enough to be used (an expression with all its operands). */
package COM.drataza.playwrite;

public interface Verifiable {
    boolean isValid();
}
