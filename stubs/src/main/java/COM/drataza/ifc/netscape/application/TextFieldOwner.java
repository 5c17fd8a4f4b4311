/* Stand-in for the host's UI toolkit (not the real toolkit): TextFieldOwner. */
package COM.drataza.ifc.netscape.application;

public interface TextFieldOwner {
    void textEditingDidBegin(TextField textField);

    void textWasModified(TextField textField);

    boolean textEditingWillEnd(TextField textField, int endCondition, boolean contentsChanged);

    void textEditingDidEnd(TextField textField, int endCondition, boolean contentsChanged);
}
