/* Stand-in for the host application (not the real application): PlaywriteSystem, the platform
 * services. This stand-in is never a Macintosh, and a beep is counted instead of sounded. */
package COM.drataza.playwrite;

public class PlaywriteSystem {
    private static int _beeps;

    public static boolean isMacintosh() {
        return false;
    }

    public static void beep() {
        _beeps++;
    }

    /** Host side: how many beeps there have been. */
    public static int beeps() {
        return _beeps;
    }
}
