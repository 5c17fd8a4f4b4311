/* Stand-in for the host's UI toolkit (not the real toolkit): Image. */
package COM.drataza.ifc.netscape.application;

import java.awt.image.BufferedImage;

public class Image {
    /** Null for an empty image. */
    BufferedImage awt;

    public int width() {
        return awt == null ? 0 : awt.getWidth();
    }

    public int height() {
        return awt == null ? 0 : awt.getHeight();
    }

    /** Draws the image with its top left corner at x, y. */
    public void drawAt(Graphics g, int x, int y) {
        if (awt != null) g.g.drawImage(awt, x, y, null);
    }
}
