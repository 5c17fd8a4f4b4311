/* Stand-in for the host application (not the real application): ValueView, the view of one value,
 * read and written through its SetterGetter. It shows the view the SetterGetter makes for the
 * value or, when it makes none, the value as text in a text field (an expression's text is read
 * again each time the view is drawn). Drops go through the SetterGetter (acceptsView,
 * viewDropped); a drag starts with prepareToDrag and its source hears dragWasAccepted. Text
 * typed into the field is given to the SetterGetter when the editing ends. */
package COM.drataza.playwrite;

import COM.drataza.ifc.netscape.application.Border;
import COM.drataza.ifc.netscape.application.DragSession;
import COM.drataza.ifc.netscape.application.Font;
import COM.drataza.ifc.netscape.application.Graphics;
import COM.drataza.ifc.netscape.application.KeyEvent;
import COM.drataza.ifc.netscape.application.Size;
import COM.drataza.ifc.netscape.application.TextField;
import COM.drataza.ifc.netscape.application.TextFieldOwner;
import COM.drataza.ifc.netscape.application.TextFilter;
import COM.drataza.ifc.netscape.application.View;
import COM.drataza.ifc.netscape.util.Vector;
import COM.drataza.operators.Expression;
import COM.drataza.operators.Operation;
import COM.drataza.operators.Subtotal;
import COM.drataza.playwrite.internationalization.ResourceIDs;

public class ValueView extends PlaywriteView implements TextFieldOwner {
    private final SetterGetter _setterGetter;
    private final boolean _acceptDrops;
    private final boolean _sendDrags;
    private final PlaywriteTextField _textField = new PlaywriteTextField();
    private TextFilter _filter;
    /** The view the SetterGetter made for the value, shown instead of the text; or null. */
    private View _valueView;
    private Object _value;
    private Border _enabledBorder;
    private boolean _borderedMode = true;
    private int _justification;

    /** A view that takes drops and can be dragged. */
    public ValueView(SetterGetter setterGetter) {
        this(setterGetter, true, true, null);
    }

    public ValueView(SetterGetter setterGetter, boolean acceptDrops, boolean sendDrags, Tool[] tools) {
        _setterGetter = setterGetter;
        _acceptDrops = acceptDrops;
        _sendDrags = sendDrags;
        _textField.setOwner(this);
        _textField.setFilter(new TextFilter() {
            public boolean acceptsEvent(Object sender, KeyEvent event, Vector views) {
                return isInteractive() && (_filter == null || _filter.acceptsEvent(sender, event, views));
            }
        });
        _textField.setHorizResizeInstruction(2);
        _textField.setVertResizeInstruction(16);
        setterGetter.setValueView(this);
        updateView();
    }

    /** The value as this view shows it: numbers by Resource, an expression by its value. */
    static String textFor(Object value) {
        if (value instanceof Subtotal) {
            value = ((Subtotal) value).getResult();
        } else if (value instanceof Expression) {
            value = ((Expression) value).eval();
        }
        if (value == null) {
            return "";
        } else if (value == Operation.ERROR) {
            return Resource.getText(ResourceIDs.OperationIDs.SYS_CALC_ERROR_ID);
        } else if (value instanceof Number) {
            return Resource.formatNumber((Number) value);
        }
        return value.toString();
    }

    /** What the dragged view stands for. */
    public Object getViewsValue(ViewGlue viewGlue) {
        return viewGlue.getModelObject();
    }

    /** The dragged view's variable alias, or null when it is not one. */
    public VariableAlias getViewsVariableAlias(ViewGlue viewGlue) {
        Object model = viewGlue.getModelObject();
        return model instanceof VariableAlias ? (VariableAlias) model : null;
    }

    /** Whether a drag may start: the view sends drags and is interactive. */
    public boolean prepareToDrag(Object data) {
        return _sendDrags && isInteractive();
    }

    /** Told when a drag from this view was dropped and taken. */
    public void dragWasAccepted(DragSession session) {
    }

    /** Reads the value again and shows it. */
    public void updateView() {
        Object value = _setterGetter.getValue();
        View view = _setterGetter.createViewFor(value);
        _value = value;
        if (view != _valueView && _valueView != null && _valueView.superview() == this) {
            _valueView.removeFromSuperview();
        }
        _valueView = view;
        if (view != null) {
            _textField.removeFromSuperview();
            if (view.superview() != this) {
                addSubview(view);
            }
        } else {
            if (_textField.superview() != this) {
                addSubview(_textField);
            }
            _textField.setStringValue(textFor(value));
            if (!hasMinSize()) {
                sizeToMinSize();
            }
            _textField.setBounds(0, 0, width(), height());
        }
        setDirty(true);
    }

    public Size minSize() {
        if (hasMinSize()) {
            return super.minSize();
        } else if (_valueView != null) {
            return new Size(_valueView.bounds.maxX(), _valueView.bounds.maxY());
        }
        return _textField.minSize();
    }

    /** A fixed place and size, kept whatever the value. */
    public void setFixedBounds(int x, int y, int width, int height) {
        setMinSize(width, height);
        setBounds(x, y, width, height);
        _textField.setBounds(0, 0, width, height);
    }

    public void setEnabledBorder(Border border) {
        _enabledBorder = border;
    }

    public void setBorderedMode(boolean borderedMode) {
        _borderedMode = borderedMode;
    }

    public void setTextFont(Font font) {
        _textField.setFont(font);
    }

    /** How the text is placed across the field. */
    public void setTextJustification(int justification) {
        _justification = justification;
    }

    /** The filter asked about each key typed into the text field. */
    public void setTextFilter(TextFilter filter) {
        _filter = filter;
    }

    /** Host side: whether the view takes drops (onto the SetterGetter). */
    public boolean acceptsDrops() {
        return _acceptDrops;
    }

    /** Host side: whether the view's value can be dragged away. */
    public boolean sendsDrags() {
        return _sendDrags;
    }

    /** Host side: the value dragged out of this view, or null when no drag starts. */
    public ViewGlue dragValue() {
        if (!prepareToDrag(null)) {
            return null;
        }
        Object value = _setterGetter.getValue();
        View view = _setterGetter.createViewFor(value);
        if (view instanceof RubberBandView && ((RubberBandView) view).modelObject() != null) {
            return new ViewGlue(view, ((RubberBandView) view).modelObject());
        }
        return new ViewGlue(view != null ? view : this, value);
    }

    /** Host side: a user drops the dragged view here; true when it was taken. */
    public boolean drop(ViewGlue draggedView) {
        if (!_acceptDrops || !isInteractive() || !_setterGetter.acceptsView(draggedView)) {
            return false;
        }
        return _setterGetter.viewDropped(draggedView);
    }

    private boolean isInteractive() {
        return isEnabled() && _setterGetter.isInteractive();
    }

    public void drawView(Graphics g) {
        if (_value instanceof Expression && _textField.superview() == this) {
            _textField.setStringValue(textFor(_value));
        }
        super.drawView(g);
    }

    public void textEditingDidBegin(TextField textField) {
    }

    public void textWasModified(TextField textField) {
    }

    public boolean textEditingWillEnd(TextField textField, int endCondition, boolean contentsChanged) {
        return true;
    }

    /** Gives the typed text (a number when it reads as one) to the SetterGetter. */
    public void textEditingDidEnd(TextField textField, int endCondition, boolean contentsChanged) {
        if (contentsChanged) {
            _setterGetter.setValue(Resource.parseNumberString(textField.stringValue()));
        }
    }

    /** A SetterGetter that only shows a value: it takes no drops and no typed values. */
    public static abstract class DisplayOnlySetterGetter implements SetterGetter {
        public DisplayOnlySetterGetter() {
        }

        public void setValueView(ValueView valueView) {
        }

        public boolean acceptsView(ViewGlue draggedView) {
            return false;
        }

        public boolean viewDropped(ViewGlue droppedView) {
            return false;
        }

        public boolean setValue(Object value) {
            return false;
        }
    }

    /** Where a ValueView reads and writes its value, and what it may take. */
    public static interface SetterGetter {
        void setValueView(ValueView valueView);

        boolean isInteractive();

        boolean acceptsView(ViewGlue draggedView);

        boolean viewDropped(ViewGlue droppedView);

        View createViewFor(Object model);

        boolean setValue(Object value);

        Object getValue();
    }
}
