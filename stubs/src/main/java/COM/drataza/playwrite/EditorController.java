/* Stand-in for the host application (not the real application): EditorController. */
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

public interface EditorController {
    Class[] getEditedClasses();

    boolean canEdit(Object object);

    boolean displayEditorFor(Object object, ViewGlue view);

    Editor getEditorFor(Object object);

    void destroyEditorFor(Object object);

    public static interface Editor {
        boolean isEditing(Object object);

        void objectChanged(Object object);
    }
}
