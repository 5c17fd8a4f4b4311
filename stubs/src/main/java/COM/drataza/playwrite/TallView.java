/* Stand-in for the host application (not the real application): TallView, a view that holds a
 * column of views (laid out by its layout manager). */
package COM.drataza.playwrite;

import COM.drataza.ifc.netscape.application.View;

public class TallView extends PlaywriteView {
    public TallView() {
    }

    /** Throws the views away: takes every subview out. */
    public void discard() {
        while (subviews().size() > 0) {
            ((View) subviews().lastElement()).removeFromSuperview();
        }
    }
}
