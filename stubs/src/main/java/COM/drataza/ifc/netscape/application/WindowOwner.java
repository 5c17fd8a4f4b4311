/* Stand-in for the host's UI toolkit (not the real toolkit): WindowOwner. */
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

public interface WindowOwner {
    boolean windowWillShow(Window window);

    void windowDidShow(Window window);

    boolean windowWillHide(Window window);

    void windowDidHide(Window window);

    void windowDidBecomeMain(Window window);

    void windowDidResignMain(Window window);

    void windowWillSizeBy(Window window, Size deltaSize);
}
