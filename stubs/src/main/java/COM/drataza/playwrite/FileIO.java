/* Stand-in for the host application (not the real application): FileIO. The file chooser is the
 * next line of the example's input (see PlaywriteDialog); a relative name is taken in the world
 * folder. Saving writes a temporary file and puts it in place only when the saver succeeded. */
package COM.drataza.playwrite;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ResourceBundle;

public class FileIO {
    /** Saves to fileName (or, when asked, to a name read from the input), adding the extension
     * when the name has none; the saved file, or null when cancelled or failed. */
    public static File save(boolean askForName, SafeSaver saver, ResourceBundle bundle, String messageID, String fileName, String extensionID) {
        String name = askForName ? PlaywriteDialog.ask(Resource.getText(bundle, messageID)) : fileName;
        if (name == null) {
            return null;
        }
        File file = inWorldDirectory(name);
        if (file.getName().indexOf('.') < 0) {
            file = new File(file.getPath() + Resource.getText(bundle, extensionID));
        }
        File temp = null;
        try {
            temp = File.createTempFile("save", ".tmp", file.getAbsoluteFile().getParentFile());
            boolean written;
            try (FileOutputStream fos = new FileOutputStream(temp)) {
                written = saver.writeData(fos);
            }
            if (written) {
                Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                return file;
            }
        } catch (IOException e) {
            Debug.print(true, "save failed: " + e);
        }
        if (temp != null) {
            temp.delete();
        }
        return null;
    }

    /** The file named by the next input line, or null when cancelled. */
    public static File load(ResourceBundle bundle, String messageID) {
        String name = PlaywriteDialog.ask(Resource.getText(bundle, messageID));
        return name == null ? null : inWorldDirectory(name);
    }

    private static File inWorldDirectory(String name) {
        File file = new File(name);
        return file.isAbsolute() ? file : new File(World.getWorldDirectory(), name);
    }

    /** The file's name without the extension, when it has it. */
    public static String removeNameExtension(File file, ResourceBundle bundle, String extensionID) {
        String name = file.getName();
        String extension = Resource.getText(bundle, extensionID);
        return name.endsWith(extension) && name.length() > extension.length()
                ? name.substring(0, name.length() - extension.length()) : name;
    }

    /** Does nothing: file type and creator codes have no counterpart on this system. */
    public static void setTypeAndCreator(File file, int type, int creator) {
    }

    public static interface SafeSaver {
        boolean writeData(FileOutputStream fos) throws IOException;
    }
}
