/* Stand-in for the host application (not the real application): Shape, the squares an appearance
 * covers (width, height and its origin square). */
package COM.drataza.playwrite;

import COM.drataza.ifc.netscape.application.Point;

public class Shape {
    private final int _width;
    private final int _height;
    private final Point _origin;

    public Shape(int width, int height, Point origin) {
        _width = width;
        _height = height;
        _origin = origin;
    }
}
