/* Stand-in for the host's UI toolkit (not the real toolkit): FontMetrics, measured by java.awt. */
package COM.drataza.ifc.netscape.application;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class FontMetrics {
    private static final Graphics2D SCRATCH = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();

    final java.awt.FontMetrics awt;

    public FontMetrics(Font font) {
        awt = SCRATCH.getFontMetrics(font.awt);
    }

    public int height() {
        return awt.getHeight();
    }

    public int leading() {
        return awt.getLeading();
    }

    public int maxAscent() {
        return awt.getMaxAscent();
    }

    /** Width of the string (0 for null) and the font's height. */
    public Size stringSize(String s) {
        return new Size(s == null ? 0 : awt.stringWidth(s), awt.getHeight());
    }
}
