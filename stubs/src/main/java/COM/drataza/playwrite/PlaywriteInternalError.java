/* Stand-in for the host application (not the real application): PlaywriteInternalError, thrown on
 * a state the application never expects. */
package COM.drataza.playwrite;

public class PlaywriteInternalError extends Error {
    public PlaywriteInternalError(String message) {
        super(message);
    }
}
