/* Stand-in for the host application (not the real application): Debug, its debugging output.
 * A message is printed only when its condition is true, and then on standard error, so that an
 * example's output stays readable. */
package COM.drataza.playwrite;

public class Debug {
    public static void print(boolean condition, String message) {
        if (condition) {
            System.err.println(message);
        }
    }

    public static void print(boolean condition, String message1, String message2) {
        if (condition) {
            System.err.println(message1 + " " + message2);
        }
    }

    /** Prints where it was called from. */
    public static void stackTrace() {
        new Throwable("stack trace").printStackTrace();
    }

    public static void stackTrace(Throwable t) {
        t.printStackTrace();
    }

    /** The host's debugging switches; the project uses none of them. */
    public static interface Constants {
    }
}
