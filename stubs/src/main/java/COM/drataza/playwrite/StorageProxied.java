/* Stand-in for the host application (not the real application): StorageProxied, an object stored
 * as a proxy through its helper. */
package COM.drataza.playwrite;

public interface StorageProxied {
    StorageProxyHelper getStorageProxyHelper();
}
