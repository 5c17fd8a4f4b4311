/* Stand-in for the host application (not the real application): CocoaCharacter. */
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

public class CocoaCharacter implements VariableOwner {
    public static String SYS_APPEARANCE_VARIABLE_ID;

    public CocoaCharacter getPrototype() {
        return null;
    }

    public World getWorld() {
        return null;
    }

    public boolean isVisible() {
        return false;
    }

    public VariableList getVariableList() {
        return null;
    }

    public Enumeration getLegalValues(PopupVariable variable) {
        return null;
    }

    public Object legalValueForValue(PopupVariable variable, Object value) {
        return null;
    }

    public PlaywriteView createView() {
        return null;
    }

    public boolean affectsDisplay(Variable variable) {
        return false;
    }

    public void writeExternal(ObjectOutput out) throws IOException {
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    }
}
