/* Stand-in for the host's UI toolkit (not the real toolkit): RootView. */
package COM.drataza.ifc.netscape.application;

public class RootView extends View {

}
