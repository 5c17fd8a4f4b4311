/* Stand-in for the host's UI toolkit utilities (not the real toolkit): Vector. */
package COM.drataza.ifc.netscape.util;

import COM.drataza.ifc.netscape.application.*;
import COM.drataza.ifc.netscape.util.*;
import COM.drataza.playwrite.*;
import COM.drataza.playwrite.internationalization.*;
import COM.drataza.operators.*;
import COM.drataza.unaryoperators.*;
import java.io.*;
import java.util.Locale;
import java.util.ResourceBundle;

public class Vector {
    public Vector(int initialCapacity) {
    }

    public int size() {
        return 0;
    }

    public Object elementAt(int index) {
        return null;
    }

    public Object firstElement() {
        return null;
    }

    public Object lastElement() {
        return null;
    }

    public void addElement(Object element) {
    }

    public boolean addElementIfAbsent(Object element) {
        return false;
    }

    public Object removeElement(Object element) {
        return null;
    }

    public Object removeElementIdentical(Object element) {
        return null;
    }

    public void removeAllElements() {
    }

    public boolean contains(Object element) {
        return false;
    }

    public boolean containsIdentical(Object element) {
        return false;
    }

    public Enumeration elements() {
        return null;
    }
}
