/* Stand-in for the host application (not the real application): VariableList. */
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

public class VariableList {
    public Enumeration elements() {
        return null;
    }

    public Variable findSystemVariable(String resourceID) {
        return null;
    }
}
