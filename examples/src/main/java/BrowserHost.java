/*
 * Hosts DratazaApplet in an AWT Frame, with the host object serving as both AppletStub and
 * AppletContext, so parameters, the document base and showDocument requests all come back to it.
 * The steps run in a browser's order: setStub, init, show, start. After start, the host prints the
 * component tree and, with --click, fires the button's action before stop and destroy.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Does the browser's part for DratazaApplet: arguments name=value are the page's parameters,
 * --page=URL the page's URL (default: page.html in the current folder), --click presses the
 * "Install software" button. Shows the applet in a window, calls init and start, prints each
 * showDocument request and what the applet shows, then exits.
 */
public class BrowserHost implements AppletStub, AppletContext {
    /**
     * Filled by main; a repeated name keeps its last value.
     */
    private final Map<String, String> params = new HashMap<>();
    private URL page;
    /**
     * Set before setStub, so appletResize and getApplets can use it.
     */
    private Applet applet;

    public static void main(String[] args) throws Exception {
        BrowserHost host = new BrowserHost();
        // Set before arguments are read, so --page can replace it.
        host.page = new File("page.html").getAbsoluteFile().toURI().toURL();
        boolean click = false;
        for (String arg : args) {
            // A name=value argument needs '=' after its first character: "a=b=c" gives name a and
            // value "b=c", while "=x" or "foo" throws. --page= is tested first so it never becomes
            // a parameter; 7 is its length.
            if (arg.equals("--click")) click = true;
            else if (arg.startsWith("--page=")) host.page = new URL(arg.substring(7));
            else if (arg.indexOf('=') > 0)
                host.params.put(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
            else throw new IllegalArgumentException("not name=value: " + arg);
        }
        host.applet = new DratazaApplet();
        // The stub must be in place before init so getParameter works there.
        host.applet.setStub(host);
        Frame frame = new Frame("BrowserHost: " + host.page);
        frame.add(host.applet);
        frame.setSize(500, 200);
        host.applet.init();
        frame.setVisible(true);
        host.applet.start();
        // Lays out the components the applet added during init and start before they are printed.
        frame.validate();
        print(host.applet, "");
        if (click) {
            // The first depth-first match, or null.
            Button install = find(host.applet, "Install software");
            System.out.println(install == null ? "no Install software button" : "click: Install software");
            if (install != null)
                install.dispatchEvent(new ActionEvent(install, ActionEvent.ACTION_PERFORMED, install.getActionCommand()));
        }
        host.applet.stop();
        host.applet.destroy();
        frame.dispose();
        // Ends the process even if AWT threads are still alive.
        System.exit(0);
    }

    /** Prints the applets, labels and buttons under c, indented by depth. */
    static void print(Component c, String indent) {
        // Only an applet indents its children, by two spaces; labels and buttons print at their
        // parent's depth.
        if (c instanceof Applet) System.out.println(indent + "applet " + c.getClass().getName());
        else if (c instanceof Label) System.out.println(indent + "label: " + ((Label) c).getText());
        else if (c instanceof Button) System.out.println(indent + "button: " + ((Button) c).getLabel());
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
                print(child, c instanceof Applet ? indent + "  " : indent);
    }

    static Button find(Component c, String label) {
        if (c instanceof Button && label.equals(((Button) c).getLabel())) return (Button) c;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                Button b = find(child, label);
                if (b != null) return b;
            }
        return null;
    }

    // AppletStub
    public boolean isActive() { return true; }
    public URL getDocumentBase() { return page; }
    public URL getCodeBase() {
        // Resolves "." against the page, e.g. file:/dir/page.html gives file:/dir/; a malformed
        // result falls back to the page.
        try { return new URL(page, "."); } catch (java.net.MalformedURLException e) { return page; }
    }
    public String getParameter(String name) { return params.get(name); }
    public AppletContext getAppletContext() { return this; }
    public void appletResize(int width, int height) { applet.setSize(width, height); }

    // AppletContext
    public void showDocument(URL url) { System.out.println("showDocument: " + url); }
    public void showDocument(URL url, String target) { System.out.println("showDocument: " + url + " " + target); }
    public void showStatus(String status) { System.out.println("status: " + status); }
    /**
     * Only the one hosted applet is known: lookup by name always finds nothing.
     */
    public Applet getApplet(String name) { return null; }
    public Enumeration<Applet> getApplets() { return Collections.enumeration(Collections.singleton(applet)); }
    public AudioClip getAudioClip(URL url) { return null; }
    public Image getImage(URL url) { return null; }
    /**
     * Streams are not kept: setStream drops its input and getStream returns null.
     */
    public void setStream(String key, InputStream stream) { }
    public InputStream getStream(String key) { return null; }
    public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
