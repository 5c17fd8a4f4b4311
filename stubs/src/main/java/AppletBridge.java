/*
 * Stand-in for the standalone player's applet AppletBridge (not the real player): shows the World
 * parameter it reads through its stub, as the server-based Client stand-in does.
 */
public class AppletBridge extends COM.drataza.simmer.client.Client {
}
