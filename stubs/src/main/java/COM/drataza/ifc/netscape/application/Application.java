/* Stand-in for the host's UI toolkit (not the real toolkit): Application. */
package COM.drataza.ifc.netscape.application;

import COM.drataza.ifc.netscape.util.Vector;
import java.util.ArrayList;

/**
 * The application: the last one made (a subclass's constructor makes it so). It keeps the shown
 * windows, front first, the main window, and the commands queued to run after the current event.
 */
public class Application {
    private static Application application;

    /** Shown windows, front first. */
    static final ArrayList<InternalWindow> shown = new ArrayList<>();
    /** The window that is main, or null. */
    static InternalWindow main;
    /** Each entry: target, command, data. */
    private static final ArrayList<Object[]> queue = new ArrayList<>();

    public Application() {
        application = this;
    }

    /** Makes a plain one when none was made yet. */
    public static Application application() {
        if (application == null) new Application();
        return application;
    }

    /** Queues the command; runQueuedCommands sends it to target. */
    public void performCommandLater(Target target, String command, Object data) {
        // Nothing here runs the queue on its own, unlike the toolkit's event loop;
        // runQueuedCommands must be called.
        queue.add(new Object[] {target, command, data});
    }

    /** Runs the queued commands in order until none is left, those queued meanwhile too. */
    public void runQueuedCommands() {
        while (!queue.isEmpty()) {
            Object[] entry = queue.remove(0);
            ((Target) entry[0]).performCommand((String) entry[1], entry[2]);
        }
    }

    /** The shown InternalWindows, front first. */
    public Vector windows() {
        Vector windows = new Vector(shown.size());
        for (InternalWindow w : shown) windows.addElement(w);
        return windows;
    }
}
