/* Stand-in for the host's UI toolkit (not the real toolkit): FontMetrics. */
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

public class FontMetrics {
    public int height() {
        return 0;
    }

    public int leading() {
        return 0;
    }

    public int maxAscent() {
        return 0;
    }

    public Size stringSize(String s) {
        return null;
    }
}
