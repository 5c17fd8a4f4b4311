/* Stand-in for the host's UI toolkit (not the real toolkit): Button. */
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

public class Button extends View {
    public void setTitle(String title) {
    }

    public String title() {
        return null;
    }

    public void setCommand(String command) {
    }

    public void setTarget(Target target) {
    }

    public void setState(boolean state) {
    }

    public void setEnabled(boolean enabled) {
    }

    public void setFont(Font font) {
    }

    public void setType(int type) {
    }

    public void click() {
    }
}
