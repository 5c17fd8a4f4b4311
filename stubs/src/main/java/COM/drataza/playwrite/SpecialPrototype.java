/* Stand-in for the host application (not the real application): SpecialPrototype. */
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

public abstract class SpecialPrototype extends CocoaCharacter {
    public static String SYS_SPECIAL_WIDTH_VARIABLE_ID;

    public static String SYS_SPECIAL_HEIGHT_VARIABLE_ID;

    public SpecialPrototype() {
    }

    public void add(Variable variable) {
    }

    public void fillInObject(World world, String name, Appearance appearance, boolean flag) {
    }

    public void sizeVariableFix() {
    }

    public abstract CharacterInstance makeInstance();

    public void init(World world) {
    }

    public void initVariables() {
    }

    public void addSpecialCharacterSystemVariables() {
    }
}
