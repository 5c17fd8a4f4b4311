/* Stand-in for the host's UI toolkit (not the real toolkit): Popup. */
package COM.drataza.ifc.netscape.application;

import java.util.ArrayList;

/** A list of items (title and command), one of them selected (-1: none). */
public class Popup extends View {
    private final ArrayList<String> titles = new ArrayList<>();
    private final ArrayList<String> commands = new ArrayList<>();
    private int selected = -1;
    private Target target;
    private Font font = Font.defaultFont();

    public void addItem(String title, String command) {
        titles.add(title);
        commands.add(command);
    }

    public void setTarget(Target target) {
        this.target = target;
    }

    /** An index outside the items selects none. */
    public void selectItemAt(int index) {
        selected = index >= 0 && index < titles.size() ? index : -1;
    }

    public int selectedIndex() {
        return selected;
    }

    /** Null when none is selected. */
    public String selectedTitle() {
        return selected < 0 ? null : titles.get(selected);
    }

    public void setFont(Font font) {
        this.font = font;
    }

    /**
     * A user's pick of the item titled title (spaces round titles don't count): selects it and
     * sends its command, with the popup as data, to the target.
     */
    public void choose(String title) {
        for (int i = 0; i < titles.size(); i++) {
            if (titles.get(i).trim().equals(title.trim())) {
                selectItemAt(i);
                if (target != null) target.performCommand(commands.get(i), this);
                return;
            }
        }
        throw new IllegalArgumentException("no item " + title + " in the popup");
    }

    /** Without setMinSize: the widest title's size with a margin of 4. */
    public Size minSize() {
        if (hasMinSize()) return super.minSize();
        FontMetrics fm = font.fontMetrics();
        int width = 0;
        for (String t : titles) width = Math.max(width, fm.stringSize(t).width);
        return new Size(width + 8, fm.height() + 8);
    }

    /** Background, border, the selected title. */
    public void drawView(Graphics g) {
        super.drawView(g);
        drawText(g, selectedTitle(), font, Color.black, 4, false);
    }
}
