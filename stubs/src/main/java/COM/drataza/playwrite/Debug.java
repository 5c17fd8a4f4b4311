/* Stand-in for the host application (not the real application): Debug. */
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

public class Debug {
    public static void print(boolean condition, String message) {
    }

    public static void print(boolean condition, String message1, String message2) {
    }

    public static void stackTrace() {
    }

    public static void stackTrace(Throwable t) {
    }

    public static interface Constants {

    }
}
