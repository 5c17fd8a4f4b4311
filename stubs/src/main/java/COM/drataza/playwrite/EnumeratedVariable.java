/* Stand-in for the host application (not the real application): EnumeratedVariable. */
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

public class EnumeratedVariable extends Variable {
    public static VariableDirectAccessor ENUM_ACCESSOR;

    public EnumeratedVariable(ResourceBundle bundle, String resourceID, VariableDirectAccessor accessor, boolean system) {
        super(bundle, resourceID, accessor, system);
    }

    public static class EnumeratedAccessor implements VariableDirectAccessor {
        public EnumeratedAccessor() {
        }

        public Object getDirectValue(Variable variable, VariableOwner owner) {
            return null;
        }

        public void setDirectValue(Variable variable, VariableOwner owner, Object value) {
        }

        public Object constrainDirectValue(Variable variable, VariableOwner owner, Object value) {
            return null;
        }

        public Object mapUnboundDirect(Variable variable, VariableOwner owner) {
            return null;
        }
    }
}
