/* Stand-in for the host application (not the real application): CharacterInstance. */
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

public class CharacterInstance extends CocoaCharacter {
    public Appearance getCurrentAppearance() {
        return null;
    }

    public void copyVariableValuesFrom(CocoaCharacter source, boolean flag) {
    }

    public Watcher getAppearanceUpdater() {
        return null;
    }

    public void sizeInPixelsToSizeInSquaresFix() {
    }
}
