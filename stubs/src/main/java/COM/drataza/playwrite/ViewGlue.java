/* Stand-in for the host application (not the real application): ViewGlue, a dragged (or
 * double-clicked) view together with the model object it stands for. */
package COM.drataza.playwrite;

import COM.drataza.ifc.netscape.application.View;

public class ViewGlue {
    private final View _view;
    private final Object _model;

    /** Host side. */
    public ViewGlue(View view, Object model) {
        _view = view;
        _model = model;
    }

    public Object getModelObject() {
        return _model;
    }

    public View view() {
        return _view;
    }
}
