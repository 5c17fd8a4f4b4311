/* Stand-in for the host application (not the real application): DelegatedInstanceAccessor. */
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

public class DelegatedInstanceAccessor implements VariableDirectAccessor {
    public DelegatedInstanceAccessor(VariableDirectAccessor delegate) {
    }

    public Object constrainDirectValue(Variable variable, VariableOwner owner, Object value) {
        return null;
    }
}
