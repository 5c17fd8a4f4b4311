/*
 * Stand-in for the installed player's version class (not the real player). The installed version
 * is the system property player.version (default "1.0"); an empty player.version stands for a
 * player that is not installed: then no instance can be made (the applet only makes one when the
 * page gives VersionNeeded).
 */
package COM.drataza.playwrite;

public class PlaywriteVersion {
    private final String version = System.getProperty("player.version", "1.0");

    public PlaywriteVersion() {
        if (version.isEmpty()) throw new IllegalStateException("no player installed");
    }

    public String toString() {
        return version;
    }
}
