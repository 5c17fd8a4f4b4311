/* Stand-in for the host application (not the real application): PlaywriteRoot, the application
 * object (the toolkit Application itself), with the editors, classes and character prototypes that
 * plug-ins register. Its event thread is the thread that made it. */
package COM.drataza.playwrite;

import COM.drataza.ifc.netscape.application.Application;
import COM.drataza.ifc.netscape.application.RootView;
import COM.drataza.ifc.netscape.util.Vector;

public class PlaywriteRoot extends Application {
    private static RootView _mainRootView;

    private final Thread _eventThread = Thread.currentThread();
    private final Vector _editors = new Vector(4);

    /** The application: Application.application(), made as a PlaywriteRoot when it is not one. */
    public static PlaywriteRoot app() {
        Application application = Application.application();
        return application instanceof PlaywriteRoot ? (PlaywriteRoot) application : new PlaywriteRoot();
    }

    public static ClassRegistry getClassRegistry() {
        return ClassRegistry.REGISTRY;
    }

    /** The screen the windows are on, 1024 x 768. */
    public static RootView getMainRootView() {
        if (_mainRootView == null) {
            _mainRootView = new RootView();
            _mainRootView.setBounds(0, 0, 1024, 768);
        }
        return _mainRootView;
    }

    public static void registerCharacterPrototype(Class prototypeClass) {
        ClassRegistry.REGISTRY._prototypes.addElementIfAbsent(prototypeClass);
    }

    public static void deregisterPrototype(Class prototypeClass) {
        ClassRegistry.REGISTRY._prototypes.removeElementIdentical(prototypeClass);
    }

    /** Extended key events (every typed key) are on. */
    public boolean handleExtendedKeyEvent() {
        return true;
    }

    public boolean inEventThread() {
        return Thread.currentThread() == _eventThread;
    }

    public void registerEditor(EditorController editorController) {
        _editors.addElementIfAbsent(editorController);
    }

    /** Host side: the first registered editor controller for the object's class that can edit it. */
    public EditorController editorControllerFor(Object object) {
        for (int i = 0; i < _editors.size(); i++) {
            EditorController controller = (EditorController) _editors.elementAt(i);
            Class[] classes = controller.getEditedClasses();
            for (int j = 0; j < classes.length; j++) {
                if (classes[j].isInstance(object) && controller.canEdit(object)) {
                    return controller;
                }
            }
        }
        return null;
    }

    /**
     * Host side: a double click on the view of an object. An editor already open for it is kept,
     * else its controller opens one. False when nothing edits the object.
     */
    public boolean edit(Object object, ViewGlue view) {
        EditorController controller = editorControllerFor(object);
        if (controller == null) {
            return false;
        }
        return controller.getEditorFor(object) != null || controller.displayEditorFor(object, view);
    }

    /** The classes plug-ins registered, with the version they store, and the character prototype classes. */
    public static class ClassRegistry {
        static final ClassRegistry REGISTRY = new ClassRegistry();
        private final java.util.Map<Class, Integer> _versions = new java.util.HashMap<Class, Integer>();
        private final java.util.Map<Class, Object> _plugins = new java.util.HashMap<Class, Object>();
        final Vector _prototypes = new Vector(4);

        public void registerClass(Class cls, int storeVersion, Object pluginID) {
            _versions.put(cls, storeVersion);
            _plugins.put(cls, pluginID);
        }

        /** Only the plug-in that registered a class takes it out. */
        public void deregister(Class cls, Object pluginID) {
            if (_plugins.containsKey(cls) && java.util.Objects.equals(_plugins.get(cls), pluginID)) {
                _versions.remove(cls);
                _plugins.remove(cls);
            }
        }

        /** The version a registered class stores, 0 when not registered. */
        public int versionOf(Class cls) {
            Integer version = _versions.get(cls);
            return version != null ? version : 0;
        }

        /** The character prototype classes the application offers. */
        public Vector characterPrototypes() {
            return _prototypes;
        }
    }
}
