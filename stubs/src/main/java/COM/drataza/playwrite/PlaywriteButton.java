/* Stand-in for the host application (not the real application): PlaywriteButton. */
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

public class PlaywriteButton extends Button {
    public PlaywriteButton(int x, int y, int width, int height) {
    }

    public PlaywriteButton(Image image) {
    }

    public static PlaywriteButton createButton(Image image, Image altImage, String command, Target target) {
        return null;
    }

    public void setColor(Color color) {
    }

    public void setTitleColor(Color color) {
    }

    public void setToolTipText(String text) {
    }
}
