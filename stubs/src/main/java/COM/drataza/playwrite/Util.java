/* Stand-in for the host application (not the real application): Util. */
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

public class Util {
    public static Font buttonFont;

    public static FontFamily[] FONT_FAMILIES;

    public static PlaywriteButton createVertHandle(String command, Target target) {
        return null;
    }

    public static void centerViewVertically(View view) {
    }

    public static void drawHilited(Graphics g, Rect rect) {
    }

    public static Object growArray(Object array, int newSize) {
        return null;
    }

    public static String javaFontNameForUserName(String userFontName) {
        return null;
    }

    public static void createFontVariable(ResourceBundle bundle, String resourceID) {
    }

    public static class FontFamily {
        public String getJavaName() {
            return null;
        }

        public String getUserName() {
            return null;
        }
    }
}
