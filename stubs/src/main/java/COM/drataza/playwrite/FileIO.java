/* Stand-in for the host application (not the real application): FileIO. */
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

public class FileIO {
    public static File save(boolean askForName, SafeSaver saver, ResourceBundle bundle, String messageID, String fileName, String extensionID) {
        return null;
    }

    public static File load(ResourceBundle bundle, String messageID) {
        return null;
    }

    public static String removeNameExtension(File file, ResourceBundle bundle, String extensionID) {
        return null;
    }

    public static void setTypeAndCreator(File file, int type, int creator) {
    }

    public static interface SafeSaver {
        boolean writeData(FileOutputStream fos) throws IOException;
    }
}
