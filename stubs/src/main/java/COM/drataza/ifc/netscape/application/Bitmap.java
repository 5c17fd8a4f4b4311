/* Stand-in for the host's UI toolkit (not the real toolkit): Bitmap. */
package COM.drataza.ifc.netscape.application;

import java.io.IOException;
import java.net.URL;
import javax.imageio.ImageIO;

public class Bitmap extends Image {
    /**
     * Loads the image at path, found as resourceClass.getResource finds it (gif, png or jpeg);
     * null when there is no such resource or it is not an image.
     */
    public static Bitmap bitmapFromResource(Class resourceClass, String path) {
        URL url = resourceClass.getResource(path);
        if (url == null) return null;
        try {
            Bitmap bitmap = new Bitmap();
            bitmap.awt = ImageIO.read(url);
            return bitmap.awt == null ? null : bitmap;
        } catch (IOException e) {
            return null;
        }
    }
}
