/* Stand-in for the host application (not the real application): TitledObjectView, a view of a
 * named object: its content view under the object's name (the name is kept, not drawn). */
package COM.drataza.playwrite;

import COM.drataza.ifc.netscape.application.Color;
import COM.drataza.ifc.netscape.application.View;

public class TitledObjectView extends PlaywriteView {
    private Named _named;
    private String _title;

    public TitledObjectView(Named namedObject, Color color) {
        setBackgroundColor(color);
        resetNamedObject(namedObject);
    }

    public void initializeContentView(View contentView) {
        addSubview(contentView);
        sizeToMinSize();
    }

    public void resetNamedObject(Named namedObject) {
        _named = namedObject;
        updateNameView();
    }

    /** Reads the object's name again. */
    public void updateNameView() {
        _title = _named == null ? null : _named.getName();
    }

    /** Host side: the name shown. */
    public String title() {
        return _title;
    }
}
