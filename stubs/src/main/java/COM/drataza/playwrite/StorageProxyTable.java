/* Stand-in for the host application (not the real application): StorageProxyTable. */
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

public class StorageProxyTable implements StorageProxyHelper {
    public StorageProxyTable() {
    }

    public void registerProxy(String proxyID, Object object) {
    }

    public String getIDFor(Object object) {
        return null;
    }
}
