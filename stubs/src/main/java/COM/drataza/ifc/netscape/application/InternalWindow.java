/* Stand-in for the host's UI toolkit (not the real toolkit): InternalWindow. */
package COM.drataza.ifc.netscape.application;

import COM.drataza.ifc.netscape.application.*;
import COM.drataza.ifc.netscape.util.*;
import COM.drataza.playwrite.*;
import COM.drataza.playwrite.internationalization.*;
import COM.drataza.operators.*;
import COM.drataza.unaryoperators.*;
import java.io.*;
import java.util.Locale;
import java.util.ResourceBundle;

public class InternalWindow extends View implements Window {
    public InternalWindow(int x, int y, int width, int height) {
    }

    public void show() {
    }

    public void hide() {
    }

    public void close() {
    }

    public boolean isVisible() {
        return false;
    }

    public void moveToFront() {
    }

    public void didBecomeMain() {
    }

    public void setCanBecomeMain(boolean canBecomeMain) {
    }

    public void setResizable(boolean resizable) {
    }

    public void setCloseable(boolean closeable) {
    }

    public void setTitle(String title) {
    }

    public void setType(int type) {
    }

    public void setBlankBorderOverride(boolean override) {
    }

    public void setLayer(int layer) {
    }

    public int layer() {
        return 0;
    }

    public void setOwner(WindowOwner owner) {
    }

    public View contentView() {
        return null;
    }

    public Size contentSize() {
        return null;
    }

    public Size windowSizeForContentSize(int width, int height) {
        return null;
    }

    public void setFocusedView(View view) {
    }

    public boolean isPointInBorder(int x, int y) {
        return false;
    }

    protected void willMoveTo(Point newPoint) {
    }
}
