/* Stand-in for the host's UI toolkit utilities (not the real toolkit): Hashtable, a java.util one. */
package COM.drataza.ifc.netscape.util;

public class Hashtable extends java.util.Hashtable<Object, Object> {
    public Hashtable(int initialCapacity) {
        super(initialCapacity);
    }
}
