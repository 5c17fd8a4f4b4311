/* Stand-in for the host application (not the real application): PlaywriteView, the base of the
 * application's views: a toolkit View that can show an image, be enabled or disabled (with its
 * subviews) and refuse tools. Without a layout manager or a set minimum size, its minimum size
 * holds its subviews. */
package COM.drataza.playwrite;

import COM.drataza.ifc.netscape.application.Button;
import COM.drataza.ifc.netscape.application.Graphics;
import COM.drataza.ifc.netscape.application.Image;
import COM.drataza.ifc.netscape.application.Size;
import COM.drataza.ifc.netscape.application.View;
import COM.drataza.ifc.netscape.util.Vector;

public class PlaywriteView extends View {
    private Image _image;
    private boolean _minSizeSet;
    private boolean _enabled = true;
    private boolean _mouseTransparent;
    private int _cursor;
    private final Vector _disallowedTools = new Vector(2);

    public PlaywriteView() {
    }

    /** A view of the image's size that shows it (an empty view for a null image). */
    public PlaywriteView(Image image) {
        _image = image;
        if (image != null) {
            sizeTo(image.width(), image.height());
        }
    }

    /** A mouse-transparent view lets clicks through to the view below. */
    public void setMouseTransparency(boolean transparent) {
        _mouseTransparent = transparent;
    }

    public void disallowTool(Tool tool) {
        _disallowedTools.addElementIfAbsent(tool);
    }

    /** Enables or disables the view and, with it, its buttons, popups and application views. */
    public void setEnabled(boolean enabled) {
        _enabled = enabled;
        Vector subviews = subviews();
        for (int i = 0; i < subviews.size(); i++) {
            Object view = subviews.elementAt(i);
            if (view instanceof PlaywriteView) {
                ((PlaywriteView) view).setEnabled(enabled);
            } else if (view instanceof Button) {
                ((Button) view).setEnabled(enabled);
            } else if (view instanceof GreenPopup) {
                ((GreenPopup) view).setEnabled(enabled);
            }
        }
    }

    /** Host side: whether the view is enabled. */
    public boolean isEnabled() {
        return _enabled;
    }

    public void setCursor(int cursor) {
        _cursor = cursor;
    }

    public void setMinSize(int width, int height) {
        _minSizeSet = true;
        super.setMinSize(width, height);
    }

    public Size minSize() {
        if (_minSizeSet || layoutManager() != null || subviews().size() == 0) {
            return super.minSize();
        }
        int width = 0;
        int height = 0;
        for (int i = 0; i < subviews().size(); i++) {
            View view = (View) subviews().elementAt(i);
            width = Math.max(width, view.bounds.maxX());
            height = Math.max(height, view.bounds.maxY());
        }
        return new Size(width, height);
    }

    /** Whether setMinSize gave this view its minimum size. */
    boolean hasMinSize() {
        return _minSizeSet;
    }

    public void drawView(Graphics g) {
        super.drawView(g);
        if (_image != null) {
            _image.drawAt(g, 0, 0);
        }
    }
}
