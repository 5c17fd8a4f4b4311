/* Stand-in for the host application (not the real application): PlaywriteWindow, the
 * application's window: a toolkit InternalWindow that belongs to a world. */
package COM.drataza.playwrite;

import COM.drataza.ifc.netscape.application.InternalWindow;
import COM.drataza.ifc.netscape.application.Target;

public class PlaywriteWindow extends InternalWindow implements Target {
    private final World _world;

    public PlaywriteWindow(int x, int y, int width, int height, World world) {
        super(x, y, width, height);
        _world = world;
    }

    public World getWorld() {
        return _world;
    }

    /** The window answers no command of its own; subclasses handle their buttons' commands. */
    public void performCommand(String command, Object data) {
    }
}
