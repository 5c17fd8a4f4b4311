/* Stand-in for the host application (not the real application): PlaywriteWindow. */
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

public class PlaywriteWindow extends InternalWindow implements Target {
    public PlaywriteWindow(int x, int y, int width, int height, World world) {
        super(x, y, width, height);
    }

    public World getWorld() {
        return null;
    }

    public void addSubviewToWindow(View view) {
    }

    public void performCommand(String command, Object data) {
    }
}
