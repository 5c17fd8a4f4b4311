/* Stand-in for the host's UI toolkit (not the real toolkit): Graphics. */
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

public class Graphics {
    public Rect clipRect() {
        return null;
    }

    public void setClipRect(Rect r) {
    }

    public void setClipRect(Rect r, boolean intersect) {
    }

    public void setColor(Color c) {
    }

    public void setFont(Font f) {
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
    }

    public void fillRect(int x, int y, int w, int h) {
    }

    public void drawString(String s, int x, int y) {
    }

    public void pushState() {
    }

    public void popState() {
    }

    public void translate(int x, int y) {
    }
}
