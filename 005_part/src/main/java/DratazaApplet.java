import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;

// Extension to Applet which looks at the client machine to decide
// what to do when it starts.  Possibilities are:
//
// - ask user to install software.
// - create a normal browser applet (running either standalone or server-
//   based simulation)
// - do nothing
//
// By placing this "stub", we avoid a problem with the browser trying
// to load all the associated classes, some of which may not exist on
// the client.
public class DratazaApplet extends Applet implements ActionListener{

    /** Full name of class to be checked for version */
    private static final String classNeeded =
                       "COM.drataza.playwrite.PlaywriteVersion";

    private static final String standaloneClassV1 = "AppletBridge";
    private static final String standaloneClassV2 = "AppletBridge2";
    private static final String serverBasedClass = "COM.drataza.simmer.client.Client";

    static final String STANDALONE_WORLD_PARAM = "World";
    static final String SERVER_BASED_WORLD_PARAM = "ServerWorld";
    static final String APPLICATION_PARAM = "ApplicationClass";
    static final String VERSION_NEEDED_PARAM = "VersionNeeded";
    static final String AUTO_INSTALL_PARAM = "AutoInstall";
    static final String INSTALLER_URL_PARAM = "InstallerURL";


    private Applet innerApplet;
    private boolean handedOff;

    private boolean autoInstall;
    private Button installButton;
    private String remedy;
    private String creatorRemedy;

    public DratazaApplet() {
        innerApplet = null;
        handedOff = false;
        autoInstall = false;
        installButton = null;
        remedy = "install the free Drataza Web Player.";
        creatorRemedy =
            "install Drataza Creator.  A free evaluation version is available.";
    }


    // Perform package-dependent initialization on behalf of inner applet
    public void init() {
        String standaloneWorld;
        String serverBasedWorld;
        String version;
        String autoInstallParameter;
        boolean needStandalonePlayer = false;
        boolean wantStandalonePlayer = false;
        boolean haveStandalonePlayer = false;

        // After a handoff the inner applet owns the lifecycle, so a repeated init only forwards
        // the call.
        if (handedOff) {
            innerApplet.init();
            return;
        }

        // Get list of parameters
        standaloneWorld = getParameter(STANDALONE_WORLD_PARAM);
        serverBasedWorld = getParameter(SERVER_BASED_WORLD_PARAM);
	// Only a World parameter asks for the standalone player; with ServerWorld also given it is
	// merely wanted, and a failed check falls back to the server-based client instead of prompting
	// for installation.
	if (standaloneWorld != null) {
            needStandalonePlayer = (serverBasedWorld == null);
	    wantStandalonePlayer = !needStandalonePlayer;
	}

        // See if standalone software is available
        if (needStandalonePlayer || wantStandalonePlayer) {
            version = getParameter(VERSION_NEEDED_PARAM);
            // The version check runs only when a World is given, so a page with only ServerWorld
            // never loads the Playwrite version class.
            haveStandalonePlayer = !(needsInstallation(classNeeded, version));
            }

        // Decide what to do.
	if (needStandalonePlayer && !haveStandalonePlayer) {
            // Standalone software is needed.

	    // Should be we install automatically?
	    autoInstallParameter = getParameter(AUTO_INSTALL_PARAM);
	    // A missing AutoInstall parameter leaves autoInstall false, so the user is asked instead.
	    if (autoInstallParameter != null) {
		autoInstall = autoInstallParameter.equalsIgnoreCase("true");
	    }
	    if (autoInstall) {
		doInstall();
	    }
	    else {
		askForInstall();
	    }
	}
	else {
            // We will be running a normal browser applet as the inner applet.

            boolean runningStandalone =
               (needStandalonePlayer || wantStandalonePlayer) && haveStandalonePlayer;
	    String jvmVersion;

	    String innerAppletName = serverBasedClass;
	    if (runningStandalone) {
		// The standalone bridge class is chosen by JVM version: 1.1 runtimes get AppletBridge, all
		// others AppletBridge2.
		jvmVersion = System.getProperty("java.version");
		innerAppletName =
		    (jvmVersion.startsWith("1.1")) ? standaloneClassV1 : standaloneClassV2;
	    }

	    try {
                innerApplet = (Applet) Class.forName(innerAppletName).newInstance();
	    }
	    catch (Exception e) {
                e.printStackTrace();
		// If the inner class cannot be loaded or created, handedOff stays false and the outer
		// applet shows nothing; paint, start and stop then do nothing.
		innerApplet = null;
	    }

	    if (innerApplet != null) {
		// The stub must be set before init so the inner applet reads parameters and context
		// through this applet.
		innerApplet.setStub(new InnerStub(this, runningStandalone));
		innerApplet.init();
		// Set only after the inner init succeeds, so lifecycle calls are forwarded only to an
		// initialized applet.
		handedOff = true;
		setLayout( new BorderLayout() );
		this.add("Center",innerApplet);
		validate();
	    }
        }
    }

    // Perform package-dependent drawing on behalf of inner applet
    @Override
    public void paint(Graphics g) {
        if (handedOff) {
            innerApplet.paint(g);
        }
    }

    // Perform package-dependent start behavior on behalf of inner applet
    @Override
    public void start() {
        if (handedOff) {
            innerApplet.start();
        }
    }

    // Perform package-dependent stop behavior on behalf of inner applet
    @Override
    public void stop() {
        if (handedOff) {
            innerApplet.stop();
        }
    }

    // If the "Install software" button has been pressed, handle it.
    @Override
    public void actionPerformed(ActionEvent e) {
	if (e.getSource() == installButton) {
	    doInstall();
	}
    }

    // Parameter information
    @Override
    public String[][] getParameterInfo() {
        String[][] info = {
	    {VERSION_NEEDED_PARAM, "version",
		"earliest allowed version of the Drataza Player library"},
	    {AUTO_INSTALL_PARAM, "boolean",
		"install automatically? true or false"},
	    {INSTALLER_URL_PARAM, "URL",
		"page to go to perform installation"},
	    {STANDALONE_WORLD_PARAM, "filename",
	    "simulation to be run by the standlone Drataza Player"},
	    {SERVER_BASED_WORLD_PARAM, "filename",
		"simulation to be run by the server-based Simmer Player"},
        };
        return info;
    }

    // Display a Panel and button asking user to install software.
    private void askForInstall() {
	Panel installDialog = new Panel();
	installDialog.setLayout(new BorderLayout(20,20));

	String remedyMsg = remedy;
        String app = getParameter(APPLICATION_PARAM);
	// Pages whose ApplicationClass mentions CreatorApplet ask for Creator instead of the Web
	// Player.
	if ((app != null) && (app.indexOf("CreatorApplet") >= 0)) {
	    remedyMsg = creatorRemedy;
	}

	Panel msgPanel = new Panel();
	msgPanel.setLayout(new GridLayout(0,1));
	msgPanel.setFont(new Font("SansSerif", Font.PLAIN, 14));
	msgPanel.add(new Label("To view this section, you need to",
	                       Label.CENTER));
	msgPanel.add(new Label(remedyMsg, Label.CENTER));

	Panel msgOuter = new Panel();
	msgOuter.setLayout(new FlowLayout(FlowLayout.CENTER));
	msgOuter.add(msgPanel);

	installDialog.add("Center", msgOuter);

	Panel buttonPanel = new Panel();
	buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER,15,15));
	installButton = new Button("Install software");
	installButton.setFont(new Font("SansSerif", Font.BOLD, 12));
	installButton.addActionListener(this);

	buttonPanel.add(installButton);

	installDialog.add("South", buttonPanel);

	GridBagLayout gbl = new GridBagLayout();
	// A GridBagLayout with default constraints keeps the dialog at its preferred size, centered in
	// the applet.
	gbl.setConstraints(installDialog, new GridBagConstraints());

	this.setLayout(gbl);
	this.add(installDialog);
	validate();
    }

    // Cause the browser to go to a page to perform installation.
    private void doInstall() {
	try {
	    // The page's own URL is passed as the query string after the installer URL; a missing
	    // InstallerURL parameter gives the string "null" and so a malformed URL, which is only
	    // logged.
	    getAppletContext().showDocument(new URL(getParameter(INSTALLER_URL_PARAM)
	    		     +  "?" +
			     getDocumentBase().toExternalForm()));
	}
	catch (MalformedURLException e) {
	    e.printStackTrace();
	}
    }

    // Is installation of the Drataza software necessary?
    private boolean needsInstallation(String classNeeded, String versionNeeded) {
        Class versionClass;
        StringTokenizer neededST;
        StringTokenizer currentST;
        String neededTok;
        String currentTok;
        int need;
        int current;

        try {
            //see if class exists
            versionClass = Class.forName(classNeeded);

            // If necessary, see if version exists
            if (versionNeeded != null) {
                neededST = new StringTokenizer(versionNeeded, ".", false);
                // The installed version comes from toString() of a fresh instance of the version
                // class and is split on dots just like the needed version.
                currentST = new StringTokenizer(versionClass.newInstance().toString(), ".", false);
		// Set before any comparison so that, if the installed version turns out too old,
		// askForInstall shows an update message instead of the install message.
		remedy = "update to Drataza Player V" + versionNeeded + ".";
                while (neededST.hasMoreTokens()) {
                    // The installed version has fewer parts than the needed one, e.g. needed 2.1.3
                    // against installed 2.1, so it counts as too old.
                    if (! currentST.hasMoreTokens())
                        return true;
                    neededTok = neededST.nextToken();
                    currentTok = currentST.nextToken();
                    try {
                        // Parts are read as hexadecimal, so a part of "a" counts as 10 and
                        // outranks "9".
                        need = Integer.parseInt(neededTok,16);
                        current = Integer.parseInt(currentTok,16);
                        // The first part that differs decides; equal parts move on to the next
                        // pair.
                        if (need > current)
                            return true;
                        else if (need < current)
                            return false;
                    }
                    catch (NumberFormatException e) {
                        // Parts that are not hex are compared as strings; a needed part that sorts
                        // lower or equal lets the loop go on to the next part rather than
                        // deciding.
                        if (neededTok.compareTo(currentTok) > 0)
                            return true;
                    }
                }
                return false;
            }
            else
                return false;
        }
        catch (Exception e) {
            // Any failure, including a missing version class or one that cannot be instantiated,
            // is treated as needing installation.
            return true;
        }
    }

    private class InnerStub implements AppletStub {
        Applet outer;
        boolean runningStandalone;

        InnerStub(Applet outer, boolean runningStandalone) {
            this.outer = outer;
            this.runningStandalone = runningStandalone;
        }

        public void appletResize(int width, int height) {
            outer.resize(width, height);
        }

        public AppletContext getAppletContext() {
            return outer.getAppletContext();
        }

        public URL getCodeBase() {
            return outer.getCodeBase();
        }

        public URL getDocumentBase() {
            return outer.getDocumentBase();
        }

        public String getParameter(String name) {
            String paramValue;

            // If running a server-based player, the World specified for
            // DratazaApplet is really a ServerWorld
            if (! runningStandalone && name.equalsIgnoreCase(STANDALONE_WORLD_PARAM)) {
                paramValue = outer.getParameter(SERVER_BASED_WORLD_PARAM);
            }
            else {
                paramValue = outer.getParameter(name);
            }
            return paramValue;
        }

        public boolean isActive() {
            return outer.isActive();
        }
    }
}
