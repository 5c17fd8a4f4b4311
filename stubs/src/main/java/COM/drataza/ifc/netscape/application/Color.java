/* Stand-in for the host's UI toolkit (not the real toolkit): Color, a java.awt.Color. */
package COM.drataza.ifc.netscape.application;

/** Colours compare by identity; the constants are single objects. */
public class Color {
    public static final Color black = new Color(0, 0, 0);

    public static final Color blue = new Color(0, 0, 255);

    public static final Color cyan = new Color(0, 255, 255);

    public static final Color darkGray = new Color(64, 64, 64);

    public static final Color green = new Color(0, 255, 0);

    public static final Color lightGray = new Color(192, 192, 192);

    public static final Color orange = new Color(255, 200, 0);

    public static final Color red = new Color(255, 0, 0);

    public static final Color white = new Color(255, 255, 255);

    final java.awt.Color awt;

    public Color(int r, int g, int b) {
        awt = new java.awt.Color(r, g, b);
    }

    /** 0xRRGGBB. */
    public Color(int rgb) {
        awt = new java.awt.Color(rgb);
    }

    public String toString() {
        return "Color(" + awt.getRed() + "," + awt.getGreen() + "," + awt.getBlue() + ")";
    }
}
