/* Stand-in for the host application (not the real application): Util. */
package COM.drataza.playwrite;

import COM.drataza.ifc.netscape.application.Color;
import COM.drataza.ifc.netscape.application.Font;
import COM.drataza.ifc.netscape.application.Graphics;
import COM.drataza.ifc.netscape.application.Rect;
import COM.drataza.ifc.netscape.application.Target;
import COM.drataza.ifc.netscape.application.View;
import COM.drataza.ifc.netscape.util.Vector;
import java.util.ResourceBundle;

public class Util {
    /** The font of the application's buttons. */
    public static Font buttonFont = Font.fontNamed("SansSerif", 1, 12);

    /** The font families a user can choose, by the user's name and the Java font name. */
    public static FontFamily[] FONT_FAMILIES = { new FontFamily("Helvetica", "SansSerif"),
            new FontFamily("Times", "Serif"), new FontFamily("Courier", "Monospaced") };

    /** A narrow, tall button (a handle on a window's edge) that sends command to target. */
    public static PlaywriteButton createVertHandle(String command, Target target) {
        PlaywriteButton handle = new PlaywriteButton(0, 0, 8, 40);
        handle.setCommand(command);
        handle.setTarget(target);
        return handle;
    }

    /** Moves the view up or down to the middle of its superview. */
    public static void centerViewVertically(View view) {
        if (view.superview() != null) {
            view.moveTo(view.x(), (view.superview().height() - view.height()) / 2);
        }
    }

    /** A two-pixel blue frame just inside the rectangle. */
    public static void drawHilited(Graphics g, Rect rect) {
        g.setColor(Color.blue);
        for (int i = 0; i < 2; i++) {
            int l = rect.x + i, t = rect.y + i, r = rect.x + rect.width - 1 - i, b = rect.y + rect.height - 1 - i;
            g.drawLine(l, t, r, t);
            g.drawLine(r, t, r, b);
            g.drawLine(r, b, l, b);
            g.drawLine(l, b, l, t);
        }
    }

    /** The array itself when it holds newSize elements, else a longer copy of it. */
    public static Object growArray(Object array, int newSize) {
        int length = java.lang.reflect.Array.getLength(array);
        if (length >= newSize) {
            return array;
        }
        Object grown = java.lang.reflect.Array.newInstance(array.getClass().getComponentType(), newSize);
        System.arraycopy(array, 0, grown, 0, length);
        return grown;
    }

    /** The Java font name of the family with that user name, null when there is none. */
    public static String javaFontNameForUserName(String userFontName) {
        for (FontFamily family : FONT_FAMILIES) {
            if (family.getUserName().equals(userFontName)) {
                return family.getJavaName();
            }
        }
        return null;
    }

    /** Defines a system variable whose value is one of the font families' user names (the first by default). */
    public static void createFontVariable(ResourceBundle bundle, String resourceID) {
        Vector names = new Vector(FONT_FAMILIES.length);
        for (FontFamily family : FONT_FAMILIES) {
            names.addElement(family.getUserName());
        }
        new EnumeratedVariable(bundle, resourceID, EnumeratedVariable.ENUM_ACCESSOR, true, names)
                .setDefaultValue(FONT_FAMILIES[0].getUserName());
    }

    public static class FontFamily {
        private final String _userName;
        private final String _javaName;

        FontFamily(String userName, String javaName) {
            _userName = userName;
            _javaName = javaName;
        }

        public String getJavaName() {
            return _javaName;
        }

        public String getUserName() {
            return _userName;
        }
    }
}
