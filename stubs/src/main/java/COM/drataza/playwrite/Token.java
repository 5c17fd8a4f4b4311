/* Stand-in for the host application (not the real application): Token, a named value with an
 * image, shown and picked by its name. */
package COM.drataza.playwrite;

import COM.drataza.ifc.netscape.application.Image;

public class Token {
    private final String _name;
    private final Image _image;

    public Token(String name, Image image) {
        _name = name;
        _image = image;
    }

    public String toString() {
        return _name;
    }
}
