/* Stand-in for the host's UI toolkit (not the real toolkit): Rect. */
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

public class Rect {
    public int x;

    public int y;

    public int width;

    public int height;

    public Rect(int x, int y, int width, int height) {
    }

    public int maxX() {
        return 0;
    }

    public int maxY() {
        return 0;
    }
}
