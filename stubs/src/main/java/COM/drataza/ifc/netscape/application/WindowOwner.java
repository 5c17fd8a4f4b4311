/* Stand-in for the host's UI toolkit (not the real toolkit): WindowOwner. */
package COM.drataza.ifc.netscape.application;

public interface WindowOwner {
    boolean windowWillShow(Window window);

    void windowDidShow(Window window);

    boolean windowWillHide(Window window);

    void windowDidHide(Window window);

    void windowDidBecomeMain(Window window);

    void windowDidResignMain(Window window);

    void windowWillSizeBy(Window window, Size deltaSize);
}
