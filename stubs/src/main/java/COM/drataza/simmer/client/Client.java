/*
 * Stand-in for the server-based player's applet (not the real player): shows the World parameter
 * it reads through its stub. AppletBridge and AppletBridge2 extend it.
 */
package COM.drataza.simmer.client;

import java.applet.Applet;
import java.awt.Label;

public class Client extends Applet {
    public void init() {
        removeAll();
        add(new Label(getParameter("World")));
    }
}
