/* Stand-in for the host application (not the real application): Variable. */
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

public class Variable {
    public static VariableDirectAccessor STD_NUMBER_ACCESSOR;

    public static VariableDirectAccessor STD_STRING_ACCESSOR;

    public static VariableDirectAccessor STD_FONTSIZE_ACCESSOR;

    public static Object ILLEGAL_VALUE;

    public Variable(ResourceBundle bundle, String resourceID, VariableDirectAccessor accessor, boolean system) {
    }

    public static void deregister(String resourceID) {
    }

    public static Variable systemVariable(String resourceID, VariableOwner owner) {
        return null;
    }

    public static Variable newSystemVariable(String resourceID, VariableOwner owner) {
        return null;
    }

    public static void setSystemValue(String resourceID, VariableOwner owner, Object value) {
    }

    public void setTransient(boolean isTransient) {
    }

    public void setVisible(boolean visible) {
    }

    public void setDefaultValue(Object value) {
    }

    public Object getValue(VariableOwner owner) {
        return null;
    }

    public void setValue(VariableOwner owner, Object value) {
    }

    public void notifyChanged(VariableOwner owner, Object oldValue, Object newValue) {
    }

    public void addValueWatcher(VariableOwner owner, Watcher watcher) {
    }

    public void removeValueWatcher(VariableOwner owner, Watcher watcher) {
    }

    public static class NumberDirectAccessor implements VariableDirectAccessor {
        public NumberDirectAccessor() {
        }

        public Object getDirectValue(Variable variable, VariableOwner owner) {
            return null;
        }

        public void setDirectValue(Variable variable, VariableOwner owner, Object value) {
        }

        public Object constrainDirectValue(Variable variable, VariableOwner owner, Object value) {
            return null;
        }
    }
}
