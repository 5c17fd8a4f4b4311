/* Stand-in for the host's UI toolkit (not the real toolkit): BezelBorder. */
package COM.drataza.ifc.netscape.application;

/** A sunken bevel, whatever its type: dark top and left edges, white bottom and right edges. */
public class BezelBorder extends Border {
    /**
     * The type is ignored, unlike the toolkit's BezelBorder, which draws a different bevel per
     * type.
     */
    public BezelBorder(int type) {
    }

    public void drawInRect(Graphics g, int x, int y, int width, int height) {
        bevel(g, x, y, width, height, Color.darkGray, Color.white);
    }

    /** Top and left edges in one colour, bottom and right edges in the other. */
    static void bevel(Graphics g, int x, int y, int width, int height, Color topLeft, Color bottomRight) {
        int right = x + width - 1;
        int bottom = y + height - 1;
        g.setColor(topLeft);
        g.drawLine(x, y, right, y);
        g.drawLine(x, y, x, bottom);
        g.setColor(bottomRight);
        g.drawLine(x, bottom, right, bottom);
        g.drawLine(right, y, right, bottom);
    }
}
