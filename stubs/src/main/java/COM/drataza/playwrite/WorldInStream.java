/* Stand-in for the host application (not the real application): WorldInStream, the stream a world
 * is read from. It knows the world being read and the version each class was stored with (by
 * default the version registered now; setVersion sets it, as a stored world's header would). */
package COM.drataza.playwrite;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.Map;

public class WorldInStream extends ObjectInputStream {
    private final World _world;
    private final Map<Class, Integer> _versions = new HashMap<Class, Integer>();

    public WorldInStream(InputStream in, World world) throws IOException {
        super(in);
        _world = world;
    }

    public World getWorld() {
        return _world;
    }

    public void setVersion(Class cls, int version) {
        _versions.put(cls, version);
    }

    public int loadVersion(Class cls) {
        Integer version = _versions.get(cls);
        return version != null ? version : PlaywriteRoot.getClassRegistry().versionOf(cls);
    }
}
