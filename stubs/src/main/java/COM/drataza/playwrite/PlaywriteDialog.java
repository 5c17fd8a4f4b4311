/* Stand-in for the host application (not the real application): PlaywriteDialog. Instead of a
 * window it prints its message and takes the next line of the example's input as the typed text;
 * an empty line or the end of input is the cancel button. */
package COM.drataza.playwrite;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ResourceBundle;

public class PlaywriteDialog {
    /** Where dialogs and file choosers read their answer: the example's input, a line each. */
    public static BufferedReader input = new BufferedReader(new InputStreamReader(System.in));

    static final String CANCEL = "command c";
    static final String OK = "command o";

    private final String _answer;
    private final String _typedText;

    private PlaywriteDialog(String answer, String typedText) {
        _answer = answer;
        _typedText = typedText;
    }

    /** Prints the message and reads the answer line; null for cancel. */
    static String ask(String message) {
        System.out.println(message);
        try {
            String line = input.readLine();
            return line == null || line.trim().length() == 0 ? null : line.trim();
        } catch (IOException e) {
            return null;
        }
    }

    public static PlaywriteDialog createInteractiveDialog(ResourceBundle bundle, String dialogID) {
        String line = ask(Resource.getText(bundle, dialogID));
        return line == null ? new PlaywriteDialog(CANCEL, "") : new PlaywriteDialog(OK, line);
    }

    /** The command of the button that closed the dialog ("command c" is cancel). */
    public String getAnswer() {
        return _answer;
    }

    public String getTypedText() {
        return _typedText;
    }
}
