/* Stand-in for the host application's expression engine (not the real engine): Total. */
package COM.drataza.operators;

import COM.drataza.ifc.netscape.application.*;
import COM.drataza.ifc.netscape.util.*;
import COM.drataza.playwrite.*;
import COM.drataza.playwrite.internationalization.*;
import COM.drataza.operators.*;
import COM.drataza.unaryoperators.*;
import java.io.*;
import java.util.Locale;
import java.util.ResourceBundle;

public class Total extends Subtotal implements Named {
    public static Color TOTAL_BACKGROUND_COLOR;

    public Total(Subtotal subtotal) {
    }

    public Subtotal getSubtotal() {
        return null;
    }

    public void resetSubtotal(Subtotal subtotal) {
    }

    public String getName() {
        return null;
    }

    public void setName(String name) {
    }

    public void setAuxNamed(Named auxNamed) {
    }
}
