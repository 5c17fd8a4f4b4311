/* Stand-in for the host's UI toolkit (not the real toolkit): Event. */
package COM.drataza.ifc.netscape.application;

public class Event {
    /** Set by the subclass that makes the event. */
    int type;

    public int type() {
        return type;
    }
}
