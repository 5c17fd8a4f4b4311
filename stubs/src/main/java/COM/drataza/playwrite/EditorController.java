/* Stand-in for the host application (not the real application): EditorController, what a plug-in
 * registers with the application (PlaywriteRoot.registerEditor) to edit objects of some classes. */
package COM.drataza.playwrite;

public interface EditorController {
    Class[] getEditedClasses();

    boolean canEdit(Object object);

    /** Opens an editor for the object, shown by the view (a double click on it). */
    boolean displayEditorFor(Object object, ViewGlue view);

    Editor getEditorFor(Object object);

    void destroyEditorFor(Object object);

    public static interface Editor {
        boolean isEditing(Object object);

        void objectChanged(Object object);
    }
}
