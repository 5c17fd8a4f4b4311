/* Stand-in for the host application (not the real application): Appearance, a named look of a
 * character (image and shape). */
package COM.drataza.playwrite;

import COM.drataza.ifc.netscape.application.Image;

public class Appearance {
    private final String _name;
    private final Image _image;
    private final Shape _shape;

    public Appearance(String name, Image image, Shape shape) {
        _name = name;
        _image = image;
        _shape = shape;
    }
}
