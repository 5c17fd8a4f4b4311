/* Stand-in for the host's UI toolkit (not the real toolkit): Color. */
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

public class Color {
    public static final Color black = new Color(0, 0, 0);

    public static final Color blue = new Color(0, 0, 255);

    public static final Color cyan = new Color(0, 255, 255);

    public static final Color darkGray = new Color(64, 64, 64);

    public static final Color green = new Color(0, 255, 0);

    public static final Color lightGray = new Color(192, 192, 192);

    public static final Color orange = new Color(255, 200, 0);

    public static final Color red = new Color(255, 0, 0);

    public static final Color white = new Color(255, 255, 255);

    public Color(int r, int g, int b) {
    }

    public Color(int rgb) {
    }
}
