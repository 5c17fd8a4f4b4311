/* Stand-in for the host's UI toolkit (not the real toolkit): TextFilter. */
package COM.drataza.ifc.netscape.application;

import COM.drataza.ifc.netscape.util.Vector;

public interface TextFilter {
    boolean acceptsEvent(Object sender, KeyEvent event, Vector events);
}
