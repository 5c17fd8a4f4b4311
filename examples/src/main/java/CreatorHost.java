import COM.drataza.playwrite.PlaywriteDialog;

/**
 * Does the host application's part for the four plug-ins: starts them as the host does, makes a
 * world with a rule editor in recording state, then reads one command a line from standard input
 * (see README) and prints what changed.
 */
public class CreatorHost {

    public static void main(String[] args) throws Exception {
        start();
        String line;
        while ((line = PlaywriteDialog.input.readLine()) != null) {
            line = line.trim();
            if (line.length() == 0 || line.startsWith("#")) continue;
            if (line.equals("quit")) break;
            int space = line.indexOf(' ');
            String command = space < 0 ? line : line.substring(0, space);
            String arg = space < 0 ? "" : line.substring(space + 1);
            System.out.println("> " + line);
            try {
                run(command, arg);
            } catch (RuntimeException e) {
                System.out.println("failed: " + e);
            }
        }
    }

    /** Calls each plug-in's initExtension and makes the world and its rule editor. */
    static void start() {
    }

    static void run(String command, String arg) {
        switch (command) {
            // calculator commands: click type enter choose move show var drop drag edit rule
            // graph commands: graph set get draw
            default:
                System.out.println("unknown command: " + command);
        }
    }
}
