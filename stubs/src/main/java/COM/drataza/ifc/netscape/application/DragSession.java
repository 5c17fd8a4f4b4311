/* Stand-in for the host's UI toolkit (not the real toolkit): DragSession. */
package COM.drataza.ifc.netscape.application;

public class DragSession {

}
