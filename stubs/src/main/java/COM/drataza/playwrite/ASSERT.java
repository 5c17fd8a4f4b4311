/* Stand-in for the host application (not the real application): ASSERT, its assertion helpers.
 * A failed assertion throws, so a broken rule shows at once. */
package COM.drataza.playwrite;

public class ASSERT {
    public static void isNotNull(Object object) {
        if (object == null) {
            throw new IllegalStateException("assertion failed: null");
        }
    }

    public static void isTrue(boolean condition) {
        if (!condition) {
            throw new IllegalStateException("assertion failed");
        }
    }
}
