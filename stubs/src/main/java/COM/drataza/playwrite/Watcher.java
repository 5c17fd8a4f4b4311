/* Stand-in for the host application (not the real application): Watcher, told of a variable's
 * new value (target is the variable). */
package COM.drataza.playwrite;

public interface Watcher {
    void update(Object target, Object value);
}
