/* Stand-in for the host's UI toolkit (not the real toolkit): Graphics, drawing on a java.awt.Graphics2D. */
package COM.drataza.ifc.netscape.application;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.util.ArrayDeque;

/** pushState saves colour, font, clip and origin; popState brings them back. */
public class Graphics {
    Graphics2D g;
    private final ArrayDeque<Graphics2D> saved = new ArrayDeque<>();

    public Graphics(Graphics2D g) {
        this.g = g;
    }

    /** The clip in the current coordinates (the whole drawing surface when nothing clips). */
    public Rect clipRect() {
        java.awt.Rectangle r = g.getClipBounds();
        if (r == null) {
            r = g.getDeviceConfiguration().getBounds();
            AffineTransform t = g.getTransform();
            r.translate(-(int) t.getTranslateX(), -(int) t.getTranslateY());
        }
        return new Rect(r.x, r.y, r.width, r.height);
    }

    /** Clips to the part of r inside the current clip. */
    public void setClipRect(Rect r) {
        setClipRect(r, true);
    }

    /** Clips to r, intersected with the current clip or replacing it. */
    public void setClipRect(Rect r, boolean intersect) {
        if (intersect) {
            g.clipRect(r.x, r.y, r.width, r.height);
        } else {
            g.setClip(r.x, r.y, r.width, r.height);
        }
    }

    public void setColor(Color c) {
        if (c != null) g.setColor(c.awt);
    }

    public void setFont(Font f) {
        if (f != null) g.setFont(f.awt);
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
        g.drawLine(x1, y1, x2, y2);
    }

    /** Outlines the w x h rect with its pixels inside it. */
    public void drawRect(int x, int y, int w, int h) {
        if (w > 0 && h > 0) g.drawRect(x, y, w - 1, h - 1);
    }

    public void fillRect(int x, int y, int w, int h) {
        g.fillRect(x, y, w, h);
    }

    /** y is the baseline. */
    public void drawString(String s, int x, int y) {
        if (s != null) g.drawString(s, x, y);
    }

    public void pushState() {
        saved.push(g);
        g = (Graphics2D) g.create();
    }

    public void popState() {
        Graphics2D previous = saved.pop();
        g.dispose();
        g = previous;
    }

    public void translate(int x, int y) {
        g.translate(x, y);
    }
}
