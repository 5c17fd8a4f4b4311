/* Stand-in for the host application's expression engine (not the real engine): Expression. */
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

public interface Expression {
    Object eval();

    Object evaluates(Expression expression);

    Expression[] subexpressions();
}
