/* Stand-in for the host's UI toolkit (not the real toolkit): Button. */
package COM.drataza.ifc.netscape.application;

/**
 * A click sends the button's command, with the button as data, to its target. A disabled button
 * ignores clicks; a button of type 1 (toggle) flips its state on each click.
 */
public class Button extends View {
    private String title;
    private String command;
    private Target target;
    private boolean state;
    private boolean enabled = true;
    private Font font = Font.defaultFont();
    private int type;

    public void setTitle(String title) {
        this.title = title;
    }

    public String title() {
        return title;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setTarget(Target target) {
        this.target = target;
    }

    /** True shows the button pressed in. */
    public void setState(boolean state) {
        this.state = state;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void click() {
        if (!enabled) return;
        if (type == 1) setState(!state);
        if (target != null) target.performCommand(command, this);
    }

    /** Without setMinSize: the title's size with a margin of 4, or the size now when untitled. */
    public Size minSize() {
        if (hasMinSize() || title == null) return super.minSize();
        Size s = font.fontMetrics().stringSize(title);
        return new Size(s.width + 8, s.height + 8);
    }

    /** Background (light grey unless set), title (grey when disabled), bevel raised or pressed in. */
    public void drawView(Graphics g) {
        if (!transparent) {
            g.setColor(backgroundColor != null ? backgroundColor : Color.lightGray);
            g.fillRect(0, 0, width(), height());
        }
        drawText(g, title, font, enabled ? Color.black : Color.darkGray, 0, true);
        if (border != null) {
            drawBorder(g);
        } else if (state) {
            BezelBorder.bevel(g, 0, 0, width(), height(), Color.darkGray, Color.white);
        } else {
            BezelBorder.bevel(g, 0, 0, width(), height(), Color.white, Color.darkGray);
        }
    }
}
