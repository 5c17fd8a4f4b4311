/* Stand-in for the host application (not the real application): SpecialCharacterView, the board
 * view of a plug-in character: sized from the character's width and height in squares; drawing it
 * draws the special view. The board starts and stops its variable watchers (BoardView). */
package COM.drataza.playwrite;

import COM.drataza.ifc.netscape.application.Color;
import COM.drataza.ifc.netscape.application.Graphics;
import COM.drataza.ifc.netscape.application.View;

public abstract class SpecialCharacterView extends PlaywriteView {
    private final CocoaCharacter _character;

    /** scaleSize is the pixels per square, 0 for the board's own. */
    public SpecialCharacterView(CocoaCharacter character, int scaleSize) {
        _character = character;
        int square = scaleSize > 0 ? scaleSize : CocoaCharacter.SQUARE_SIZE;
        // The first size is no resize (setBounds would tell didSizeBy).
        bounds.width = squares(SpecialPrototype.SYS_SPECIAL_WIDTH_VARIABLE_ID) * square;
        bounds.height = squares(SpecialPrototype.SYS_SPECIAL_HEIGHT_VARIABLE_ID) * square;
        character.addView(this);
    }

    private int squares(String id) {
        Variable v = Variable.systemVariable(id, _character);
        Object value = v == null ? null : v.getValue(_character);
        return value instanceof Number ? Math.max(1, ((Number) value).intValue()) : 1;
    }

    public CocoaCharacter getCharacter() {
        return _character;
    }

    /** Nothing selects characters on this board. */
    public boolean isHilited() {
        return false;
    }

    /** A one-pixel dark grey frame. */
    public void drawViewBorder(Graphics g) {
        int r = width() - 1;
        int b = height() - 1;
        g.setColor(Color.darkGray);
        g.drawLine(0, 0, r, 0);
        g.drawLine(r, 0, r, b);
        g.drawLine(r, b, 0, b);
        g.drawLine(0, b, 0, 0);
    }

    public void drawView(Graphics g) {
        drawSpecialView(g);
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
        return true;
    }
}
