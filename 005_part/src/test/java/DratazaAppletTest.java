/*
 * Runs DratazaApplet the way a browser would, in a new class loader for each start. One proxy acts
 * as both AppletStub and AppletContext: it serves the page parameters, a fixed document base and a
 * record of showDocument calls. The tests set the player.version and java.version system
 * properties to choose the environment, and restore puts them back after each test. Naming a class
 * as hidden makes it fail to load, so a test can run without the player or without an inner
 * applet. Each result is checked as the applet's AWT tree flattened into one string.
 */
import static org.junit.Assert.assertEquals;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;

/** DratazaApplet started as a browser does: a stub giving the page's parameters, init, start. */
public class DratazaAppletTest {
    /**
     * Passed as a hidden class to run the applet as on a machine without the player.
     */
    static final String VERSION = "COM.drataza.playwrite.PlaywriteVersion";
    /**
     * Read when the test instance is built, so restore can undo the java.version that
     * innerAppletChoiceAndItsParameters sets.
     */
    final String javaVersion = System.getProperty("java.version");
    /**
     * Each URL given to showDocument, in call order; start does not clear it, so counts build up
     * over several starts in one test.
     */
    final List<String> documents = new ArrayList<>();
    final Map<String, String> params = new HashMap<>();
    Applet applet;

    @After
    public void restore() {
        // Cleared rather than restored, so a later test sees no player.version unless it sets one.
        System.clearProperty("player.version");
        System.setProperty("java.version", javaVersion);
    }

    /** Starts a DratazaApplet with the page parameters name=value; the hidden classes are absent. */
    String start(String page, String... hidden) throws Exception {
        params.clear();
        for (String p : page.split(" "))
            if (!p.isEmpty()) params.put(p.substring(0, p.indexOf('=')), p.substring(p.indexOf('=') + 1));
        ClassLoader parent = getClass().getClassLoader();
        // Loads each class whose name starts with DratazaApplet anew from the parent's bytes, so
        // every start gets fresh static state, and the classes it refers to resolve through this
        // loader; hidden names fail here before any delegation.
        ClassLoader loader = new ClassLoader(parent) {
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (Arrays.asList(hidden).contains(name)) throw new ClassNotFoundException(name);
                if (!name.startsWith("DratazaApplet")) return super.loadClass(name, resolve);
                // The lock and the findLoadedClass check keep a class from being defined twice in
                // this loader, which defineClass would reject.
                synchronized (getClassLoadingLock(name)) {
                    Class<?> c = findLoadedClass(name);
                    if (c != null) return c;
                    try (InputStream in = parent.getResourceAsStream(name + ".class")) {
                        byte[] b = in.readAllBytes();
                        return defineClass(name, b, 0, b.length);
                    } catch (java.io.IOException e) {
                        throw new ClassNotFoundException(name, e);
                    }
                }
            }
        };
        // Built by reflection through the loader so that its class lookups pass the hidden check.
        applet = (Applet) loader.loadClass("DratazaApplet").getDeclaredConstructor().newInstance();
        // getAppletContext returns the proxy itself, so context calls reach the same handler;
        // methods not listed return null.
        applet.setStub((AppletStub) Proxy.newProxyInstance(parent,
                new Class<?>[] {AppletStub.class, AppletContext.class}, (proxy, m, a) -> {
                    switch (m.getName()) {
                        case "getParameter": return params.get(a[0]);
                        // Install tests expect this base to follow '?' after InstallerURL.
                        case "getDocumentBase": return new URL("http://site/page.html");
                        case "getAppletContext": return proxy;
                        case "showDocument": documents.add(a[0].toString()); return null;
                        case "isActive": return true;
                        default: return null;
                    }
                }));
        applet.init();
        applet.start();
        return shown(applet);
    }

    /** What c shows: inner applets' class names, labels' texts, [buttons' labels]. */
    static String shown(Component c) {
        // Depth first: a label adds "text|", a button adds "[label]|", and a nested applet is
        // prefixed with its simple class name and ':'. For example, an inner AppletBridge2 holding
        // label demo gives "AppletBridge2:demo|". The outer applet gets no prefix.
        String s = "";
        if (c instanceof Label) s = ((Label) c).getText() + "|";
        if (c instanceof Button) s = "[" + ((Button) c).getLabel() + "]|";
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
                s += (child instanceof Applet ? child.getClass().getSimpleName() + ":" : "") + shown(child);
        return s;
    }

    /**
     * Fires ACTION_PERFORMED on every button in the tree, not only the first.
     */
    static void click(Component c) {
        if (c instanceof Button) c.dispatchEvent(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, ""));
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) click(child);
    }

    @Test
    public void promptsToInstallAMissingPlayerAndTheButtonGoesToTheInstaller() throws Exception {
        // Nothing is opened until the button is pressed.
        assertEquals("To view this section, you need to|install the free Drataza Web Player.|[Install software]|",
                start("World=demo InstallerURL=http://site/install", VERSION));
        assertEquals(List.of(), documents);
        click(applet);
        assertEquals(List.of("http://site/install?http://site/page.html"), documents);
    }

    @Test
    public void installRemediesAndAutoInstall() throws Exception {
        // Installed 1.0 against needed 1.1 gives the update prompt; with AutoInstall=false the
        // prompt is shown instead of going to the installer.
        System.setProperty("player.version", "1.0");
        assertEquals("To view this section, you need to|update to Drataza Player V1.1.|[Install software]|",
                start("World=demo VersionNeeded=1.1 AutoInstall=false"));
        assertEquals("To view this section, you need to|install Drataza Creator.  A free evaluation version is available.|[Install software]|",
                start("World=demo ApplicationClass=CreatorApplet", VERSION));
        // AutoInstall=TRUE in upper case still installs at once: nothing is shown and the
        // installer URL is opened.
        assertEquals("", start("World=demo AutoInstall=TRUE InstallerURL=http://site/install", VERSION));
        assertEquals(List.of("http://site/install?http://site/page.html"), documents);
        // a missing InstallerURL is only logged
        assertEquals("", start("World=demo AutoInstall=true", VERSION));
        // Still one entry, because the start without InstallerURL opens nothing.
        assertEquals(1, documents.size());
    }

    /** needed, installed, whether the player must be updated: parts are hex, compared in order. */
    @Test
    public void versionRules() throws Exception {
        // Each case reads "needed installed expected". Parts are compared as hex, e.g. "1.2 1.10":
        // 2 is less than 0x10 (16), so no update; "1.0 0.ff": 1 is greater than 0, so an update is
        // needed.
        String[] cases = {
            "1.0 1.0 no", "1.0 1.0.7 no", "1.2 1.10 no", "1.5 2.0 no", "f 10 no",
            "2.1.3 2.1 yes", "10 f yes", "a 9 yes", "1.0 0.ff yes",
            "1.beta 1.alpha yes", "alpha.2 beta.1 yes", "alpha.1 beta.2 no", "beta.1 beta.2 no"};
        for (String c : cases) {
            String[] v = c.split(" ");
            System.setProperty("player.version", v[1]);
            String shown = start("World=demo VersionNeeded=" + v[0]);
            // The case string is the message, so a failure names its case.
            assertEquals(c, v[2].equals("yes"), shown.contains("update to Drataza Player V" + v[0]));
        }
        // An empty installed version is expected to get the install prompt, not the update prompt.
        System.setProperty("player.version", "");
        assertEquals("To view this section, you need to|install the free Drataza Web Player.|[Install software]|",
                start("World=demo VersionNeeded=1"));
    }

    @Test
    public void handsOffToTheInnerApplet() throws Exception {
        assertEquals("AppletBridge2:demo|", start("World=demo VersionNeeded=1.0"));
        params.put("World", "other");
        // The cycle stop, paint(null), then init again must not fail, and init must pick up the
        // changed World.
        applet.stop();
        applet.paint(null);
        applet.init();
        assertEquals("AppletBridge2:other|", shown(applet));
    }

    @Test
    public void innerAppletChoiceAndItsParameters() throws Exception {
        assertEquals("Client:demo2|", start("ServerWorld=demo2", VERSION));
        // the player is only wanted with ServerWorld: without it the client runs, World means ServerWorld
        assertEquals("Client:demo2|", start("World=demo ServerWorld=demo2", VERSION));
        assertEquals("AppletBridge2:demo|", start("World=demo ServerWorld=demo2"));
        // Under Java 1.1.8 the inner applet is expected to be AppletBridge rather than
        // AppletBridge2.
        System.setProperty("java.version", "1.1.8");
        assertEquals("AppletBridge:demo|", start("World=demo"));
        // With AppletBridge hidden nothing is shown, and paint and stop must still not throw.
        assertEquals("", start("World=demo", "AppletBridge"));
        applet.paint(null);
        applet.stop();
    }

    @Test
    public void parameterInfoListsTheFiveParameters() throws Exception {
        start("ServerWorld=demo2");
        List<String> names = new ArrayList<>();
        for (String[] info : applet.getParameterInfo()) names.add(info[0]);
        // The order matters as well as the names.
        assertEquals(List.of("VersionNeeded", "AutoInstall", "InstallerURL", "World", "ServerWorld"), names);
    }
}
