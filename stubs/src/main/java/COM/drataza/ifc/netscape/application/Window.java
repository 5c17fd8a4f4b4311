/* Stand-in for the host's UI toolkit (not the real toolkit): Window. */
package COM.drataza.ifc.netscape.application;

public interface Window {
    Rect bounds();

    void hide();
}
