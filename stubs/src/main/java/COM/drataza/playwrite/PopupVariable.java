/* Stand-in for the host application (not the real application): PopupVariable, an enumerated
 * variable whose legal values come from its owner (getLegalValues) and are mapped by the owner
 * (legalValueForValue). */
package COM.drataza.playwrite;

import COM.drataza.ifc.netscape.util.Enumeration;
import COM.drataza.ifc.netscape.util.Vector;

import java.util.ResourceBundle;

public class PopupVariable extends EnumeratedVariable {
    public PopupVariable(ResourceBundle bundle, String resourceID, VariableDirectAccessor accessor, Vector legalValues) {
        super(bundle, resourceID, accessor, true, legalValues);
    }

    Enumeration legalValues(VariableOwner owner) {
        return owner instanceof CocoaCharacter ? ((CocoaCharacter) owner).getLegalValues(this) : ownLegalValues();
    }

    Object constrainValue(VariableOwner owner, Object value) {
        return owner instanceof CocoaCharacter ? ((CocoaCharacter) owner).legalValueForValue(this, value)
                : super.constrainValue(owner, value);
    }
}
