/* Stand-in for the host's UI toolkit (not the real toolkit): Border. */
package COM.drataza.ifc.netscape.application;

/** Drawn by its view inside the view's bounds, over the background. */
public abstract class Border {
    public abstract void drawInRect(Graphics g, int x, int y, int width, int height);
}
