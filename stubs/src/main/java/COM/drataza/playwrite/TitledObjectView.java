/* Stand-in for the host application (not the real application): TitledObjectView. */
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

public class TitledObjectView extends PlaywriteView {
    public TitledObjectView(Named namedObject, Color color) {
    }

    public void initializeContentView(View contentView) {
    }

    public void resetNamedObject(Named namedObject) {
    }

    public void updateNameView() {
    }
}
