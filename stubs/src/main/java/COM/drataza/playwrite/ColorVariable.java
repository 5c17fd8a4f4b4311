/* Stand-in for the host application (not the real application): ColorVariable. */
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

public class ColorVariable extends EnumeratedVariable {
    public ColorVariable(ResourceBundle bundle, String resourceID, VariableDirectAccessor accessor, boolean system, ColorValue defaultValue) {
        super(bundle, resourceID, accessor, system);
    }

    public static ColorValue getColorValue(Color color) {
        return null;
    }

    public void setAllowTransparent() {
    }
}
