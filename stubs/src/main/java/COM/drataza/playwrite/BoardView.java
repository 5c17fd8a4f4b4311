/* Stand-in for the host application (not the real application): BoardView, the world's board that
 * holds the character views; a view put on it starts watching its character's variables. */
package COM.drataza.playwrite;

public class BoardView extends PlaywriteView {
    /** Redraws the character view at once: marks its area. */
    public void refreshCharacterView(PlaywriteView characterView) {
        addDirtyRect(characterView.bounds());
    }

    /** Host side: puts the view on the board. */
    public void addCharacterView(SpecialCharacterView view) {
        addSubview(view);
        view.addVariableWatchers(view.getCharacter());
    }
}
