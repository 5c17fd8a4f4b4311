/* Stand-in for the host application (not the real application): PlaywriteView. */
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

public class PlaywriteView extends View {
    public PlaywriteView() {
    }

    public PlaywriteView(Image image) {
    }

    public void setMouseTransparency(boolean transparent) {
    }

    public void disallowTool(Tool tool) {
    }

    public void setEnabled(boolean enabled) {
    }

    public void setCursor(int cursor) {
    }
}
