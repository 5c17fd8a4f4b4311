/* Stand-in for the host's UI toolkit (not the real toolkit): Point. */
package COM.drataza.ifc.netscape.application;

public class Point {
    public int x;

    public int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
