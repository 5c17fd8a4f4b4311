/* Stand-in for the host application's expression engine (not the real engine): Op. */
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

public class Op {
    public static OperationType Add;

    public static OperationType Append;

    public static OperationType AppendChar;

    public static OperationType AppendItem;

    public static OperationType Divide;

    public static OperationType GetChar;

    public static OperationType GetItem;

    public static OperationType GetWord;

    public static OperationType Multiply;

    public static OperationType Random;

    public static OperationType Remove;

    public static OperationType RemoveChar;

    public static OperationType RemoveItem;

    public static OperationType RemoveWord;

    public static OperationType Subtract;

    public static Enumeration getNonBooleanOps() {
        return null;
    }

    public static Enumeration getBooleanOperationTypes() {
        return null;
    }

    public static boolean isBoolean(OperationType operationType) {
        return false;
    }
}
