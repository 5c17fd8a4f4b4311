/* Stand-in for the host application (not the real application): ResizeCornerView (only its type
 * is used). */
package COM.drataza.playwrite;

public class ResizeCornerView {
}
