/* Stand-in for the host application (not the real application): VariableOwner, anything that
 * holds variable values (characters and the world). */
package COM.drataza.playwrite;

public interface VariableOwner {
}
