/* Stand-in for the host application (not the real application): StorageProxyHelper, gives shared
 * objects their proxy IDs. */
package COM.drataza.playwrite;

public interface StorageProxyHelper {
    void registerProxy(String proxyID, Object object);

    String getIDFor(Object object);
}
