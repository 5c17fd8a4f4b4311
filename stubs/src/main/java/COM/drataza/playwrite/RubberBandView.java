/* Stand-in for the host application (not the real application): RubberBandView, a view that is
 * dragged as a picture of itself and stands for a model object while it is dragged. */
package COM.drataza.playwrite;

public class RubberBandView extends PlaywriteView {
    private Object _model;

    public RubberBandView() {
    }

    /** The drag picture is made again at the next drag. */
    public void setDragImageDirty() {
        setDirty(true);
    }

    public void setModelObject(Object model) {
        _model = model;
    }

    /** Host side: what the view stands for when it is dragged. */
    public Object modelObject() {
        return _model;
    }
}
