/* Stand-in for the host application (not the real application): Enableable, anything that can be
 * enabled and disabled. */
package COM.drataza.playwrite;

public interface Enableable {
    void setEnabled(boolean enabled);
}
