/* Stand-in for the host application's resources (not the real application): ResourceIDs. */
package COM.drataza.playwrite.internationalization;

import COM.drataza.ifc.netscape.application.*;
import COM.drataza.ifc.netscape.util.*;
import COM.drataza.playwrite.*;
import COM.drataza.playwrite.internationalization.*;
import COM.drataza.operators.*;
import COM.drataza.unaryoperators.*;
import java.io.*;
import java.util.Locale;
import java.util.ResourceBundle;

public interface ResourceIDs {
    public static interface OperationIDs {
        String SYS_CALC_ERROR_ID = "SYS_CALC_ERROR_ID";
    }

    public static interface RuleEditorIDs {

    }
}
