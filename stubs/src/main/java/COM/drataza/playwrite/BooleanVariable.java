/* Stand-in for the host application (not the real application): BooleanVariable, true or false,
 * each with a name from the bundle (the names are accepted as values too). */
package COM.drataza.playwrite;

import COM.drataza.ifc.netscape.util.Vector;

import java.util.ResourceBundle;

public class BooleanVariable extends EnumeratedVariable {
    private final ResourceBundle _bundle;
    private final String _trueID;
    private final String _falseID;

    public BooleanVariable(ResourceBundle bundle, String resourceID, String trueID, String falseID) {
        super(bundle, resourceID, EnumeratedVariable.ENUM_ACCESSOR, true, booleans());
        _bundle = bundle;
        _trueID = trueID;
        _falseID = falseID;
    }

    private static Vector booleans() {
        Vector values = new Vector(2);
        values.addElement(Boolean.TRUE);
        values.addElement(Boolean.FALSE);
        return values;
    }

    Object constrainValue(VariableOwner owner, Object value) {
        if (value instanceof Boolean) {
            return value;
        }
        String text = value.toString();
        if (text.equals(Resource.getText(_bundle, _trueID)) || text.equals("true")) {
            return Boolean.TRUE;
        }
        if (text.equals(Resource.getText(_bundle, _falseID)) || text.equals("false")) {
            return Boolean.FALSE;
        }
        return ILLEGAL_VALUE;
    }
}
