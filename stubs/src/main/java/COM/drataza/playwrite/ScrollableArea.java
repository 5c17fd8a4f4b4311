/* Stand-in for the host application (not the real application): ScrollableArea, a view that
 * shows a content view in a toolkit ScrollView (no scroll bars are drawn). */
package COM.drataza.playwrite;

import COM.drataza.ifc.netscape.application.ScrollView;
import COM.drataza.ifc.netscape.application.View;

public class ScrollableArea extends PlaywriteView {
    /** The width of a scroll arrow (and of a scroll bar). */
    public static final int SCROLL_ARROW_WIDTH = 12;

    private final ScrollView _scrollView = new ScrollView();

    public ScrollableArea(int x, int y, int width, int height, View contentView, boolean horizScroll, boolean vertScroll, boolean flag) {
        this(width, height, contentView, horizScroll, vertScroll);
        moveTo(x, y);
    }

    public ScrollableArea(int width, int height, View contentView, boolean horizScroll, boolean vertScroll) {
        sizeTo(width, height);
        _scrollView.setBounds(0, 0, width, height);
        _scrollView.setHorizResizeInstruction(2);
        _scrollView.setVertResizeInstruction(16);
        addSubview(_scrollView);
        _scrollView.setContentView(contentView);
    }

    public ScrollView getScrollView() {
        return _scrollView;
    }
}
