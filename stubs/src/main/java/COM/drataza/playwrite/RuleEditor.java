/* Stand-in for the host application (not the real application): RuleEditor. */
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

public class RuleEditor extends PlaywriteWindow {
    protected RuleEditor() {
        super(0, 0, 0, 0, null);
    }

    public static void addControlViewButton(Button button) {
    }

    public static boolean isRecordingOrEditing() {
        return false;
    }

    public void addStateWatcher(StateWatcher watcher) {
    }

    public void removeStateWatcher(StateWatcher watcher) {
    }

    public static interface State {
        Object CLOSED_STATE = new Object();

        Object VIEWING_STATE = new Object();

        Object EDITING_STATE = new Object();

        Object SET_RULE = new Object();

        Object NEW_RULE = new Object();
    }
}
