/*
 * Shows one line of a calculator tape as one of several layouts: an operator popup, a popup with
 * an argument cell, a bare argument cell, or a red subtotal cell, chosen by `_type`. Constructors
 * and the static factories set up each layout. The package-private methods then move a line
 * between types: `BINARY_OP_TYPE` goes to `GETARG_TYPE` and then `RIGHT_TYPE`; `GETARG_TYPE` goes
 * to `LEFT_TYPE` or `MONO_ARG_TYPE`, and `unsetExpression` goes back to `GETARG_TYPE`. The inner
 * `TapeSetterGetter` reads `_type` at each call, routing the value cell's reads and writes to the
 * window's argument, an operand, or the subtotal. After each write it calls `updateCalculator`,
 * which tells the window only once the expression is valid.
 */
package COM.drataza.creator.calculator;

import COM.drataza.ifc.netscape.application.Color;
import COM.drataza.ifc.netscape.application.Popup;
import COM.drataza.ifc.netscape.application.View;
import COM.drataza.ifc.netscape.util.Enumeration;
import COM.drataza.ifc.netscape.util.Vector;
import COM.drataza.operators.Expression;
import COM.drataza.operators.NormalSubtotal;
import COM.drataza.operators.Op;
import COM.drataza.operators.OperationManager;
import COM.drataza.operators.OperationType;
import COM.drataza.operators.Subtotal;
import COM.drataza.playwrite.ASSERT;
import COM.drataza.playwrite.Debug;
import COM.drataza.playwrite.Enableable;
import COM.drataza.playwrite.GreenPopup;
import COM.drataza.playwrite.LineView;
import COM.drataza.playwrite.Tool;
import COM.drataza.playwrite.ValueView;
import COM.drataza.playwrite.VariableAlias;
import COM.drataza.playwrite.Verifiable;
import COM.drataza.playwrite.ViewGlue;
import COM.drataza.playwrite.World;
import COM.drataza.playwrite.Worldly;
import COM.drataza.unaryoperators.UnaryExpression;
import COM.drataza.unaryoperators.UnaryOperation;
import COM.drataza.unaryoperators.UnaryOperators;

/**
 * TapeExpressionView is full view for Operators somewhere in the calculator.
 * Various styles of sub-view-combinations are created for many different
 * views.
 */
class TapeExpressionView
        extends LineView
        implements Enableable, CalculatorResource.CalculatorIDs, Worldly {

    // Kinds of view this line can be.
    static final int GETARG_TYPE = 1;
    /**
     * The `_type` field holds one of these codes; until a constructor or factory assigns one it is
     * 0, which `setValue` and `getValue` treat as an error through `ASSERT`.
     */
    static final int LEFT_TYPE = 2;
    static final int RIGHT_TYPE = 3;
    static final int MONO_ARG_TYPE = 4;
    static final int MONO_MENU_TYPE = 5;
    static final int SUBTOTAL_TYPE = 6;
    static final int BINARY_OP_TYPE = 7;

    /**
     * Popup item i stands for element i, because both popup builders add items in vector order;
     * `performCommand` and `syncPopup` rely on this index match.
     */
    private static final Vector BINARY_TYPES = new Vector(20);
    /**
     * Built in the static block from `UnaryOperators.getOps()`, in the same enumeration order the
     * unary popup uses for its item indexes.
     */
    private static final Vector UNARY_TYPES;

    static {
        // fill BINARY_TYPES
        Enumeration operations = Op.getNonBooleanOps();
        // Non-boolean operations come first and boolean ones after, so every boolean operation's
        // popup index is past all the non-boolean ones.
        while (operations.hasMoreElements()) {
            BINARY_TYPES.addElement(operations.nextElement());
        }
        operations = Op.getBooleanOperationTypes();
        while (operations.hasMoreElements()) {
            BINARY_TYPES.addElement(operations.nextElement());
        }

        // fill UNARY_TYPES;
        UNARY_TYPES = new Vector(20);
        Enumeration unaryOperations = UnaryOperators.getOps();
        while (unaryOperations.hasMoreElements()) {
            UNARY_TYPES.addElement(unaryOperations.nextElement());
        }
    }

    private CalculatorWindow _calculatorWindow;
    /**
     * Null while a `GETARG_TYPE` line waits for an operation and for `SUBTOTAL_TYPE` lines;
     * `setExpression` and `unsetExpression` fill and clear it.
     */
    private Subtotal.Creator _expression;//may be null
    /**
     * Set only by the subtotal constructor; `getValue` returns it for `SUBTOTAL_TYPE` and
     * `isSubtotal` compares against it by reference.
     */
    private Subtotal _subtotal;
    private int _type;
    /**
     * Null for popup-only `BINARY_OP_TYPE` lines and after `removeRightArgument`, so `setEnabled`
     * and `updateValueView` check it first.
     */
    private CalculatorValueView _valueView;
    /**
     * Null for lines built without a popup, which are the `GETARG_TYPE`, `LEFT_TYPE`,
     * `MONO_ARG_TYPE` and `SUBTOTAL_TYPE` lines.
     */
    private Popup _popup;

    TapeExpressionView(CalculatorWindow calcWindow) {
        super(2);
        // Every other constructor and factory chains here, so `_calculatorWindow` is non-null for
        // all later calls such as `getWorld` and `updateCalculator`.
        ASSERT.isNotNull(calcWindow);
        setBorder(null);
        setTransparent(true);
        // Passing true is required: the override below refuses false and only prints a debug
        // trace.
        setMouseTransparency(true);
        _calculatorWindow = calcWindow;
    }//TapeExpressionView

    TapeExpressionView(CalculatorWindow calcWindow, int type) {
        this(calcWindow);

        // Only `GETARG_TYPE` is handled; any other code leaves `_type` at 0 and creates no value
        // view, so the line stays empty.
        switch (type) {
            case GETARG_TYPE:
                _type = GETARG_TYPE;
                _createValueView();
                break;
        }//switch

        sizeToMinSize();
    }//TapeExpressionView

    TapeExpressionView(CalculatorWindow calcWindow, OperationManager operationManager) {
        this(calcWindow);
        // A popup-only line showing the manager's current operation; its value cell is added later
        // by `addRightArgument` or `completeBinary`.
        _type = BINARY_OP_TYPE;
        _expression = operationManager;
        // Built with `enabled` false, and `buildBinaryPopup` selects the index of the manager's
        // current operation type.
        _popup = buildBinaryPopup(false, operationManager.getOperationType());
        addSubview(_popup);
    }//TapeExpressionView

    TapeExpressionView(CalculatorWindow calcWindow, Subtotal subtotal) {
        this(calcWindow);
        _type = SUBTOTAL_TYPE;
        _subtotal = subtotal;

        // Must run before the styling below, since `_createValueView` is what assigns
        // `_valueView`.
        _createValueView();

        // prevent deletion and color it red
        _valueView.disallowTool(Tool.deleteTool);
        // With both tools refused, a subtotal cell cannot be deleted or copy-placed; its drops are
        // also refused in `TapeSetterGetter.acceptsView`.
        _valueView.disallowTool(Tool.copyPlaceTool);

        _valueView.setEnabledBorder(null);
        _valueView.setBorder(null);
        _valueView.setBorderedMode(false);
        _valueView.setBackgroundColor(Color.red);

        // The cell was sized at creation with the default border; after removing borders it is
        // resized and laid out again at the origin.
        _valueView.sizeToMinSize();
        _valueView.layoutView(0, 0);
    }//TapeExpressionView

    // Makes a full view for a UnaryExpression.  The view contains both
    // a popup for the type of the operator and a view for the argument.
    TapeExpressionView(CalculatorWindow calcWindow, UnaryExpression uexp) {
        this(calcWindow);

        _type = MONO_MENU_TYPE;
        _expression = uexp;

        // `_expression` must be assigned before `syncPopup`, which asserts it is non-null and
        // selects the item matching the expression's `UnaryOperation`.
        _popup = buildUnaryPopup(false);
        syncPopup();

        _popup.setTarget(this);
        _popup.sizeToMinSize();
        _popup.setVertResizeInstruction(8);
        addSubview(_popup);
    }//TapeExpressionView

    // Creates a view for the left argument
    static TapeExpressionView createLeftArgView(CalculatorWindow calcWindow,
                                                OperationManager operationManager) {
        TapeExpressionView tev = new TapeExpressionView(calcWindow);
        // The line reads and writes the manager's left side through `TapeSetterGetter`.
        tev._expression = operationManager;
        tev._type = LEFT_TYPE;
        tev._createValueView();
        tev.sizeToMinSize();
        return tev;
    }//createLeftArgView

    // Creates a view for the right argument (along with the popup)
    static TapeExpressionView createRightArgView(CalculatorWindow calcWindow,
                                                 OperationManager operationManager) {
        TapeExpressionView tev = new TapeExpressionView(calcWindow);
        tev._expression = operationManager;
        tev._type = RIGHT_TYPE;
        // The popup is added before the value view, so it comes first among the subviews.
        tev._popup = tev.buildBinaryPopup(false, operationManager.getOperationType());
        tev.addSubview(tev._popup);
        tev._createValueView();
        tev.sizeToMinSize();
        return tev;
    }//createRightArgView

    // Makes a view without an popup for a unary expression
    static TapeExpressionView createMonoView(CalculatorWindow calcWindow,
                                             UnaryExpression uexp) {
        TapeExpressionView tev = new TapeExpressionView(calcWindow);
        tev._expression = uexp;

        // The value cell edits the unary expression's argument, and no operator popup is shown.
        tev._type = MONO_ARG_TYPE;
        tev._createValueView();
        tev.sizeToMinSize();
        return tev;
    }//createMonoView

    // Creates the value view for this line and adds it as a subview.
    private ValueView _createValueView() {
        // Make a setter/getter
        ValueView.SetterGetter vsg = new TapeSetterGetter();
        _valueView = new CalculatorValueView(vsg);
        _valueView.setTextFont(Subtotal.FONT);
        _valueView.setTransparent(false);
        _valueView.setBackgroundColor(Color.white);

        ASSERT.isNotNull(_calculatorWindow);
        // The assert here guards this owner link, which needs the window that the base constructor
        // stored.
        _valueView.setSecondOwner(_calculatorWindow);

        addSubview(_valueView);

        return _valueView;
    }//_createValueView

    void addRightArgument() {
        // Only a popup-only binary line may gain a cell; it becomes `GETARG_TYPE`, so the new cell
        // shows and sets the window's pending argument.
        ASSERT.isTrue((_type == BINARY_OP_TYPE));
        _type = GETARG_TYPE;
        _createValueView();
        sizeToMinSize();
        layoutView(0, 0);
    }//addRightArgument

    void removeRightArgument() {
        // Marked dirty before the cell is detached, so the area it covered is repainted; this
        // reverses `addRightArgument`.
        setDirty(true);
        ASSERT.isTrue((_type == GETARG_TYPE));
        _type = BINARY_OP_TYPE;
        _valueView.removeFromSuperview();
        _valueView = null;
    }//removeRightArgument

    void completeBinary() {
        // Covers both starting states: from `BINARY_OP_TYPE` it creates the cell, and from
        // `GETARG_TYPE` it reuses the one `addRightArgument` made. Either way the line ends as
        // `RIGHT_TYPE`.
        if (_type == BINARY_OP_TYPE) {
            _type = GETARG_TYPE;
            _createValueView();
        }
        ASSERT.isTrue(_type == GETARG_TYPE);
        _type = RIGHT_TYPE;
        // After the switch to `RIGHT_TYPE` the cell reads the manager's right side, so it is
        // refreshed before resizing.
        _valueView.updateView();
        sizeToMinSize();
        layoutView(0, 0);
    }//completeBinary

    boolean isSubtotal(Object object) {
        // Compares by reference, so only the exact `Subtotal` passed to the constructor matches.
        return (_subtotal == object);
    }//isSubtotal

    boolean isSubtotalType() {
        return (_type == SUBTOTAL_TYPE);
    }//isSubtotalType

    // Called when finished getting left argument.
    void setExpression(OperationManager om) {
        // Valid only on an argument line with no expression yet; the line becomes the left operand
        // of `om`, and its cell then shows `om`'s left side.
        switch (_type) {
            case GETARG_TYPE:
                ASSERT.isTrue(_expression == null);
                _expression = om;
                _type = LEFT_TYPE;
                break;
            default:
                ASSERT.isTrue(false);
                break;

        }//switch
    }//setExpression

    /**
     * Called when the existing OperationManager is backed out of.
     */
    void unsetExpression(Expression om) {
        // Reverses either `setExpression`; `om` must be the same object held now, and the line
        // again edits the window's argument.
        ASSERT.isTrue(_expression == om);
        _expression = null;
        _type = GETARG_TYPE;
    }//unsetExpression

    void setExpression(UnaryExpression uexp) {
        // Subtotal lines ignore the call and keep their type; any other line must still be
        // `GETARG_TYPE`.
        if (_type == SUBTOTAL_TYPE) {
            return;
        }
        ASSERT.isTrue(_type == GETARG_TYPE);
        _expression = uexp;
        _type = MONO_ARG_TYPE;
    }//setExpression

    private GreenPopup buildBinaryPopup(boolean enabled, OperationType opType) {
        // Stays -1 when `opType` is not among `BINARY_TYPES`.
        int selectedItem = -1;
        GreenPopup popup = new GreenPopup(enabled);
        popup.setFont(Subtotal.FONT);
        for (int i = 0; i < BINARY_TYPES.size(); i++) {
            OperationType binaryOp = (OperationType) BINARY_TYPES.elementAt(i);
            if (opType == binaryOp) {
                selectedItem = i;
            }
            String name = binaryOp.getLocalName();
            popup.addItem(name + "  ", name);
        }
        // I added two spaces so that the menu "arrow" does not overlap the text
        popup.setTarget(this);
        // The target is set before selecting, and the popup's `performCommand` is the only place
        // that reacts to selections.
        popup.selectItemAt(selectedItem);

        popup.sizeToMinSize();
        popup.setVertResizeInstruction(8);

        return popup;
    }//buildBinaryPopup

    private GreenPopup buildUnaryPopup(boolean enabled) {
        // Leaves the target and selection unset; the unary constructor sets them after calling
        // this.
        GreenPopup popup = new GreenPopup(enabled);
        popup.setFont(Subtotal.FONT);
        for (int i = 0; i < UNARY_TYPES.size(); i++) {
            UnaryOperation unaryOp = (UnaryOperation) UNARY_TYPES.elementAt(i);
            String name = unaryOp.getLocalName();
            popup.addItem(name + "  ", name);
            // I added two spaces so that the menu "arrow" does not overlap the text
        }
        return popup;
    }//buildUnaryPopup

    void syncPopup() {
        // Also needs `_popup` non-null, so only lines built with a popup may call this. When no
        // type matches, the current selection is left unchanged.
        ASSERT.isNotNull(_expression);
        if (_expression instanceof OperationManager) {
            for (int i = 0; i < BINARY_TYPES.size(); i++) {
                OperationType binaryOp = (OperationType) BINARY_TYPES.elementAt(i);
                // Binary operations are matched through `isSameOpAs`, while unary ones below are
                // matched by reference.
                if (((OperationManager) _expression).isSameOpAs(binaryOp)) {
                    _popup.selectItemAt(i);
                    return;
                }
            }
        } else if (_expression instanceof UnaryExpression) {
            for (int i = 0; i < UNARY_TYPES.size(); i++) {
                UnaryOperation unaryOp = (UnaryOperation)
                        UNARY_TYPES.elementAt(i);
                if (unaryOp == ((UnaryExpression) _expression).getUnaryOperation()) {
                    _popup.selectItemAt(i);
                    return;
                }
            }
        }
    }//syncPopup

    public void performCommand(String command, Object data) {
        // Reacts only to commands whose data is this line's own popup. The selected index maps
        // straight into `BINARY_TYPES`.
        if (data == _popup) {
            int itemSelected = _popup.selectedIndex();
            switch (_type) {
                case RIGHT_TYPE: {
                    OperationManager om = (OperationManager) _expression;
                    OperationType binaryOp = (OperationType) BINARY_TYPES.elementAt(itemSelected);
                    // The order is: change the operation, resize the popup for the new name's
                    // width, press the matching window button, then notify the window.
                    om.setOperationType(binaryOp);
                    _popup.sizeToMinSize();
                    getCalculatorWindow()
                            .depressOpButton(om);
                    updateCalculator();
                }//case
                break;
                default:
                    // Only right-argument lines may change their operator here; any other type
                    // asserts.
                    ASSERT.isTrue(false);
                    break;

            }//switch
        }//if this is from the new operator selector
    }//performCommand

    public final World getWorld() {
        return _calculatorWindow.getWorld();
    }//getWorld

    boolean acceptDrop(ViewGlue draggedView) {
        // The dragged view's model decides the result; anything that is not an `Expression` is
        // accepted.
        Object dropModel = draggedView.getModelObject();
        boolean accept = true;

        // An argument line with no expression accepts any drop, since there is nothing to test
        // against.
        if (_expression == null) {
            ASSERT.isTrue(_type == GETARG_TYPE);
            // this is ok

        } else {
            ASSERT.isTrue(_expression != dropModel);
            // Refuses the drop when the dragged model is this expression's own subtotal.
            if (_expression.getSubtotal() == dropModel) {
                accept = false;

            } else if (dropModel instanceof Expression) {
                Expression dropExp = null;
                if (dropModel instanceof Subtotal) {
                    // A subtotal from another tape is refused. One from this tape is unwrapped to
                    // its expression before the test below.
                    if (!_calculatorWindow.inThisTape((Subtotal) dropModel)) {
                        // not allowed to add things from other tapes
                        return false;
                    }
                    dropExp = ((Subtotal) dropModel).getExpression();
                } else {
                    dropExp = (Expression) dropModel;
                }

                // Accepted only when `evaluates` returns null for this line's expression. For
                // example, if the dropped subtotal wraps an expression for which `evaluates`
                // returns non-null, the drop is refused.
                accept = (dropExp.evaluates(_expression) == null);

            }

        }
        return accept;
    }//acceptDrop

    boolean syncWithDisplay() {
        // Only argument lines show the window's pending argument, so only they refresh here; the
        // return value tells the caller whether this happened.
        if (_type == GETARG_TYPE) {
            _valueView.updateView();
            return true;
        }
        return false;
    }//syncWithDisplay

    void updateCalculator(Object value) {
        // An argument line passes the value to the window before the general notification.
        if (_type == GETARG_TYPE) {
            _calculatorWindow.setArgument(value);
        }
        updateCalculator();
    }

    void updateCalculator() {
        // Only notify the window once there is a valid expression.
        if (_expression != null && ((Verifiable) _expression).isValid()) {
            _calculatorWindow.expressionChanged(_expression);
        }
    }//updateCalculator

    CalculatorWindow getCalculatorWindow() {
        return _calculatorWindow;
    }//getCalculatorWindow

    /**
     * An inner class, so each method sees the outer line's current `_type`, `_expression` and
     * `_calculatorWindow`; its own `_valueView` hides the outer field.
     */
    class TapeSetterGetter implements ValueView.SetterGetter {
        private ValueView _valueView = null;

        public World getWorld() {
            return _calculatorWindow.getWorld();
        }//getWorld

        public void setValueView(ValueView valueView) {
            // Stored so that `viewDropped` can read the dropped view's value through the cell it
            // belongs to.
            _valueView = valueView;
        }//setValueView

        public boolean isInteractive() {
            // The cell is interactive only while the calculator window is enabled.
            return _calculatorWindow.isEnabled();
        }//isInteractive

        public boolean acceptsView(ViewGlue draggedView) {
            // Subtotal cells refuse every drop before the general rules in `acceptDrop` run.
            if (_type == SUBTOTAL_TYPE) {
                return false;
            }
            return TapeExpressionView.this.acceptDrop(draggedView);
        }//acceptsView

        public boolean viewDropped(ViewGlue droppedView) {
            Object droppedValue = _valueView.getViewsValue(droppedView);
            // The dropped value goes through `copyIfRandom` before it is stored by `setValue`.
            droppedValue = _calculatorWindow.copyIfRandom(droppedValue);
            return setValue(droppedValue);
        }//viewDropped

        public View createViewFor(Object model) {
            // Returns null for any model that is not a `VariableAlias`.
            View v = null;
            if (model instanceof VariableAlias) {
                v = ((VariableAlias) model).createBestCaseView();
            }
            return v;
        }//createViewFor

        public boolean setValue(Object value) {
            // Routes the write by the line's current type. Only a subtotal line returns false, and
            // then it skips `updateCalculator`.
            switch (_type) {
                case GETARG_TYPE:
                    _calculatorWindow.setArgument(value);
                    break;
                case LEFT_TYPE:
                    ((OperationManager) _expression).setLeftSide(value);
                    break;
                case RIGHT_TYPE:
                    ((OperationManager) _expression).setRightSide(value);
                    break;
                case MONO_ARG_TYPE:
                    ((UnaryExpression) _expression).setArgument(value);
                    break;
                case SUBTOTAL_TYPE:
                    return false;
                default:
                    ASSERT.isTrue(false);
                    break;

            }//switch
            updateCalculator(value);
            return true;
        }//setValue

        public Object getValue() {
            // The read side of `setValue`; the same type selects the same target, and subtotal
            // lines return the subtotal itself.
            switch (_type) {
                case GETARG_TYPE:
                    return _calculatorWindow.getArgument();
                case LEFT_TYPE:
                    return ((OperationManager) _expression).getLeftSide();
                case RIGHT_TYPE:
                    return ((OperationManager) _expression).getRightSide();
                case MONO_ARG_TYPE:
                    return ((UnaryExpression) _expression).getArgument();
                case SUBTOTAL_TYPE:
                    return _subtotal;
                default:
                    ASSERT.isTrue(false);
                    break;
            }//switch
            return null;
        }//getValue

    }//TapeSetterGetter

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Border and transparency are reset after the superclass call, keeping the line borderless
        // and see-through whatever its enabled state.
        setBorder(null);
        setTransparent(true);
        if (_valueView != null) {
            // An enabled cell is opaque and shows its background; a disabled one is transparent.
            _valueView.setEnabled(enabled);
            // Note: _valueView's transparency must also
            // change if the bg changes color.

            _valueView.setTransparent(!enabled);
        }//if
    }//setEnabled

    public void setMouseTransparency(boolean transparent) {
        // Refuses false: it prints a debug message and a stack trace and leaves the setting
        // unchanged. True is passed to the superclass.
        if (transparent == false) {
            Debug.print(true, "er, thou shalt not receive mouse events!");
            Debug.stackTrace();
        } else {
            super.setMouseTransparency(true);
        }//not transparent
    }//setMouseTransparency

    // Mark both the old and the new bounds dirty in the superview
    public void setBounds(int x, int y, int w, int h) {
        // The old bounds are dirtied before the move and the new ones after it, so both the
        // vacated and the new area repaint; nothing is dirtied while detached.
        if (superview() != null) {
            superview().addDirtyRect(bounds);
        }
        super.setBounds(x, y, w, h);
        if (superview() != null) {
            superview().addDirtyRect(bounds);
        }
    }//setBounds

    void updateValueView() {
        // Lines without a cell do nothing. For a `NormalSubtotal`, the cell is refreshed first and
        // then `reevaluate` is called.
        if (_valueView != null) {
            _valueView.updateView();
            if (isSubtotalType() &&
                    (_subtotal instanceof NormalSubtotal)) {
                NormalSubtotal ns = (NormalSubtotal) _subtotal;
                ns.reevaluate();
            }

        }
    }//updateValueView

}//TapeExpressionView
