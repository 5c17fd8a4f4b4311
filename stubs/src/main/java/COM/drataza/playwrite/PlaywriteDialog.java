/* Stand-in for the host application (not the real application): PlaywriteDialog. */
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

public class PlaywriteDialog {
    /** Where dialogs and file choosers read their answer: the example's input, a line each. */
    public static BufferedReader input = new BufferedReader(new InputStreamReader(System.in));

    public static PlaywriteDialog createInteractiveDialog(ResourceBundle bundle, String dialogID) {
        return null;
    }

    public String getAnswer() {
        return null;
    }

    public String getTypedText() {
        return null;
    }
}
