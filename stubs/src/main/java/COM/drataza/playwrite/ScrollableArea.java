/* Stand-in for the host application (not the real application): ScrollableArea. */
package COM.drataza.playwrite;

import COM.drataza.ifc.netscape.application.*;
import COM.drataza.ifc.netscape.util.*;
import COM.drataza.playwrite.*;
import COM.drataza.playwrite.internationalization.*;
import COM.drataza.operators.*;
import COM.drataza.unaryoperators.*;
import java.io.*;
import java.util.Locale;
import java.util.ResourceBundle;

public class ScrollableArea extends PlaywriteView {
    public static int SCROLL_ARROW_WIDTH;

    public ScrollableArea(int x, int y, int width, int height, View contentView, boolean horizScroll, boolean vertScroll, boolean flag) {
    }

    public ScrollableArea(int width, int height, View contentView, boolean horizScroll, boolean vertScroll) {
    }

    public ScrollView getScrollView() {
        return null;
    }
}
