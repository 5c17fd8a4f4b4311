/* Stand-in for the host's UI toolkit (not the real toolkit): InternalWindow. */
package COM.drataza.ifc.netscape.application;

/**
 * A window inside the application; nothing is put on a screen. addSubview puts views into the
 * content view, which fills the window (no frame) and follows its size. Shown windows are kept by
 * the Application, front first. Moving a window to the front makes it the main window when it can
 * become main.
 */
public class InternalWindow extends View implements Window {
    private final View contentView = new View();
    private String title;
    private WindowOwner owner;
    private View focusedView;
    private boolean visible;
    private boolean canBecomeMain = true;
    private boolean resizable = true;
    private boolean closeable;
    private boolean blankBorderOverride;
    private int type;
    private int layer;

    public InternalWindow(int x, int y, int width, int height) {
        bounds = new Rect(x, y, width, height);
        contentView.bounds = new Rect(0, 0, width, height);
        contentView.setHorizResizeInstruction(2);
        contentView.setVertResizeInstruction(16);
        contentView.setBackgroundColor(Color.lightGray);
        super.addSubview(contentView);
    }

    /** Asks the owner, shows the window in front, then tells the owner. Shown already: to the front. */
    public void show() {
        if (visible) {
            moveToFront();
            return;
        }
        if (owner != null && !owner.windowWillShow(this)) return;
        visible = true;
        Application.shown.add(0, this);
        moveToFront();
        if (owner != null) owner.windowDidShow(this);
    }

    /** Asks the owner, takes the window away (it is main no more), then tells the owner. */
    public void hide() {
        if (!visible) return;
        if (owner != null && !owner.windowWillHide(this)) return;
        visible = false;
        Application.shown.remove(this);
        if (Application.main == this) {
            Application.main = null;
            if (owner != null) owner.windowDidResignMain(this);
        }
        if (owner != null) owner.windowDidHide(this);
    }

    public void close() {
        hide();
    }

    public boolean isVisible() {
        return visible;
    }

    /** Puts the shown window first; it becomes main (didBecomeMain) when it can and was not. */
    public void moveToFront() {
        if (!visible) return;
        Application.shown.remove(this);
        Application.shown.add(0, this);
        if (canBecomeMain && Application.main != this) {
            InternalWindow old = Application.main;
            Application.main = this;
            if (old != null && old.owner != null) old.owner.windowDidResignMain(old);
            didBecomeMain();
            if (owner != null) owner.windowDidBecomeMain(this);
        }
    }

    /** Called when the window has become the main window. */
    public void didBecomeMain() {
    }

    public void setCanBecomeMain(boolean canBecomeMain) {
        this.canBecomeMain = canBecomeMain;
    }

    public void setResizable(boolean resizable) {
        this.resizable = resizable;
    }

    public void setCloseable(boolean closeable) {
        this.closeable = closeable;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String title() {
        return title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBlankBorderOverride(boolean override) {
        blankBorderOverride = override;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public int layer() {
        return layer;
    }

    public void setOwner(WindowOwner owner) {
        this.owner = owner;
    }

    public View contentView() {
        return contentView;
    }

    public Size contentSize() {
        return new Size(contentView.width(), contentView.height());
    }

    /** The window has no frame: the same size. */
    public Size windowSizeForContentSize(int width, int height) {
        return new Size(width, height);
    }

    /** Adds the view to the content view. */
    public void addSubview(View view) {
        contentView.addSubview(view);
    }

    /** Adds the view to the window itself, beside the content view and in front of it. */
    public void addSubviewToWindow(View view) {
        super.addSubview(view);
    }

    /** The view that gets the keys typed on the window. */
    public void setFocusedView(View view) {
        if (focusedView instanceof TextField && focusedView != view) ((TextField) focusedView).focusLost();
        focusedView = view;
    }

    /** Passes the key to the focused view (unless that is the window itself). */
    public void keyTyped(KeyEvent event) {
        if (focusedView != null && focusedView != this) focusedView.keyTyped(event);
    }

    /** The window has no frame, so no point is in it. */
    public boolean isPointInBorder(int x, int y) {
        return false;
    }

    /** A user drags the window to x, y: willMoveTo, then the move. */
    public void dragTo(int x, int y) {
        willMoveTo(new Point(x, y));
        moveTo(x, y);
    }

    /** Called before a user's drag moves the window to newPoint. */
    protected void willMoveTo(Point newPoint) {
    }
}
