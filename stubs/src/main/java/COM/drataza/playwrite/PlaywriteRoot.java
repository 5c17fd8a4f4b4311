/* Stand-in for the host application (not the real application): PlaywriteRoot. */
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

public class PlaywriteRoot extends Application {
    public static PlaywriteRoot app() {
        return null;
    }

    public static ClassRegistry getClassRegistry() {
        return null;
    }

    public static RootView getMainRootView() {
        return null;
    }

    public static void registerCharacterPrototype(Class prototypeClass) {
    }

    public static void deregisterPrototype(Class prototypeClass) {
    }

    public boolean handleExtendedKeyEvent() {
        return false;
    }

    public boolean inEventThread() {
        return false;
    }

    public void registerEditor(EditorController editorController) {
    }

    public static class ClassRegistry {
        public void registerClass(Class cls, int storeVersion, Object pluginID) {
        }

        public void deregister(Class cls, Object pluginID) {
        }
    }
}
