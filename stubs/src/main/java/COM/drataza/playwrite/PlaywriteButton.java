/* Stand-in for the host application (not the real application): PlaywriteButton, the
 * application's button: a toolkit Button with a colour, a title colour, a tool tip and an image
 * (an image button without an image is 24 x 24). */
package COM.drataza.playwrite;

import COM.drataza.ifc.netscape.application.Button;
import COM.drataza.ifc.netscape.application.Color;
import COM.drataza.ifc.netscape.application.Graphics;
import COM.drataza.ifc.netscape.application.Image;
import COM.drataza.ifc.netscape.application.Target;

public class PlaywriteButton extends Button {
    private Image _image;
    private Image _altImage;
    private Color _titleColor;
    private String _toolTipText;

    public PlaywriteButton(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    public PlaywriteButton(Image image) {
        _image = image;
        if (image != null) {
            sizeTo(image.width(), image.height());
        } else {
            sizeTo(24, 24);
        }
    }

    /** An image button (altImage shows while it is pressed) that sends command to target. */
    public static PlaywriteButton createButton(Image image, Image altImage, String command, Target target) {
        PlaywriteButton button = new PlaywriteButton(image);
        button._altImage = altImage;
        button.setCommand(command);
        button.setTarget(target);
        return button;
    }

    public void setColor(Color color) {
        setBackgroundColor(color);
    }

    public void setTitleColor(Color color) {
        _titleColor = color;
    }

    public void setToolTipText(String text) {
        _toolTipText = text;
    }

    /** Host side: the tool tip, or null. */
    public String toolTipText() {
        return _toolTipText;
    }

    public void drawView(Graphics g) {
        super.drawView(g);
        if (_image != null) {
            _image.drawAt(g, (width() - _image.width()) / 2, (height() - _image.height()) / 2);
        }
    }
}
