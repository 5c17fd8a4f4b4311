/*
 * Runs the text-functions panel as the host does: start() hides old windows, starts the calculator
 * and then TextPanelFactory, and opens a calculator from a new rule editor's button. apply drops a
 * string variable onto the display, opens the panel through the calculator's "text" button, clicks
 * an operation, drops the right operand if one is given and types "=". It then draws the window
 * and returns the display text. The operation tests are tables of input, button label, right
 * operand and expected text; the layout test compares positions and widths with each button's
 * natural width.
 */
package COM.drataza.creator.calculator.textpanel;

import static org.junit.Assert.*;

import COM.drataza.creator.calculator.CalculatorButton;
import COM.drataza.creator.calculator.CalculatorWindow;
import COM.drataza.creator.calculator.Controller;
import COM.drataza.ifc.netscape.application.*;
import COM.drataza.ifc.netscape.util.Vector;
import COM.drataza.playwrite.*;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.Before;
import org.junit.Test;

/** The text panel as the host runs it: the factory's start, the calculator's "text" button, the panel's buttons. */
public class TextPanelTest {
    /**
     * One world for all tests; the string variables dropped onto the display get their values in
     * it.
     */
    static final World world = new World();
    CalculatorWindow cw;

    /** Starts the calculator, then this factory, as the host does, and opens a calculator. */
    @Before
    public void start() {
        for (View w : list(Application.application().windows())) ((InternalWindow) w).hide();
        PlaywriteRoot.app();
        Controller.initExtension("test");
        TextPanelFactory.initExtension("test");
        RuleEditor ruleEditor = new RuleEditor(world);
        ruleEditor.show();
        click(ruleEditor, "Calculator");
        // The calculator opened by the click, found in the application's window list.
        cw = (CalculatorWindow) find(list(Application.application().windows()), CalculatorWindow.class);
    }

    static List<View> list(Vector vector) {
        List<View> list = new ArrayList<>();
        for (int i = 0; i < vector.size(); i++) list.add((View) vector.elementAt(i));
        return list;
    }

    /** The view and all views in it, depth first. */
    static List<View> views(View view) {
        List<View> list = new ArrayList<>(List.of(view));
        for (View v : list(view.subviews())) list.addAll(views(v));
        return list;
    }

    /** The first view of the type; of value views, the one that takes drops (the display). */
    static View find(List<View> views, Class<?> type) {
        for (View v : views) if (type.isInstance(v) && !(v instanceof ValueView && !((ValueView) v).acceptsDrops())) return v;
        return null;
    }

    static List<Button> buttons(View in) {
        List<Button> list = new ArrayList<>();
        for (View v : views(in)) if (v instanceof Button) list.add((Button) v);
        return list;
    }

    static void click(View in, String label) {
        for (Button b : buttons(in)) {
            // Title or tooltip match, as in the calculator tests; a missing label fails the test
            // by name.
            if (label.equals(b.title()) || b instanceof PlaywriteButton && label.equals(((PlaywriteButton) b).toolTipText())) {
                b.click();
                Application.application().runQueuedCommands();
                return;
            }
        }
        fail("no button " + label);
    }

    InternalWindow panel() {
        click(cw, "text");
        // Element 0 of the window list is taken as the panel just opened.
        return (InternalWindow) Application.application().windows().elementAt(0);
    }

    /** Drops value onto the display, clicks op in the panel, then drops right (unless null) and types =. */
    String apply(String value, String op, String right) {
        drop(value);
        InternalWindow panel = panel();
        click(panel, op);
        // The panel hides itself after one operation.
        assertFalse(panel.isVisible());
        if (right != null) {
            drop(right);
            cw.keyTyped(new KeyEvent('='));
            Application.application().runQueuedCommands();
        }
        // Drawn first so the text field shows the current value before it is read.
        cw.draw(new Graphics(new BufferedImage(cw.width(), cw.height(), BufferedImage.TYPE_INT_RGB).createGraphics()));
        return ((TextField) find(views(cw), TextField.class)).stringValue();
    }

    void drop(String value) {
        Variable s = new Variable(null, "s", Variable.STD_STRING_ACCESSOR, false);
        s.setValue(world, value);
        // The display must accept the string alias.
        assertTrue(((ValueView) find(views(cw), ValueView.class)).drop(new ViewGlue(cw, new VariableAlias(s, world))));
    }

    @Test
    public void textButtonOpensThePanelWhoseButtonsApplyTheirOperations() {
        // The "text" button is the first button in the calculator's view tree.
        Button text = buttons(cw).get(0);
        assertEquals("text", text.title());
        InternalWindow panel = panel();
        assertEquals("Text Functions", panel.title());
        Rect at = text.superview().convertRectToView(null, text.bounds());
        // The panel opens at the text button's position in window coordinates.
        assertEquals(at.x + "," + at.y, panel.x() + "," + panel.y());
        assertEquals(13, buttons(panel).size());
        String[][] runs = {
            {"hello big world", "word", "2", "big"}, {"hello big world", "remove word", "2", "hello world"},
            {"hello big world", "words", null, "3"}, {"hello", "join", "world", "hello world"},
            {"a,b", "item", "2", "b"}, {"a,b,c", "remove item", "2", "a,c"}, {"a,b,c", "items", null, "3"},
            {"a", "join item", "b", "a,b"}, {"abc", "char", "3", "c"}, {"abc", "remove char", "1", "bc"},
            {"abc", "chars", null, "3"}, {"ab", "join char", "c", "abc"}, {"a-b-c", "remove", "-", "abc"}};
        // Positions are 1-based: word 2 of "hello big world" is "big", and removing item 2 of
        // "a,b,c" gives "a,c".
        for (String[] run : runs) assertEquals(run[1], run[3], apply(run[0], run[1], run[2]));
        for (String l : new String[] {"de", "fr", "nl", "pt"}) {
            ResourceBundle b = ResourceBundle.getBundle(TextPanelResource.class.getName(), new Locale(l));
            // Each of the de, fr, nl and pt bundles has its own title, not the English one.
            assertNotEquals(l, "Text Functions", b.getString(TextPanelResource.TextPanelIDs.WINDOW_TITLE_ID));
        }
    }

    @Test
    public void positionZeroOrPastTheEndAndEmptyText() {
        String[][] runs = {
            {"a b", "word", "0", ""}, {"a b", "word", "3", ""}, {"a b", "remove word", "0", "a b"},
            {"a,b", "item", "3", ""}, {"a,b", "remove item", "3", "a,b"}, {"ab", "char", "0", ""},
            {"ab", "remove char", "3", "ab"}, {"", "word", "1", ""}, {"", "words", null, "0"},
            {"", "items", null, "0"}, {"", "chars", null, "0"}, {"", "join", "b", "b"}};
        // Position 0 or past the end gives "" to getters and leaves the text unchanged for
        // removers; empty text counts 0, and joining "" with "b" gives "b" with no space.
        for (String[] run : runs) assertEquals(run[0] + " " + run[1] + " " + run[2], run[3], apply(run[0], run[1], run[2]));
    }

    /** Rows of 4, 4, 4 and 1; columns as wide as their widest button in the first three rows. */
    @Test
    public void buttonsInRowsWithColumnWidthsAndTheWindowFitsThem() {
        InternalWindow panel = panel();
        List<Button> b = buttons(panel);
        int h = b.get(0).height(), right = 0;
        int[] widths = new int[4];
        // Column width is the widest natural width among the first 12 buttons in that column,
        // column i % 4.
        for (int i = 0; i < 12; i++) widths[i % 4] = Math.max(widths[i % 4], natural(b.get(i)));
        for (int i = 0; i < 13; i++) {
            Button button = b.get(i);
            // Rows are 3 apart: the first row at y 3, the second at 3 + h + 3.
            assertEquals(3 + i / 4 * (h + 3), button.y());
            // Each row starts at x 3; each other button starts 3 past the previous one's right
            // edge.
            assertEquals(i % 4 == 0 ? 3 : b.get(i - 1).bounds.maxX() + 3, button.x());
            // The 13th button, alone in the fourth row, keeps its natural width.
            assertEquals(i < 12 ? widths[i % 4] : natural(button), button.width());
            right = Math.max(right, button.bounds.maxX());
        }
        // It is narrower than column 0, so the line above shows it does not take the column width.
        assertTrue(natural(b.get(12)) < widths[0]);
        assertEquals(right + 3, panel.width());
        // The window ends 3 past the rightmost button edge and 3 below the last row.
        assertEquals(b.get(12).bounds.maxY() + 3, panel.height());
    }

    int natural(Button b) {
        // A new panel button for the same StorableToken model, built by the calculator, gives the
        // width before column sizing.
        return cw.createPanelButton((StorableToken) ((CalculatorButton) b).getModel()).width();
    }
}
