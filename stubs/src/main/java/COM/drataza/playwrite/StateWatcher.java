/* Stand-in for the host application (not the real application): StateWatcher, told of each state
 * change of what it watches (the rule editor's RuleEditor.State constants). */
package COM.drataza.playwrite;

public interface StateWatcher {
    void stateChanged(Object target, Object oldState, Object transition, Object newState);
}
