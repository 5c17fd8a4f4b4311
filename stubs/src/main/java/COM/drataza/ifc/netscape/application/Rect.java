/* Stand-in for the host's UI toolkit (not the real toolkit): Rect. */
package COM.drataza.ifc.netscape.application;

public class Rect {
    public int x;

    public int y;

    public int width;

    public int height;

    public Rect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int maxX() {
        return x + width;
    }

    public int maxY() {
        return y + height;
    }
}
