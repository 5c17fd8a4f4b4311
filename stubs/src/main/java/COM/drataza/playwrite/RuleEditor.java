/* Stand-in for the host application (not the real application): RuleEditor, the window where a
 * user records and edits a rule. It shows the control buttons that plug-ins add
 * (addControlViewButton) and the rule's result: a view that takes an expression dropped into it.
 * Its state (recording, editing, viewing, closed) is the application's one rule editor state;
 * each change is told to the state watchers. */
package COM.drataza.playwrite;

import COM.drataza.ifc.netscape.application.Button;
import COM.drataza.ifc.netscape.application.View;
import COM.drataza.ifc.netscape.util.Vector;
import COM.drataza.operators.Expression;

public class RuleEditor extends PlaywriteWindow {
    private static final Vector _controlButtons = new Vector(4);
    private static final Vector _ruleEditors = new Vector(1);
    private static Object _state = State.CLOSED_STATE;

    private final Vector _stateWatchers = new Vector(4);
    private final Vector _rules = new Vector(4);
    private int _rule;
    private final View _controlView = new View();
    private final ValueView _ruleView;

    /** Host side: a rule editor of the world with two empty rules, showing the first, recording. */
    public RuleEditor(World world) {
        super(20, 20, 320, 80, world);
        setTitle("Rule Editor");
        _ruleEditors.addElement(this);
        addSubview(_controlView);
        _controlView.setBounds(0, 0, 320, 30);
        for (int i = 0; i < _controlButtons.size(); i++) {
            addControlButton((Button) _controlButtons.elementAt(i));
        }
        _rules.addElement(new Expression[1]);
        _rules.addElement(new Expression[1]);
        _ruleView = new ValueView(new RuleSetterGetter(), true, false, null);
        _ruleView.setFixedBounds(4, 40, 300, 24);
        addSubview(_ruleView);
        _state = State.RECORDING_STATE;
    }

    /** Puts the button on the control view of every rule editor, made and to be made. */
    public static void addControlViewButton(Button button) {
        _controlButtons.addElement(button);
        for (int i = 0; i < _ruleEditors.size(); i++) {
            ((RuleEditor) _ruleEditors.elementAt(i)).addControlButton(button);
        }
    }

    private void addControlButton(Button button) {
        int x = 4;
        for (int i = 0; i < _controlView.subviews().size(); i++) {
            x = Math.max(x, ((View) _controlView.subviews().elementAt(i)).bounds.maxX() + 4);
        }
        button.moveTo(x, 3);
        _controlView.addSubview(button);
    }

    public static boolean isRecordingOrEditing() {
        return _state == State.RECORDING_STATE || _state == State.EDITING_STATE;
    }

    public void addStateWatcher(StateWatcher watcher) {
        _stateWatchers.addElementIfAbsent(watcher);
    }

    public void removeStateWatcher(StateWatcher watcher) {
        _stateWatchers.removeElementIdentical(watcher);
    }

    /** Host side: the state now. */
    public static Object state() {
        return _state;
    }

    /**
     * Host side: a user changes the editor's state. SET_RULE shows the next rule and NEW_RULE a
     * new one, both for viewing; closing hides the window, any other state shows it. Every state
     * watcher is told.
     */
    public void changeState(Object newState, Object transition) {
        if (transition == State.NEW_RULE) {
            _rules.addElement(new Expression[1]);
            _rule = _rules.size() - 1;
        } else if (transition == State.SET_RULE) {
            _rule = (_rule + 1) % _rules.size();
        }
        Object oldState = _state;
        _state = newState;
        _ruleView.updateView();
        Vector watchers = new Vector(_stateWatchers.size());
        for (int i = 0; i < _stateWatchers.size(); i++) {
            watchers.addElement(_stateWatchers.elementAt(i));
        }
        for (int i = 0; i < watchers.size(); i++) {
            ((StateWatcher) watchers.elementAt(i)).stateChanged(this, oldState, transition, newState);
        }
        if (newState == State.CLOSED_STATE) {
            hide();
        } else if (!isVisible()) {
            show();
        }
    }

    /** Host side: the expression of the rule shown, or null. */
    public Expression ruleExpression() {
        return ((Expression[]) _rules.elementAt(_rule))[0];
    }

    /** Host side: the view of the rule's expression (it takes drops while recording or editing). */
    public ValueView ruleView() {
        return _ruleView;
    }

    /** The rule's expression: any dropped expression, while recording or editing. */
    private class RuleSetterGetter extends ValueView.DisplayOnlySetterGetter {
        public boolean isInteractive() {
            return isRecordingOrEditing();
        }

        public boolean acceptsView(ViewGlue draggedView) {
            return draggedView.getModelObject() instanceof Expression;
        }

        public boolean viewDropped(ViewGlue droppedView) {
            ((Expression[]) _rules.elementAt(_rule))[0] = (Expression) droppedView.getModelObject();
            _ruleView.updateView();
            return true;
        }

        public View createViewFor(Object model) {
            return null;
        }

        public Object getValue() {
            return _rules.size() == 0 ? null : ruleExpression();
        }
    }

    /** The rule editor's states, and the transitions between rules. */
    public static interface State {
        Object RECORDING_STATE = "recording";

        Object EDITING_STATE = "editing";

        Object VIEWING_STATE = "viewing";

        Object CLOSED_STATE = "closed";

        /** Another rule was set into the editor. */
        Object SET_RULE = "set rule";

        /** A new rule was set into the editor. */
        Object NEW_RULE = "new rule";
    }
}
