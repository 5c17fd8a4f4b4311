/*
 * Exercises the graph character as the host wires it in. Each test points world.dir at a fresh
 * temporary folder, registers the extension, makes a world and builds a prototype and an instance
 * from it; the extension is dropped afterwards. Helpers set variables as a user would, draw a view
 * into an offscreen image and count or locate pixels by colour, and feed dialog answers through a
 * reader. Other helpers write objects to bytes and read them back through a world stream set to
 * chosen class versions.
 */
package COM.drataza.creator.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import COM.drataza.ifc.netscape.application.Color;
import COM.drataza.ifc.netscape.application.Graphics;
import COM.drataza.ifc.netscape.util.Enumeration;
import COM.drataza.playwrite.BoardView;
import COM.drataza.playwrite.CocoaCharacter;
import COM.drataza.playwrite.ColorValue;
import COM.drataza.playwrite.ColorVariable;
import COM.drataza.playwrite.PlaywriteDialog;
import COM.drataza.playwrite.PlaywriteRoot;
import COM.drataza.playwrite.PopupVariable;
import COM.drataza.playwrite.SpecialPrototype;
import COM.drataza.playwrite.StorageProxy;
import COM.drataza.playwrite.StorageProxyHelper;
import COM.drataza.playwrite.UnknownVersionError;
import COM.drataza.playwrite.Variable;
import COM.drataza.playwrite.Watcher;
import COM.drataza.playwrite.World;
import COM.drataza.playwrite.WorldInStream;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The graph character as the host joins it: initExtension, a prototype made in a world, its instance and view. */
public class GraphCharacterTest implements GraphResource.GraphCharIDs {
    /**
     * A fresh folder per test, removed afterwards by the rule, so saved files never carry over
     * between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private World world;
    private File worldDir;

    @Before
    public void start() throws Exception {
        // world.dir is set before the extension and world exist; the file tests read saved files
        // back from worldDir and write files there to be loaded.
        worldDir = folder.newFolder("world");
        System.setProperty("world.dir", worldDir.getPath());
        GraphCharacterPrototype.initExtension("graph");
        world = new World();
    }

    @After
    public void stop() {
        // Dropped after every test, so the next start() registers again from nothing.
        GraphCharacterPrototype.dropExtension("graph");
    }

    /** As the host does for a new graph: a prototype made in the world, and an instance of it. */
    private GraphCharacterInstance newGraph() {
        GraphCharacterPrototype prototype = new GraphCharacterPrototype();
        // init binds the prototype to the world before any instance is made.
        prototype.init(world);
        return (GraphCharacterInstance) prototype.makeInstance();
    }

    private static GraphCharacterPrototype proto(CocoaCharacter graph) {
        return (GraphCharacterPrototype) graph.getPrototype();
    }

    /** The instance's view, put on a board as the host does. */
    private static GraphCharacterView view(GraphCharacterInstance graph) {
        GraphCharacterView view = (GraphCharacterView) graph.createView();
        // The board gives the view a superview, as a graph on screen has.
        new BoardView().addCharacterView(view);
        return view;
    }

    private static BufferedImage draw(GraphCharacterView view, int w, int h) {
        // Sized first, so the plot is laid out for w by h before it is drawn.
        view.sizeTo(w, h);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        view.draw(new Graphics(g));
        g.dispose();
        return image;
    }

    private static int rgb(BufferedImage image, int x, int y) {
        // Drops the alpha byte so pixels compare as 0xRRGGBB: opaque white, 0xffffffff, becomes
        // 0xffffff.
        return image.getRGB(x, y) & 0xffffff;
    }

    private static int count(BufferedImage image, int rgb) {
        int n = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                n += rgb(image, x, y) == rgb ? 1 : 0;
            }
        }
        return n;
    }

    /** The x of each pixel of that colour in row y. */
    private static List<Integer> columns(BufferedImage image, int y, int rgb) {
        List<Integer> xs = new ArrayList<Integer>();
        // Only x from 41 on is scanned, so pixels in columns 0 to 40 never appear in the result.
        for (int x = 41; x < image.getWidth(); x++) {
            if (rgb(image, x, y) == rgb) {
                xs.add(x);
            }
        }
        return xs;
    }

    /**
     * Consumes the enumeration; List.toString gives the "[a, b]" form the assertions spell out.
     */
    private static String names(Enumeration e) {
        List<String> names = new ArrayList<String>();
        while (e.hasMoreElements()) {
            names.add(e.nextElement().toString());
        }
        return names.toString();
    }

    private static double num(Object value) {
        return ((Number) value).doubleValue();
    }

    private static void answer(String lines) {
        // Each line answers one prompt in turn; an empty line gives an empty name, and a used-up
        // reader gives null.
        PlaywriteDialog.input = new BufferedReader(new StringReader(lines));
    }

    /**
     * Index first, then x, then y: a point joins the set only once both coordinates of the chosen
     * slot are set, so setting y last completes it.
     */
    private static void point(GraphCharacterInstance g, int index, Object x, Object y) {
        GraphCharacterPrototype p = proto(g);
        p._dataIndexVariable.setValue(g, new Integer(index));
        p._XdataVariable.setValue(g, x);
        p._YdataVariable.setValue(g, y);
    }

    private static Object get(GraphCharacterInstance g, Variable v) {
        return v.getValue(g);
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    // ---- what a user does ----

    @Test
    public void startRegistersClassesStylesTokensAndPrototypeAndDropTakesThemOut() {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out, err = System.err;
        System.setOut(new PrintStream(printed));
        System.setErr(new PrintStream(printed));
        try {
            // Runs a second time, since start() has already registered. The captured output must
            // not mention an exception in any letter case, and finally restores both streams even
            // if the call throws.
            GraphCharacterPrototype.initExtension("graph");
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        assertFalse(printed.toString(), printed.toString().toLowerCase().contains("exception"));
        PlaywriteRoot.ClassRegistry registry = PlaywriteRoot.getClassRegistry();
        // Version 2 is what both classes register; the stored-graph test reads versions 1 and 2,
        // and version 3 is refused.
        assertEquals(2, registry.versionOf(GraphCharacterPrototype.class));
        assertEquals(2, registry.versionOf(GraphCharacterInstance.class));
        assertTrue(registry.characterPrototypes().containsIdentical(GraphCharacterPrototype.class));

        GraphCharacterInstance g = newGraph();
        GraphCharacterPrototype p = proto(g);
        assertEquals("[line, bar, scatter, integral bar, none]", names(g.getLegalValues((PopupVariable) p._graphStyleVariable)));
        assertEquals("[off, SAVE, SAVE AS, LOAD, LOAD AS, error]", names(g.getLegalValues((PopupVariable) p._ioVariable)));
        // LOAD is found by its ID in the prototype's local proxy table.
        assertSame(IOToken.LOAD, StorageProxy.resolvePetitPalaisProxy(GraphCharacterPrototype.LocalProxyTable.class,
                SYS_GRAPH_DATA_LOAD_ID, null));

        // A helper that records nothing and has no ID for any object.
        StorageProxyHelper noIDs = new StorageProxyHelper() {
            public void registerProxy(String id, Object object) {
            }

            public String getIDFor(Object object) {
                return null;
            }
        };
        // Without an ID from its helper, the style is refused.
        assertFalse(GraphCharacterPrototype.registerGraphStyle(new ScatterGraphStyle("dots", "dots", null, noIDs)));
        GraphStyle cross = new ScatterGraphStyle("cross", "cross", null, GraphCharacterPrototype.proxyHelper);
        assertTrue(GraphCharacterPrototype.registerGraphStyle(cross));
        // Registering the same style again still returns true, yet the popup lists it once.
        assertTrue(GraphCharacterPrototype.registerGraphStyle(cross));
        assertEquals("[line, bar, scatter, integral bar, none, cross]", names(g.getLegalValues((PopupVariable) p._graphStyleVariable)));

        GraphCharacterPrototype.dropExtension("graph");
        // Dropping clears both versions to 0 and removes the prototype class.
        assertEquals(0, registry.versionOf(GraphCharacterPrototype.class));
        assertEquals(0, registry.versionOf(GraphCharacterInstance.class));
        assertFalse(registry.characterPrototypes().containsIdentical(GraphCharacterPrototype.class));
    }

    @Test
    public void newGraphHasItsDefaultsWhichItsInstanceCopiesAndRedraws() {
        GraphCharacterInstance g = newGraph();
        GraphCharacterPrototype p = proto(g);
        for (CocoaCharacter c : new CocoaCharacter[] { p, g }) {
            // Prototype and instance both show the defaults: width and height 4, a range of 0 to
            // 100 on each axis, margins left 40, top 20, right 20 and bottom 20, and line spacing
            // 30.
            assertEquals(4, num(Variable.systemVariable(SpecialPrototype.SYS_SPECIAL_WIDTH_VARIABLE_ID, c).getValue(c)), 0);
            assertEquals(4, num(Variable.systemVariable(SpecialPrototype.SYS_SPECIAL_HEIGHT_VARIABLE_ID, c).getValue(c)), 0);
            assertEquals("[0.0, 100.0, 0.0, 100.0]", "[" + num(p._minHVariable.getValue(c)) + ", " + num(p._maxHVariable.getValue(c))
                    + ", " + num(p._minVVariable.getValue(c)) + ", " + num(p._maxVVariable.getValue(c)) + "]");
            assertEquals("[40, 20, 20, 20, 30, 30]", "[" + p._leftVariable.getValue(c) + ", " + p._topVariable.getValue(c) + ", "
                    + p._rightVariable.getValue(c) + ", " + p._bottomVariable.getValue(c) + ", "
                    + p._xLineSpacingVariable.getValue(c) + ", " + p._yLineSpacingVariable.getValue(c) + "]");
            assertSame(ColorVariable.getColorValue(Color.white), p._bgColorVariable.getValue(c));
            assertSame(ColorVariable.getColorValue(Color.darkGray), p._xAxisColorVariable.getValue(c));
            assertSame(ColorVariable.getColorValue(Color.blue), p._titleColorVariable.getValue(c));
            assertEquals("Graph x units y units", p._titleVariable.getValue(c) + " " + p._x_unitsVariable.getValue(c) + " "
                    + p._y_unitsVariable.getValue(c));
            assertEquals(18, num(p._title_font_sizeVariable.getValue(c)), 0);
            assertEquals(9, num(p._units_font_sizeVariable.getValue(c)), 0);
        }
        ((GraphCharacterView) g.createView()).sizeTo(200, 100); // resized before its first draw
        GraphCharacterView view = view(g);
        // (5,5) lies inside the 20-pixel top and 40-pixel left margins, so it shows the
        // background: white, then cyan after the change.
        assertEquals(0xffffff, rgb(draw(view, 240, 140), 5, 5));
        p._bgColorVariable.setValue(g, ColorVariable.getColorValue(Color.cyan));
        assertTrue(g.affectsDisplay(p._bgColorVariable));
        assertEquals(0x00ffff, rgb(draw(view, 240, 140), 5, 5));
        // The instance's change leaves the prototype's own value white.
        assertSame(ColorVariable.getColorValue(Color.white), p._bgColorVariable.getValue(p));
    }

    @Test
    public void dataSetsAreMadeFilledAndDeletedThroughVariables() {
        GraphCharacterInstance g = newGraph();
        GraphCharacterPrototype p = proto(g);
        // Naming a set that does not exist makes it and selects it; the first set gets red.
        p._dataSetVariable.setValue(g, "a");
        assertEquals("a", get(g, p._dataSetVariable));
        assertSame(ColorVariable.getColorValue(Color.red), get(g, p._dataSetColorVariable));
        point(g, 0, new Long(1), new Long(2));
        // Long and Double coordinates both count, giving size 2; setting the size to 1 then cuts
        // the second point.
        point(g, 1, new Double(3), new Double(4));
        assertEquals(2, num(get(g, p._dataSizeVariable)), 0);
        p._dataSizeVariable.setValue(g, new Long(1));
        assertEquals(1, num(get(g, p._dataSizeVariable)), 0);

        answer("b\n\n");
        // NEW_SET asks for the name through the dialog: the answer b makes set b with the next
        // colour, green.
        p._dataSetVariable.setValue(g, GraphCharacterInstance.NEW_SET);
        assertEquals("b", get(g, p._dataSetVariable));
        assertSame(ColorVariable.getColorValue(Color.green), get(g, p._dataSetColorVariable));
        // The second NEW_SET reads the empty line, so no set is added and b stays current.
        p._dataSetVariable.setValue(g, GraphCharacterInstance.NEW_SET);
        assertEquals("b", get(g, p._dataSetVariable));
        assertEquals("[a, b, new data set..., delete data set]", names(g.getLegalValues((PopupVariable) p._dataSetVariable)));

        // Style belongs to the current set: b is made a bar, then deleting b falls back to a,
        // whose style is still line.
        p._graphStyleVariable.setValue(g, GraphCharacterPrototype._graphTypes.elementAt(1));
        p._dataSetVariable.setValue(g, GraphCharacterInstance.DELETE_SET);
        assertEquals("a", get(g, p._dataSetVariable));
        assertSame(GraphCharacterPrototype._graphTypes.elementAt(0), get(g, p._graphStyleVariable));
        assertEquals("[a, new data set..., delete data set]", names(g.getLegalValues((PopupVariable) p._dataSetVariable)));

        // The prototype keeps no data sets: the name is not taken, its set list is empty and "a"
        // is illegal there, while I/O tokens stay legal.
        p._dataSetVariable.setValue(p, "a");
        assertNull(p._dataSetVariable.getValue(p));
        assertEquals("[]", names(p.getLegalValues((PopupVariable) p._dataSetVariable)));
        assertSame(Variable.ILLEGAL_VALUE, p.legalValueForValue((PopupVariable) p._dataSetVariable, "a"));
        assertSame(IOToken.SAVE, p.legalValueForValue((PopupVariable) p._ioVariable, IOToken.SAVE));
    }

    @Test
    public void drawsGridAxesTitleAndEachSetInItsStyle() {
        GraphCharacterInstance g = newGraph();
        GraphCharacterPrototype p = proto(g);
        GraphCharacterView view = view(g);
        p._dataSetVariable.setValue(g, "a");
        point(g, 0, new Long(10), new Long(10));
        // Set a is a red line from (10,10) to (90,80); set b is a green bar at x 0 up to 50.
        point(g, 1, new Long(90), new Long(80));
        p._dataSetVariable.setValue(g, "b");
        p._graphStyleVariable.setValue(g, GraphCharacterPrototype._graphTypes.elementAt(1));
        point(g, 0, new Long(0), new Long(50));
        BufferedImage image = draw(view, 300, 200);
        assertTrue(count(image, 0xc0c0c0) > 100); // grid
        assertTrue(count(image, 0x404040) > 300); // axes, tick labels, units
        assertTrue(count(image, 0x0000ff) > 20); // title
        assertTrue(count(image, 0xff0000) > 100); // line a and its name
        assertTrue(count(image, 0x00ff00) > 1000); // bar b and its name
        // With 20-pixel top and bottom margins, the 0 to 100 range covers about rows 20 to 180, so
        // 50 sits near row 100: row 120 falls inside the bar, and row 50 above it stays white.
        assertEquals(0x00ff00, rgb(image, 170, 120)); // the bar, up to 50 of 100
        assertEquals(0xffffff, rgb(image, 170, 50));
    }

    @Test
    public void saveAsAndLoadAsAskForTheFile() throws Exception {
        GraphCharacterInstance g = newGraph();
        GraphCharacterPrototype p = proto(g);
        p._dataSetVariable.setValue(g, "a");
        point(g, 0, new Long(1), new Long(2));
        point(g, 1, new Long(3), new Double(4.5));
        point(g, 2, new Double(12345678), new Double(0.0005));
        answer("run1\n");
        // SAVE AS takes the name run1, adds .txt and writes into the world folder; on success the
        // I/O variable returns to NADA, and the set takes the file's base name.
        p._ioVariable.setValue(g, IOToken.SAVE_AS);
        assertSame(IOToken.NADA, get(g, p._ioVariable));
        // One line per point, x and y separated by a tab, in plain decimal: 12345678 is written as
        // 12345678.0 and 0.0005 as 0.0005, not in exponent form.
        assertEquals("1.0\t2.0\n3.0\t4.5\n12345678.0\t0.0005\n", read(new File(worldDir, "run1.txt")));
        assertEquals("run1", get(g, p._dataSetVariable));

        GraphCharacterInstance fresh = newGraph();
        GraphCharacterPrototype q = proto(fresh);
        answer("run1.txt\n");
        // LOAD AS with run1.txt fills the fresh graph's set run1 with the three points; Long and
        // Double values alike come back as numbers.
        q._ioVariable.setValue(fresh, IOToken.LOAD_AS);
        assertSame(IOToken.NADA, get(fresh, q._ioVariable));
        assertEquals("run1", get(fresh, q._dataSetVariable));
        assertEquals(3, num(get(fresh, q._dataSizeVariable)), 0);
        q._dataIndexVariable.setValue(fresh, new Long(1));
        assertEquals(4.5, num(get(fresh, q._YdataVariable)), 0);
        q._dataIndexVariable.setValue(fresh, new Long(2));
        assertEquals(12345678, num(get(fresh, q._XdataVariable)), 0);
        assertEquals(0.0005, num(get(fresh, q._YdataVariable)), 1e-12);

        answer("");
        // An empty reader gives no name, and the I/O variable turns to ERROR.
        q._ioVariable.setValue(fresh, IOToken.LOAD_AS);
        assertSame(IOToken.ERROR, get(fresh, q._ioVariable));
    }

    @Test
    public void storedGraphsReadByVersionAndStoredTokensResolveByID() throws Exception {
        GraphCharacterInstance g = newGraph();
        GraphCharacterPrototype p = proto(g);
        // The title is set on the prototype and the width on both parts, so both parts of the
        // stored graph carry it.
        p._titleVariable.setValue(p, "Stored");
        for (CocoaCharacter c : new CocoaCharacter[] { p, g }) {
            Variable.setSystemValue(SpecialPrototype.SYS_SPECIAL_WIDTH_VARIABLE_ID, c, new Double(128));
        }
        byte[] stored = store(g);
        for (int version = 1; version <= 2; version++) {
            // Versions 1 and 2 both restore the prototype's title and join the stream's world; the
            // stored width comes back only with version 2, while version 1 gives the default 4.
            GraphCharacterInstance read = (GraphCharacterInstance) in(stored, version, 0).readObject();
            GraphCharacterPrototype readProto = proto(read);
            assertEquals("Stored", readProto._titleVariable.getValue(readProto));
            assertEquals(world, read.getWorld());
            for (CocoaCharacter c : new CocoaCharacter[] { readProto, read }) {
                assertEquals(version == 1 ? 4 : 128,
                        num(Variable.systemVariable(SpecialPrototype.SYS_SPECIAL_WIDTH_VARIABLE_ID, c).getValue(c)), 0);
            }
        }

        GraphCharacterPrototype.GraphStyleProxy style = new GraphCharacterPrototype.GraphStyleProxy();
        // A proxy reads only an ID and resolves to the shared object registered under it: the bar
        // style at position 1, then the SAVE token.
        style.readExternal(idStream(SYS_GRAPH_DATA_STYLE_BAR_ID));
        assertSame(GraphCharacterPrototype._graphTypes.elementAt(1), style.resolve(null));
        IOToken.IOTokenProxy token = new IOToken.IOTokenProxy();
        token.readExternal(idStream(SYS_GRAPH_DATA_SAVE_ID));
        assertSame(IOToken.SAVE, token.resolve(null));
    }

    private static byte[] store(Object o) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(o);
        out.close();
        return bytes.toByteArray();
    }

    /** A world stream over the bytes, with the stored versions of the prototype and instance classes. */
    private WorldInStream in(byte[] bytes, int protoVersion, int instanceVersion) throws Exception {
        WorldInStream in = new WorldInStream(new ByteArrayInputStream(bytes), world);
        in.setVersion(GraphCharacterPrototype.class, protoVersion);
        // An instance version of 0 means the same version as the prototype.
        in.setVersion(GraphCharacterInstance.class, instanceVersion == 0 ? protoVersion : instanceVersion);
        return in;
    }

    /** A stored proxy: its (empty) base part, then its ID. */
    private WorldInStream idStream(String id) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeUTF(id);
        out.close();
        return new WorldInStream(new ByteArrayInputStream(bytes.toByteArray()), world);
    }

    // ---- the rules underneath ----

    @Test
    public void dataSetsAreNamedAndSwitchedAndColouredInTurn() {
        GraphCharacterInstance g = newGraph();
        GraphCharacterPrototype p = proto(g);
        // Five colours take turns, so the sixth set starts over at red.
        Color[] turn = { Color.red, Color.green, Color.blue, Color.orange, Color.cyan, Color.red };
        for (int i = 0; i < turn.length; i++) {
            p._dataSetVariable.setValue(g, "abcdef".substring(i, i + 1));
            assertSame(turn[i], ((ColorValue) get(g, p._dataSetColorVariable)).getColor());
        }
        // A taken name is made unique with a 1 suffix, and the current set takes that name.
        assertEquals("a1", g.setDataSetName("a"));
        assertEquals("a1", get(g, p._dataSetVariable));

        final int[] told = { 0 };
        p._XdataVariable.addValueWatcher(g, new Watcher() {
            public void update(Object variable, Object value) {
                told[0]++;
            }
        });
        // A number picks a set by position, counting from 1: 2 selects b, and the x watcher hears
        // the switch once.
        p._dataSetVariable.setValue(g, new Long(2));
        assertEquals("b", get(g, p._dataSetVariable));
        assertEquals(1, told[0]);
        // Selecting the current set again, or the out-of-range positions 0 and 7, changes nothing
        // and tells no watcher.
        p._dataSetVariable.setValue(g, "b");
        p._dataSetVariable.setValue(g, new Long(0));
        p._dataSetVariable.setValue(g, new Long(7));
        assertEquals("b", get(g, p._dataSetVariable));
        assertEquals(1, told[0]);
    }

    @Test
    public void aPointJoinsWhenBothCoordinatesAreSetAndResizingKeepsSlots() {
        GraphCharacterInstance g = newGraph();
        GraphCharacterPrototype p = proto(g);
        p._dataSetVariable.setValue(g, "a");
        // x alone leaves the size at 0; the point joins when y is set.
        p._XdataVariable.setValue(g, new Long(1));
        assertEquals(0, num(get(g, p._dataSizeVariable)), 0);
        p._YdataVariable.setValue(g, new Long(2));
        assertEquals(1, num(get(g, p._dataSizeVariable)), 0);
        // An index past the size reads back as 0.
        p._dataIndexVariable.setValue(g, new Long(3));
        assertEquals(0, num(get(g, p._dataIndexVariable)), 0);
        // A slot with a null y does not join, so the size stays 1.
        point(g, 1, new Long(5), null);
        assertEquals(1, num(get(g, p._dataSizeVariable)), 0);

        // Growing to 60 opens slots up to 59; a point there keeps the size at 60.
        p._dataSizeVariable.setValue(g, new Long(60));
        point(g, 59, new Long(7), new Long(8));
        assertEquals(60, num(get(g, p._dataSizeVariable)), 0);
        assertEquals(7, num(get(g, p._XdataVariable)), 0);
        // Shrinking to 1 and growing back to 2 brings slot 1 back empty, while slot 0 keeps its y
        // of 2.
        p._dataSizeVariable.setValue(g, new Long(1));
        p._dataSizeVariable.setValue(g, new Long(2));
        p._dataIndexVariable.setValue(g, new Long(1));
        assertNull(get(g, p._XdataVariable));
        p._dataIndexVariable.setValue(g, new Long(0));
        assertEquals(2, num(get(g, p._YdataVariable)), 0);
    }

    @Test
    public void aMinimumPastTheMaximumWaitsForTheNextMaximum() {
        GraphCharacterInstance g = newGraph();
        GraphCharacterPrototype p = proto(g);
        GraphCharacterView view = view(g);
        p._dataSetVariable.setValue(g, "a");
        point(g, 0, new Long(300), new Long(0));
        point(g, 1, new Long(400), new Long(100));
        // min is set to 300 while max is still 100; once max follows with 400, the range 300 to
        // 400 is used and the diagonal is drawn.
        p._minHVariable.setValue(g, new Long(300));
        p._maxHVariable.setValue(g, new Long(400));
        BufferedImage image = draw(view, 240, 140);
        int red = 0;
        // At 240 by 140, the plot runs about from x 40 to 219 and y 20 to 120, so the data point
        // (350, 50) falls near (129, 70), the middle of this 7 by 7 window.
        for (int x = 126; x <= 132; x++) {
            for (int y = 65; y <= 71; y++) {
                red += rgb(image, x, y) == 0xff0000 ? 1 : 0;
            }
        }
        assertTrue(red > 0); // the diagonal from (300,0) to (400,100) crosses the middle of the plot
    }

    @Test
    public void gridLinesFollowAutomaticOrFixedSpacing() {
        GraphCharacterInstance g = newGraph();
        GraphCharacterPrototype p = proto(g);
        GraphCharacterView view = view(g);
        // 179 pixels for 0..100: 30 pixels are 16.8 units, rounded to a step of 20
        assertEquals("[75, 111, 147, 183, 219]", columns(draw(view, 240, 140), 70, 0xc0c0c0).toString());
        p._xLineSwitchVariable.setValue(g, Boolean.FALSE);
        p._xLineSpacingVariable.setValue(g, new Long(25));
        // With the switch false, 25 is taken as a step of 25 units, or 44.75 pixels, which gives
        // 84, 129, 174 and 219.
        assertEquals("[84, 129, 174, 219]", columns(draw(view, 240, 140), 70, 0xc0c0c0).toString());

        // transparent lines, then a resize: the axes' tics and labels stand where lined ones do
        BufferedImage lined = draw(view(newGraph()), 300, 200);
        GraphCharacterInstance h = newGraph();
        GraphCharacterView clear = view(h);
        // Drawn once at 240 by 140 before the change, so the comparison also covers a resize; only
        // dark gray pixels are compared, each at its own x,y.
        draw(clear, 240, 140);
        proto(h)._xLinesColorVariable.setValue(h, ColorValue.transparentColor);
        proto(h)._yLinesColorVariable.setValue(h, ColorValue.transparentColor);
        BufferedImage image = draw(clear, 300, 200);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 200; y++) {
                assertEquals(x + "," + y, rgb(lined, x, y) == 0x404040, rgb(image, x, y) == 0x404040);
            }
        }
    }

    @Test
    public void integralCountsAreaAboveTheBaselineAndNoneAcrossGaps() {
        IntegralGraphStyle integral = (IntegralGraphStyle) GraphCharacterPrototype._graphTypes.elementAt(3);
        // x[0] is the baseline 1; points (0,1) (2,3), a gap, (5,3) (6,1)
        Double[] x = { 1.0, 0.0, 2.0, null, 5.0, 6.0 };
        Double[] y = { null, 1.0, 3.0, null, 3.0, 1.0 };
        // Worked: above baseline 1, (0,1) to (2,3) gives 2 × (0+2)/2 = 2, the gap between (2,3)
        // and (5,3) adds nothing, and (5,3) to (6,1) gives 1 × (2+0)/2 = 1, for a total of 3. The
        // result is also written into y[0].
        assertEquals(3.0, integral.getBarHeight(x, y, 6), 1e-9);
        assertEquals(3.0, y[0], 1e-9);
    }

    @Test
    public void saveWritesTheNamedFileAndLoadTriesTheBareNameFirst() throws Exception {
        GraphCharacterInstance g = newGraph();
        GraphCharacterPrototype p = proto(g);
        p._dataSetVariable.setValue(g, "a");
        point(g, 0, new Long(1), new Long(2));
        p._dataSizeVariable.setValue(g, new Long(2));
        p._filenameVariable.setValue(g, "a.txt");
        // SAVE writes exactly the file name given; the empty slot 1 becomes a line holding only a
        // tab.
        p._ioVariable.setValue(g, IOToken.SAVE);
        assertSame(IOToken.NADA, get(g, p._ioVariable));
        assertEquals("1.0\t2.0\n\t\n", read(new File(worldDir, "a.txt")));

        GraphCharacterInstance fresh = newGraph();
        GraphCharacterPrototype q = proto(fresh);
        q._filenameVariable.setValue(fresh, "a");
        // The bare file a does not exist yet, so a.txt is read: set a with two slots, where the
        // tab-only line is an empty slot.
        q._ioVariable.setValue(fresh, IOToken.LOAD);
        assertEquals("a", get(fresh, q._dataSetVariable));
        assertEquals(2, num(get(fresh, q._dataSizeVariable)), 0);
        q._dataIndexVariable.setValue(fresh, new Long(1));
        assertNull(get(fresh, q._XdataVariable));

        Files.write(new File(worldDir, "a").toPath(), "5\t6\n".getBytes("UTF-8"));
        // Now the bare name exists and is read first; set a already exists, so the loaded set
        // becomes a1.
        q._ioVariable.setValue(fresh, IOToken.LOAD);
        assertEquals("a1", get(fresh, q._dataSetVariable));
        assertEquals(5, num(get(fresh, q._XdataVariable)), 0);
    }

    @Test
    public void loadOutsideTheWorldFolderIsRefused() throws Exception {
        Files.write(new File(worldDir.getParentFile(), "x").toPath(), "1\t2\n".getBytes("UTF-8"));
        GraphCharacterInstance g = newGraph();
        GraphCharacterPrototype p = proto(g);
        // A name that reaches outside the world folder makes the load fail with ERROR and creates
        // no set.
        p._filenameVariable.setValue(g, "../x");
        p._ioVariable.setValue(g, IOToken.LOAD);
        assertSame(IOToken.ERROR, get(g, p._ioVariable));
        assertNull(get(g, p._dataSetVariable));
    }

    @Test
    public void anUnknownStoredVersionIsRefused() throws Exception {
        byte[] stored = store(newGraph());
        // Each pair puts version 3 on one class while the other stays at 2; either case must raise
        // UnknownVersionError.
        for (int[] versions : new int[][] { { 3, 2 }, { 2, 3 } }) {
            try {
                in(stored, versions[0], versions[1]).readObject();
                fail("read version " + versions[0] + "/" + versions[1]);
            } catch (UnknownVersionError e) {
                // refused
            }
        }
    }
}
