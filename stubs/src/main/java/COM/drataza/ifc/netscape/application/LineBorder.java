/* Stand-in for the host's UI toolkit (not the real toolkit): LineBorder. */
package COM.drataza.ifc.netscape.application;

/** A one pixel line round the view. */
public class LineBorder extends Border {
    private static final LineBorder GRAY_LINE = new LineBorder(new Color(128, 128, 128));

    private final Color color;

    private LineBorder(Color color) {
        this.color = color;
    }

    public static LineBorder grayLine() {
        return GRAY_LINE;
    }

    public void drawInRect(Graphics g, int x, int y, int width, int height) {
        g.setColor(color);
        g.drawRect(x, y, width, height);
    }
}
