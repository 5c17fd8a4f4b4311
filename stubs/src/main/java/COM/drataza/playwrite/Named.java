/* Stand-in for the host application (not the real application): Named, anything with a user's
 * name. */
package COM.drataza.playwrite;

public interface Named {
    String getName();

    void setName(String name);
}
