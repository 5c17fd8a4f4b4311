/* Stand-in for the host application (not the real application): UnknownVersionError, thrown when
 * a stored object's version is one its class can't read. */
package COM.drataza.playwrite;

public class UnknownVersionError extends Error {
    public UnknownVersionError(Class cls, int foundVersion, int expectedVersion) {
        super(cls.getName() + ": stored version " + foundVersion + ", this version is " + expectedVersion);
    }
}
