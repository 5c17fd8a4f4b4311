/*
 * Drives the trig panel through the host's own windows. Each test starts the calculator and the
 * trig factory, finds the calculator window, then clicks buttons by title or tooltip and reads the
 * calculator's text field. Buttons are found by a depth-first walk of subviews, so the tests pick
 * them by position. Each click runs the application's queued commands before the next step, and
 * apply() reopens the panel for every operation and checks that it closes after the click.
 */
package COM.drataza.creator.calculator.trigpanel;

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

/** The trig panel as the host runs it: the factory's start, the calculator's "trig" button, the panel's buttons. */
public class TrigPanelTest {
    CalculatorWindow cw;

    /** Starts the calculator, then this factory, as the host does, and opens a calculator. */
    @Before
    public void start() {
        // Every window left from an earlier test is hidden first; the cast assumes each window is
        // an InternalWindow.
        for (View w : list(Application.application().windows())) ((InternalWindow) w).hide();
        PlaywriteRoot.app();
        Controller.initExtension("test");
        TrigPanelFactory.initExtension("test");
        RuleEditor ruleEditor = new RuleEditor(new World());
        ruleEditor.show();
        click(ruleEditor, "Calculator");
        // The last CalculatorWindow in the list wins; if none opened, the field stays null and
        // later steps fail.
        for (View w : list(Application.application().windows())) if (w instanceof CalculatorWindow) cw = (CalculatorWindow) w;
    }

    static List<View> list(Vector vector) {
        List<View> list = new ArrayList<>();
        for (int i = 0; i < vector.size(); i++) list.add((View) vector.elementAt(i));
        return list;
    }

    /** The buttons in view (itself included), depth first. */
    static List<Button> buttons(View view) {
        // Pre-order: a view comes before its subviews, so positions follow the layout; the tests
        // rely on that for get(0), the six functions at 0 to 5, and deg and rad at 6 and 7.
        List<Button> list = new ArrayList<>();
        if (view instanceof Button) list.add((Button) view);
        for (View v : list(view.subviews())) list.addAll(buttons(v));
        return list;
    }

    static void click(View in, String label) {
        for (Button b : buttons(in)) {
            // && binds tighter than ||, so the tooltip is checked only for a PlaywriteButton;
            // calling equals on label keeps a null title from throwing.
            if (label.equals(b.title()) || b instanceof PlaywriteButton && label.equals(((PlaywriteButton) b).toolTipText())) {
                b.click();
                // Runs what the click queued, so its effect is done before the caller looks.
                Application.application().runQueuedCommands();
                return;
            }
        }
        fail("no button " + label);
    }

    InternalWindow panel() {
        click(cw, "trig");
        // Takes the first window of the application's list as the panel just opened.
        return (InternalWindow) Application.application().windows().elementAt(0);
    }

    /** Types keys, clicks each op in a freshly opened panel (which closes), and gives the display. */
    String apply(String keys, String... ops) {
        for (char c : keys.toCharArray()) {
            // Keys go to the calculator window one at a time, each followed by the commands it
            // queued.
            cw.keyTyped(new KeyEvent(c));
            Application.application().runQueuedCommands();
        }
        for (String op : ops) {
            InternalWindow panel = panel();
            click(panel, op);
            assertFalse(op, panel.isVisible());
        }
        // Drawing into an offscreen image lets the display update before its text is read.
        cw.draw(new Graphics(new BufferedImage(cw.width(), cw.height(), BufferedImage.TYPE_INT_RGB).createGraphics()));
        return display(cw);
    }

    static String display(View view) {
        if (view instanceof TextField) return ((TextField) view).stringValue();
        // Returns the first TextField found depth-first, or null when the tree has none.
        for (View v : list(view.subviews())) if (display(v) != null) return display(v);
        return null;
    }

    @Test
    public void trigButtonOpensThePanelWhoseButtonsApplyTheirOperations() {
        // Depth-first, the trig button is the calculator window's first button.
        Button trig = buttons(cw).get(0);
        assertEquals("trig", trig.title());
        InternalWindow panel = panel();
        assertEquals("Trig Panel", panel.title());
        // With a null target view the button's bounds come out in root coordinates, where the
        // panel's origin must sit.
        Rect at = trig.superview().convertRectToView(null, trig.bounds());
        assertEquals(at.x + "," + at.y, panel.x() + "," + panel.y());
        assertEquals(8, buttons(panel).size());
        // Hidden so that each apply() call reopens the panel.
        panel.hide();
        // Example: keys 3 and 0 give 30, rad turns it into π/6, and sin gives 0.5; on the next
        // line atan 1 is π/4, which deg turns into 45.
        assertEquals("0.5", apply("30", "rad", "sin"));
        assertEquals("45", apply("1", "atan", "deg"));
        assertEquals("0.5", apply("60", "rad", "cos"));
        assertEquals("1", apply("45", "rad", "tan"));
        assertEquals("30", apply("0.5", "asin", "deg"));
        assertEquals("60", apply("0.5", "acos", "deg"));
        // Each translated bundle must change the window title text.
        for (String l : new String[] {"de", "fr", "nl", "pt"}) {
            ResourceBundle b = ResourceBundle.getBundle(TrigPanelResource.class.getName(), new Locale(l));
            assertNotEquals(l, "Trig Panel", b.getString(TrigPanelResource.TrigPanelIDs.WINDOW_TITLE_ID));
        }
    }

    /** A moved panel stays open after a click; opened again it goes back to its button and closes again. */
    @Test
    public void aMovedPanelStaysOpenUntilItIsBackAtItsButton() {
        cw.keyTyped(new KeyEvent('0'));
        InternalWindow panel = panel();
        int x = panel.x(), y = panel.y();
        // Once dragged away from its button, the panel no longer closes on a click.
        panel.dragTo(300, 200);
        click(panel, "cos");
        assertEquals("1", display(cw));
        assertTrue(panel.isVisible());
        // Clicking trig again gives the same window, moved back to its button's origin.
        assertSame(panel, panel());
        assertEquals(x + "," + y, panel.x() + "," + panel.y());
        click(panel, "atan");
        assertFalse(panel.isVisible());
    }

    /** A 3-column grid of equal buttons, deg under its left end, rad under its right end; the window fits them. */
    @Test
    public void functionGridWithDegAndRadUnderItAndTheWindowFitsThem() {
        InternalWindow panel = panel();
        List<Button> b = buttons(panel);
        int h = b.get(0).height(), w = 0;
        // w is the widest natural width of the six function buttons; each of them is stretched to
        // it.
        for (int i = 0; i < 6; i++) w = Math.max(w, natural(b.get(i)));
        for (int i = 0; i < 6; i++) {
            // Gap and margin are 3 pixels: button i sits in column i % 3 and row i / 3; for
            // example, i = 4 lies at x = w + 6, y = h + 6.
            assertEquals(3 + i % 3 * (w + 3) + "," + (3 + i / 3 * (h + 3)), b.get(i).x() + "," + b.get(i).y());
            assertEquals(w, b.get(i).width());
        }
        Button deg = b.get(6), rad = b.get(7);
        int y = 3 + 2 * (h + 3);
        assertEquals(3 + "," + y + "," + natural(deg), deg.x() + "," + deg.y() + "," + deg.width());
        // deg starts at the left margin, and rad is right-aligned with the last function button.
        assertEquals(b.get(5).bounds.maxX() + "," + y + "," + natural(rad), rad.bounds.maxX() + "," + rad.y() + "," + rad.width());
        assertEquals(rad.bounds.maxX() + 3, panel.width());
        assertEquals(rad.bounds.maxY() + 3, panel.height());
    }

    int natural(Button b) {
        // The width a fresh panel button for the same token gets, before any stretching.
        return cw.createPanelButton((StorableToken) ((CalculatorButton) b).getModel()).width();
    }
}
