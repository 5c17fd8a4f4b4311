/* Stand-in for the host application's expression engine (not the real engine): UnaryExpression. */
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

public class UnaryExpression implements Subtotal.Creator {
    public UnaryExpression(UnaryOperation operation, Object argument) {
    }

    public Object eval() {
        return null;
    }

    public Object evaluates(Expression expression) {
        return null;
    }

    public Expression[] subexpressions() {
        return null;
    }

    public Subtotal getSubtotal() {
        return null;
    }

    public Object getArgument() {
        return null;
    }

    public void setArgument(Object argument) {
    }

    public UnaryOperation getUnaryOperation() {
        return null;
    }
}
