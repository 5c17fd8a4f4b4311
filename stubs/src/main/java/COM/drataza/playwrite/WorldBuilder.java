/* Stand-in for the host application (not the real application): WorldBuilder, what puts a read
 * world together; proxies get it when they resolve. */
package COM.drataza.playwrite;

public class WorldBuilder {
}
