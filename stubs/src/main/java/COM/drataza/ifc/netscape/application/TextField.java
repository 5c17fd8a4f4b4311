/* Stand-in for the host's UI toolkit (not the real toolkit): TextField. */
package COM.drataza.ifc.netscape.application;

/**
 * Holds a line of text. A typed key is first offered to the filter; an accepted key is appended
 * ('\b' deletes the last character, '\n' or '\r' ends the editing). The editing begins with the
 * whole text selected, so its first key replaces the text; losing the focus ends it. The owner
 * hears of the editing's beginning (first key), of each change and of its end.
 */
public class TextField extends View {
    /** The endCondition passed to the owner when Return ends the editing. */
    private static final int RETURN_KEY = 1;

    private final StringBuilder text = new StringBuilder();
    private TextFieldOwner owner;
    private TextFilter filter;
    private Font font = Font.defaultFont();
    private boolean editing;
    private boolean changed;

    public void setStringValue(String value) {
        text.setLength(0);
        if (value != null) text.append(value);
    }

    public String stringValue() {
        return text.toString();
    }

    public void setOwner(TextFieldOwner owner) {
        this.owner = owner;
    }

    public void setFilter(TextFilter filter) {
        this.filter = filter;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public void keyTyped(KeyEvent event) {
        if (filter != null && !filter.acceptsEvent(this, event, null)) return;
        char key = event.keyChar();
        if (key == '\n' || key == '\r') {
            if (editing) endEditing();
            return;
        }
        if (!editing) {
            editing = true;
            changed = false;
            text.setLength(0);
            if (owner != null) owner.textEditingDidBegin(this);
        }
        if (key == '\b') {
            if (text.length() == 0) return;
            text.setLength(text.length() - 1);
        } else {
            text.append(key);
        }
        changed = true;
        if (owner != null) owner.textWasModified(this);
    }

    /** Called by the window when another view takes the focus. */
    void focusLost() {
        if (editing) endEditing();
    }

    /** Editing goes on when the owner's textEditingWillEnd says no. */
    private void endEditing() {
        if (owner != null && !owner.textEditingWillEnd(this, RETURN_KEY, changed)) return;
        editing = false;
        if (owner != null) owner.textEditingDidEnd(this, RETURN_KEY, changed);
    }

    /** Without setMinSize: the text's size with a margin of 2. */
    public Size minSize() {
        if (hasMinSize()) return super.minSize();
        Size s = font.fontMetrics().stringSize(stringValue());
        return new Size(s.width + 4, s.height + 4);
    }

    public void drawView(Graphics g) {
        super.drawView(g);
        drawText(g, stringValue(), font, Color.black, 2, false);
    }
}
