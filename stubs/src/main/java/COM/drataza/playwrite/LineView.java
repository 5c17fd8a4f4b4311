/* Stand-in for the host application (not the real application): LineView, a view that holds a
 * line of views side by side, 2 pixels apart; it is the target of its popups. */
package COM.drataza.playwrite;

import COM.drataza.ifc.netscape.application.Size;
import COM.drataza.ifc.netscape.application.Target;
import COM.drataza.ifc.netscape.application.View;

public class LineView extends PlaywriteView implements Target {
    private static final int GAP = 2;

    private final int _orientation;

    public LineView(int orientation) {
        _orientation = orientation;
    }

    /** The views side by side. */
    public Size minSize() {
        if (hasMinSize()) {
            return super.minSize();
        }
        int width = 0;
        int height = 0;
        for (int i = 0; i < subviews().size(); i++) {
            View view = (View) subviews().elementAt(i);
            Size size = view.minSize();
            width += (i > 0 ? GAP : 0) + size.width;
            height = Math.max(height, size.height);
        }
        return new Size(width, height);
    }

    /** Places the views side by side, from the left. */
    public void layoutView(int dw, int dh) {
        int x = 0;
        for (int i = 0; i < subviews().size(); i++) {
            View view = (View) subviews().elementAt(i);
            Size size = view.minSize();
            view.setBounds(x, 0, size.width, size.height);
            x += size.width + GAP;
        }
    }

    /** The line itself answers no command; subclasses handle their popups' commands. */
    public void performCommand(String command, Object data) {
    }
}
