/* Stand-in for the host application (not the real application): Tool, the user's tools; views
 * can refuse some of them (PlaywriteView.disallowTool). */
package COM.drataza.playwrite;

public class Tool {
    public static final Tool deleteTool = new Tool();

    public static final Tool copyPlaceTool = new Tool();
}
