/* Stand-in for the host's UI toolkit (not the real toolkit): View. */
package COM.drataza.ifc.netscape.application;

import COM.drataza.ifc.netscape.util.Vector;

/**
 * A rectangle in its superview's coordinates, with subviews. setBounds is the one place where
 * bounds change: it tells the view (didSizeBy, which lays out the subviews) and its superview
 * (subviewDidResize). Resize instructions: horizontal 1 moves with the right edge, 2 widens;
 * vertical 8 moves with the bottom edge, 16 heightens; anything else stays put.
 */
public class View {
    public Rect bounds = new Rect(0, 0, 0, 0);

    private View superview;
    private final Vector subviews = new Vector(4);
    private Size minSize;
    private int horizResizeInstruction = 0;
    private int vertResizeInstruction = 4;
    private LayoutManager layoutManager;
    private boolean dirty;
    private int drawingDisabled;
    private boolean buffered;
    boolean transparent;
    Color backgroundColor;
    Border border;

    public Rect bounds() {
        return new Rect(bounds.x, bounds.y, bounds.width, bounds.height);
    }

    public Rect localBounds() {
        return new Rect(0, 0, bounds.width, bounds.height);
    }

    public int x() {
        return bounds.x;
    }

    public int y() {
        return bounds.y;
    }

    public int width() {
        return bounds.width;
    }

    public int height() {
        return bounds.height;
    }

    public void setBounds(int x, int y, int width, int height) {
        int dw = width - bounds.width;
        int dh = height - bounds.height;
        bounds.x = x;
        bounds.y = y;
        bounds.width = width;
        bounds.height = height;
        if (dw != 0 || dh != 0) {
            didSizeBy(dw, dh);
            if (superview != null) superview.subviewDidResize(this);
        }
    }

    public void moveTo(int x, int y) {
        setBounds(x, y, bounds.width, bounds.height);
    }

    public void moveBy(int dx, int dy) {
        moveTo(bounds.x + dx, bounds.y + dy);
    }

    public void sizeTo(int width, int height) {
        setBounds(bounds.x, bounds.y, width, height);
    }

    public void sizeBy(int dw, int dh) {
        sizeTo(bounds.width + dw, bounds.height + dh);
    }

    public void setMinSize(int width, int height) {
        minSize = new Size(width, height);
    }

    /** The size set by setMinSize; else the packed size when a layout manager is set; else the size now. */
    public Size minSize() {
        if (minSize != null) return new Size(minSize.width, minSize.height);
        if (layoutManager != null) return layoutManager.minSize(this);
        return new Size(bounds.width, bounds.height);
    }

    /** Whether setMinSize gave this view its minimum size. */
    boolean hasMinSize() {
        return minSize != null;
    }

    public void sizeToMinSize() {
        Size size = minSize();
        sizeTo(size.width, size.height);
    }

    /** Called by setBounds after a size change: lays out the subviews. */
    public void didSizeBy(int dw, int dh) {
        layoutView(dw, dh);
    }

    /** Called when a subview's size changed. */
    public void subviewDidResize(View subview) {
    }

    public void setHorizResizeInstruction(int instruction) {
        horizResizeInstruction = instruction;
    }

    public void setVertResizeInstruction(int instruction) {
        vertResizeInstruction = instruction;
    }

    /** Takes the view out of any other superview first. */
    public void addSubview(View view) {
        if (view.superview != null) view.removeFromSuperview();
        subviews.addElement(view);
        view.superview = this;
    }

    public void removeFromSuperview() {
        if (superview == null) return;
        superview.subviews.removeElementIdentical(this);
        superview = null;
    }

    public View superview() {
        return superview;
    }

    /** The subviews themselves, back to front. */
    public Vector subviews() {
        return subviews;
    }

    /** The nearest InternalWindow above this view, or null. */
    public InternalWindow window() {
        for (View v = superview; v != null; v = v.superview) {
            if (v instanceof InternalWindow) return (InternalWindow) v;
        }
        return null;
    }

    /** True when view is this view or one above it. */
    public boolean descendsFrom(View view) {
        for (View v = this; v != null; v = v.superview) {
            if (v == view) return true;
        }
        return false;
    }

    /** rect from this view's coordinates into otherView's; a null otherView means the top level's. */
    public Rect convertRectToView(View otherView, Rect rect) {
        Rect r = new Rect(rect.x, rect.y, rect.width, rect.height);
        for (View v = this; v != null; v = v.superview) {
            r.x += v.bounds.x;
            r.y += v.bounds.y;
        }
        for (View v = otherView; v != null; v = v.superview) {
            r.x -= v.bounds.x;
            r.y -= v.bounds.y;
        }
        return r;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public LayoutManager layoutManager() {
        return layoutManager;
    }

    /**
     * Places the subviews after this view's size changed by dw, dh: by the layout manager when
     * there is one, else by each subview's resize instructions.
     */
    public void layoutView(int dw, int dh) {
        if (layoutManager != null) {
            layoutManager.layoutView(this, dw, dh);
            return;
        }
        for (int i = 0; i < subviews.size(); i++) {
            View v = (View) subviews.elementAt(i);
            Rect b = v.bounds();
            if (v.horizResizeInstruction == 1) b.x += dw;
            if (v.horizResizeInstruction == 2) b.width += dw;
            if (v.vertResizeInstruction == 8) b.y += dh;
            if (v.vertResizeInstruction == 16) b.height += dh;
            if (b.x != v.bounds.x || b.y != v.bounds.y || b.width != v.bounds.width || b.height != v.bounds.height) {
                v.setBounds(b.x, b.y, b.width, b.height);
            }
        }
    }

    /** Marks the view as needing a redraw; drawing it clears the mark. */
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void addDirtyRect(Rect rect) {
        dirty = true;
    }

    /** Until the matching reenableDrawing, draw does nothing. */
    public void disableDrawing() {
        drawingDisabled++;
    }

    public void reenableDrawing() {
        if (drawingDisabled > 0) drawingDisabled--;
    }

    /** Asks the views above to show rect (in this view's coordinates); a ScrollView scrolls to it. */
    public void scrollRectToVisible(Rect rect) {
        if (superview != null) {
            superview.scrollRectToVisible(new Rect(rect.x + bounds.x, rect.y + bounds.y, rect.width, rect.height));
        }
    }

    /** Kept; every view draws straight into the Graphics it is given. */
    public void setBuffered(boolean buffered) {
        this.buffered = buffered;
    }

    public void setBackgroundColor(Color color) {
        backgroundColor = color;
    }

    /** A transparent view doesn't fill its background. */
    public void setTransparent(boolean transparent) {
        this.transparent = transparent;
    }

    public void setBorder(Border border) {
        this.border = border;
    }

    /** Draws this view, then its subviews, each translated to its origin and clipped to its bounds. */
    public void draw(Graphics g) {
        if (drawingDisabled > 0) return;
        drawView(g);
        drawSubviews(g);
        dirty = false;
    }

    /** Fills the background (unless transparent or without colour), then draws the border. */
    public void drawView(Graphics g) {
        fillBackground(g);
        drawBorder(g);
    }

    public void drawSubviews(Graphics g) {
        for (int i = 0; i < subviews.size(); i++) {
            View v = (View) subviews.elementAt(i);
            g.pushState();
            g.translate(v.bounds.x, v.bounds.y);
            g.setClipRect(v.localBounds());
            v.draw(g);
            g.popState();
        }
    }

    void fillBackground(Graphics g) {
        if (!transparent && backgroundColor != null) {
            g.setColor(backgroundColor);
            g.fillRect(0, 0, bounds.width, bounds.height);
        }
    }

    void drawBorder(Graphics g) {
        if (border != null) border.drawInRect(g, 0, 0, bounds.width, bounds.height);
    }

    public boolean mouseDown(MouseEvent event) {
        return false;
    }

    public void keyTyped(KeyEvent event) {
    }

    /** Draws text centred up and down in the view, and across it or from x, for the views that show text. */
    void drawText(Graphics g, String text, Font font, Color color, int x, boolean centred) {
        if (text == null) return;
        FontMetrics fm = font.fontMetrics();
        int textX = centred ? (bounds.width - fm.stringSize(text).width) / 2 : x;
        int baseline = (bounds.height - fm.height()) / 2 + fm.awt.getAscent();
        g.setFont(font);
        g.setColor(color);
        g.drawString(text, textX, baseline);
    }
}
