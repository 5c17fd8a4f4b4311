/* Stand-in for the host application (not the real application): World, the simulation world:
 * one current world (the last one made), its variables and its folder. */
package COM.drataza.playwrite;

import java.io.File;

public class World implements VariableOwner {
    public static final String SYS_SHOW_ALL_ACTIONS_VARIABLE_ID = "drataza.World:showallactions";

    private static World _currentWorld;

    /** Host side: a new world, which becomes the current one. */
    public World() {
        _currentWorld = this;
    }

    /** Host side: the current world, or null before one was made. */
    public static World getCurrentWorld() {
        return _currentWorld;
    }

    public static File getWorldDirectory() {
        return new File(System.getProperty("world.dir", "."));
    }

    public VariableList getVariableList() {
        return VariableList.of(this);
    }
}
