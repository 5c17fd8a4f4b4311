/* Stand-in for the host application (not the real application): SpecialCharacterView. */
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

public abstract class SpecialCharacterView extends PlaywriteView {
    public SpecialCharacterView(CocoaCharacter character, int scaleSize) {
    }

    public CocoaCharacter getCharacter() {
        return null;
    }

    public boolean isHilited() {
        return false;
    }

    public void drawViewBorder(Graphics g) {
    }

    public abstract void drawSpecialView(Graphics g);

    public View createContentView() {
        return null;
    }

    public void addVariableWatchers(CocoaCharacter character) {
    }

    public void removeVariableWatchers(CocoaCharacter character) {
    }

    public boolean usefulValue(Object value) {
        return false;
    }
}
