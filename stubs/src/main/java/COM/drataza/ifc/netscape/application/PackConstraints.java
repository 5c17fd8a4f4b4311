/* Stand-in for the host's UI toolkit (not the real toolkit): PackConstraints. */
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

public class PackConstraints {
    public PackConstraints(int anchor, boolean expand, boolean fillX, boolean fillY, int ipadx, int ipady, int padx, int pady, int side) {
    }

    public void setAnchor(int anchor) {
    }
}
