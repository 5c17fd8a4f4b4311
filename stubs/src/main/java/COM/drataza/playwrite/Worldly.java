/* Stand-in for the host application (not the real application): Worldly, anything that belongs to
 * a world. */
package COM.drataza.playwrite;

public interface Worldly {
    World getWorld();
}
