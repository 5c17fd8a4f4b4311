/* Stand-in for the host application (not the real application): Resource. */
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

public class Resource {
    public static Locale getLocale() {
        return null;
    }

    public static String getText(String resourceID) {
        return null;
    }

    public static String getText(ResourceBundle bundle, String resourceID) {
        return null;
    }

    public static String getTextAndFormat(ResourceBundle bundle, String resourceID, Object[] params) {
        return null;
    }

    public static char getDecimalSeparator() {
        return '\0';
    }

    public static String getMinusString() {
        return null;
    }

    public static String formatNumber(Number number) {
        return null;
    }

    public static Object parseNumberString(String text) {
        return null;
    }

    public static Image getButtonImage(String name) {
        return null;
    }

    public static Image getAltButtonImage(String name) {
        return null;
    }
}
