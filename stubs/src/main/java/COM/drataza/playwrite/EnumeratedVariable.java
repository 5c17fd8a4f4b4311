/* Stand-in for the host application (not the real application): EnumeratedVariable, a variable
 * whose value is one of a list of legal values. */
package COM.drataza.playwrite;

import COM.drataza.ifc.netscape.util.Enumeration;
import COM.drataza.ifc.netscape.util.Vector;

import java.util.ResourceBundle;

public class EnumeratedVariable extends Variable {
    public static VariableDirectAccessor ENUM_ACCESSOR = new EnumeratedAccessor();

    private final Vector _legalValues;

    public EnumeratedVariable(ResourceBundle bundle, String resourceID, VariableDirectAccessor accessor, boolean system) {
        this(bundle, resourceID, accessor, system, null);
    }

    EnumeratedVariable(ResourceBundle bundle, String resourceID, VariableDirectAccessor accessor, boolean system,
            Vector legalValues) {
        super(bundle, resourceID, accessor, system);
        _legalValues = legalValues;
    }

    /** The variable's own list of legal values. */
    Enumeration ownLegalValues() {
        return (_legalValues != null ? _legalValues : new Vector(0)).elements();
    }

    /** The legal values for an owner. */
    Enumeration legalValues(VariableOwner owner) {
        return ownLegalValues();
    }

    /** The legal value equal to the value or named by it, else ILLEGAL_VALUE. */
    Object constrainValue(VariableOwner owner, Object value) {
        for (Enumeration e = legalValues(owner); e.hasMoreElements();) {
            Object legal = e.nextElement();
            if (legal.equals(value) || legal.toString().equals(value.toString())) {
                return legal;
            }
        }
        return ILLEGAL_VALUE;
    }

    /** Host side, as its popup picks: the legal value whose name is the text, else the text. */
    public Object legalValueNamed(VariableOwner owner, String name) {
        for (Enumeration e = legalValues(owner); e.hasMoreElements();) {
            Object legal = e.nextElement();
            if (legal != null && legal.toString().equals(name)) {
                return legal;
            }
        }
        return name;
    }

    /** Stores per owner; constrains to the variable's legal values; unbound maps to the first one. */
    public static class EnumeratedAccessor implements VariableDirectAccessor {
        public EnumeratedAccessor() {
        }

        public Object getDirectValue(Variable variable, VariableOwner owner) {
            return variable.storedValue(owner);
        }

        public void setDirectValue(Variable variable, VariableOwner owner, Object value) {
            variable.storeValue(owner, value);
        }

        public Object constrainDirectValue(Variable variable, VariableOwner owner, Object value) {
            if (value == null || !(variable instanceof EnumeratedVariable)) {
                return value;
            }
            return ((EnumeratedVariable) variable).constrainValue(owner, value);
        }

        public Object mapUnboundDirect(Variable variable, VariableOwner owner) {
            if (!(variable instanceof EnumeratedVariable)) {
                return null;
            }
            Enumeration e = ((EnumeratedVariable) variable).legalValues(owner);
            return e.hasMoreElements() ? e.nextElement() : null;
        }
    }
}
