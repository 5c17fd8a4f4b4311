/* Stand-in for the host application's expression engine (not the real engine): UnaryOperators. */
package COM.drataza.unaryoperators;

import COM.drataza.ifc.netscape.application.*;
import COM.drataza.ifc.netscape.util.*;
import COM.drataza.playwrite.*;
import COM.drataza.playwrite.internationalization.*;
import COM.drataza.operators.*;
import COM.drataza.unaryoperators.*;
import java.io.*;
import java.util.Locale;
import java.util.ResourceBundle;

public class UnaryOperators {
    public static UnaryOperation ACOS;

    public static UnaryOperation ASIN;

    public static UnaryOperation ATAN;

    public static UnaryOperation COS;

    public static UnaryOperation DEG;

    public static UnaryOperation NEG;

    public static UnaryOperation NUM_CHARS;

    public static UnaryOperation NUM_ITEMS;

    public static UnaryOperation NUM_WORDS;

    public static UnaryOperation RAD;

    public static UnaryOperation SIN;

    public static UnaryOperation SQRT;

    public static UnaryOperation TAN;

    public static Enumeration getOps() {
        return null;
    }
}
