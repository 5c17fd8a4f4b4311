/* Stand-in for the host's UI toolkit (not the real toolkit): Target. */
package COM.drataza.ifc.netscape.application;

public interface Target {
    void performCommand(String command, Object data);
}
