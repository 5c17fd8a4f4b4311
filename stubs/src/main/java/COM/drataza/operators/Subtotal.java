/* Stand-in for the host application's expression engine (not the real engine): Subtotal. */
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

public class Subtotal implements Expression {
    public static Font FONT;

    public Object eval() {
        return null;
    }

    public Object evaluates(Expression expression) {
        return null;
    }

    public Expression[] subexpressions() {
        return null;
    }

    public Object getResult() {
        return null;
    }

    public Creator getExpression() {
        return null;
    }

    public void reevaluate() {
    }

    public static interface Creator extends Expression {
        Subtotal getSubtotal();
    }
}
