/* Stand-in for the host's UI toolkit (not the real toolkit): ScrollView. */
package COM.drataza.ifc.netscape.application;

/** Shows one content view, moved so that the part asked for by scrollRectToVisible shows. */
public class ScrollView extends View {
    private View contentView;

    /** Replaces the content view. */
    public void setContentView(View view) {
        if (contentView != null && contentView.superview() == this) contentView.removeFromSuperview();
        contentView = view;
        if (view != null) addSubview(view);
    }

    public void scrollRectToVisible(Rect rect) {
        if (contentView == null) return;
        int dx = 0;
        int dy = 0;
        if (rect.maxX() > width()) dx = width() - rect.maxX();
        if (rect.x + dx < 0) dx = -rect.x;
        if (rect.maxY() > height()) dy = height() - rect.maxY();
        if (rect.y + dy < 0) dy = -rect.y;
        if (dx != 0 || dy != 0) contentView.moveBy(dx, dy);
    }
}
