/* Stand-in for the host application (not the real application): StorageProxyTable, a helper that
 * keeps objects by proxy ID so that stored references to them can be resolved. */
package COM.drataza.playwrite;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public class StorageProxyTable implements StorageProxyHelper {
    private final Map<String, Object> _objects = new HashMap<String, Object>();
    private final Map<Object, String> _ids = new IdentityHashMap<Object, String>();

    public StorageProxyTable() {
    }

    public void registerProxy(String proxyID, Object object) {
        _ids.remove(_objects.get(proxyID));
        _objects.put(proxyID, object);
        _ids.put(object, proxyID);
    }

    public String getIDFor(Object object) {
        return _ids.get(object);
    }

    /** The object registered under the ID, or null. */
    public Object objectFor(String proxyID) {
        return _objects.get(proxyID);
    }
}
