/* Stand-in for the host application's expression engine (not the real engine): OperationManager. */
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

public class OperationManager implements Subtotal.Creator {
    public OperationManager(Object leftSide, Object rightSide, OperationType operationType) {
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

    public Object getLeftSide() {
        return null;
    }

    public void setLeftSide(Object leftSide) {
    }

    public Object getRightSide() {
        return null;
    }

    public void setRightSide(Object rightSide) {
    }

    public OperationType getOperationType() {
        return null;
    }

    public void setOperationType(OperationType operationType) {
    }

    public boolean isSameOpAs(OperationType operationType) {
        return false;
    }
}
