/* Stand-in for the host's UI toolkit utilities (not the real toolkit): Enumeration. */
package COM.drataza.ifc.netscape.util;

public interface Enumeration {
    boolean hasMoreElements();

    Object nextElement();
}
