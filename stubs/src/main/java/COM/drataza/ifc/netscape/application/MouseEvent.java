/* Stand-in for the host's UI toolkit (not the real toolkit): MouseEvent. */
package COM.drataza.ifc.netscape.application;

public class MouseEvent extends Event {

}
