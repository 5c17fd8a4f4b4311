/* Stand-in for the host application (not the real application): GreenPopup, the application's
 * green popup menu. A disabled one ignores a user's pick. */
package COM.drataza.playwrite;

import COM.drataza.ifc.netscape.application.Color;
import COM.drataza.ifc.netscape.application.Popup;

public class GreenPopup extends Popup {
    private boolean _enabled;

    public GreenPopup(boolean enabled) {
        _enabled = enabled;
        setBackgroundColor(new Color(152, 251, 152));
    }

    /** Host side (a PlaywriteView enables its popups with itself). */
    public void setEnabled(boolean enabled) {
        _enabled = enabled;
    }

    /** Host side. */
    public boolean isEnabled() {
        return _enabled;
    }

    public void choose(String title) {
        if (_enabled) {
            super.choose(title);
        }
    }
}
