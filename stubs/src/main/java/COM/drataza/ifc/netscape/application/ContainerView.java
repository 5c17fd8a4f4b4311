/* Stand-in for the host's UI toolkit (not the real toolkit): ContainerView. */
package COM.drataza.ifc.netscape.application;

/** A view whose background drawing is its own method (drawViewBackground). */
public class ContainerView extends View {
    public void drawView(Graphics g) {
        drawViewBackground(g);
        drawBorder(g);
    }

    public void drawViewBackground(Graphics g) {
        fillBackground(g);
    }
}
