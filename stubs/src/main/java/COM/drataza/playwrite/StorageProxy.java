/* Stand-in for the host application (not the real application): StorageProxy, the registered
 * storage proxy helpers, through which stored proxies resolve. */
package COM.drataza.playwrite;

import java.util.ArrayList;
import java.util.List;

public class StorageProxy {
    private static final List<StorageProxyHelper> helpers = new ArrayList<StorageProxyHelper>();

    public static void registerHelper(StorageProxyHelper helper) {
        if (!helpers.contains(helper)) {
            helpers.add(helper);
        }
    }

    /** The object with that ID in the registered proxy table of that class, or null. */
    public static Object resolvePetitPalaisProxy(Class proxyTableClass, String proxyID, WorldBuilder worldBuilder) {
        for (StorageProxyHelper helper : helpers) {
            if (proxyTableClass.isInstance(helper) && helper instanceof StorageProxyTable) {
                Object object = ((StorageProxyTable) helper).objectFor(proxyID);
                if (object != null) {
                    return object;
                }
            }
        }
        return null;
    }
}
