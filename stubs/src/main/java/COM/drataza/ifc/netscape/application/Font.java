/* Stand-in for the host's UI toolkit (not the real toolkit): Font. */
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

public class Font {
    public static Font fontNamed(String name, int style, int size) {
        return null;
    }

    public FontMetrics fontMetrics() {
        return null;
    }

    public int size() {
        return 0;
    }

    public String name() {
        return null;
    }
}
