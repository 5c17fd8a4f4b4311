/* Stand-in for the host's UI toolkit (not the real toolkit): KeyEvent. */
package COM.drataza.ifc.netscape.application;

/** A typed key (type -13). */
public class KeyEvent extends Event {
    private final char key;

    public KeyEvent(char key) {
        this.key = key;
        type = -13;
    }

    public char keyChar() {
        return key;
    }
}
