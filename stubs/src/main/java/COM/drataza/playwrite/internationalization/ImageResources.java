/* Stand-in for the host application's resources (not the real application): ImageResources,
 * which loads the images of a resource class. */
package COM.drataza.playwrite.internationalization;

import COM.drataza.ifc.netscape.application.Bitmap;

public class ImageResources {
    /** The image at imagePath beside resourceClass (as its getResource finds it), null when missing. */
    public static Bitmap fetch(Class resourceClass, String imagePath) {
        return imagePath == null ? null : Bitmap.bitmapFromResource(resourceClass, imagePath);
    }
}
