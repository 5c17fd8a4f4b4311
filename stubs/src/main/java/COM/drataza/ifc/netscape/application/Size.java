/* Stand-in for the host's UI toolkit (not the real toolkit): Size. */
package COM.drataza.ifc.netscape.application;

public class Size {
    public int width;

    public int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void sizeBy(int dw, int dh) {
        width += dw;
        height += dh;
    }
}
