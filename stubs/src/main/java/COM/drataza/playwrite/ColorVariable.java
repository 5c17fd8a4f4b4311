/* Stand-in for the host application (not the real application): ColorVariable, an enumerated
 * variable of ColorValues (the standard colours, and transparent when allowed). */
package COM.drataza.playwrite;

import COM.drataza.ifc.netscape.application.Color;
import COM.drataza.ifc.netscape.util.Enumeration;
import COM.drataza.ifc.netscape.util.Vector;

import java.util.ResourceBundle;

public class ColorVariable extends EnumeratedVariable {
    private boolean _allowTransparent;

    public ColorVariable(ResourceBundle bundle, String resourceID, VariableDirectAccessor accessor, boolean system, ColorValue defaultValue) {
        super(bundle, resourceID, accessor, system);
        setDefaultValue(defaultValue);
    }

    /** The one ColorValue of that Color. */
    public static ColorValue getColorValue(Color color) {
        return ColorValue.forColor(color, null);
    }

    public void setAllowTransparent() {
        _allowTransparent = true;
    }

    Enumeration ownLegalValues() {
        Vector values = new Vector(ColorValue.STANDARD.size() + 1);
        for (ColorValue value : ColorValue.STANDARD) {
            values.addElement(value);
        }
        if (_allowTransparent) {
            values.addElement(ColorValue.transparentColor);
        }
        return values.elements();
    }

    /** A ColorValue, a Color or the name of a standard colour. */
    Object constrainValue(VariableOwner owner, Object value) {
        ColorValue color = value instanceof ColorValue ? (ColorValue) value
                : value instanceof Color ? getColorValue((Color) value) : ColorValue.named(value.toString());
        if (color == null || (color == ColorValue.transparentColor && !_allowTransparent)) {
            return ILLEGAL_VALUE;
        }
        return color;
    }
}
