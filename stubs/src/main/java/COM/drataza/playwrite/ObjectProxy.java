/* Stand-in for the host application (not the real application): ObjectProxy. */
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

public abstract class ObjectProxy {
    public ObjectProxy() {
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    }

    public abstract Object resolve(WorldBuilder worldBuilder);
}
