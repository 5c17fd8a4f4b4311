/*
 * Does the host's part for the calculator tests. Each construction hides leftover windows, runs
 * Controller.initExtension, shows a new rule editor in the shared world and keeps the calculator
 * button found on it. The static helpers copy the application's window list, walk view trees depth
 * first, and press buttons by title or by PlaywriteButton tooltip. After every click or key, run()
 * executes the application's queued commands so their effects are in place before the test reads
 * anything. display and tape draw their window before reading its text fields.
 */
package COM.drataza.creator.calculator;

import COM.drataza.ifc.netscape.application.Application;
import COM.drataza.ifc.netscape.application.Button;
import COM.drataza.ifc.netscape.application.Graphics;
import COM.drataza.ifc.netscape.application.InternalWindow;
import COM.drataza.ifc.netscape.application.KeyEvent;
import COM.drataza.ifc.netscape.application.Popup;
import COM.drataza.ifc.netscape.application.TextField;
import COM.drataza.ifc.netscape.application.View;
import COM.drataza.ifc.netscape.util.Vector;
import COM.drataza.playwrite.PlaywriteButton;
import COM.drataza.playwrite.PlaywriteRoot;
import COM.drataza.playwrite.RuleEditor;
import COM.drataza.playwrite.ValueView;
import COM.drataza.playwrite.World;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

/** Does the host's part for a test: starts the plug-in, makes a rule editor, clicks and types. */
class Host {
    /**
     * One world for all tests; variables dropped onto the calculator get their values in it.
     */
    static final World world = new World();
    final RuleEditor ruleEditor;
    final Button calculatorButton;

    /** Hides what earlier tests left shown, then starts the plug-in afresh with a new rule editor. */
    Host() {
        for (InternalWindow w : windows()) w.hide();
        PlaywriteRoot.app();
        Controller.initExtension("test");
        ruleEditor = new RuleEditor(world);
        ruleEditor.show();
        Button last = null;
        // Keeps the last button in depth-first order whose tooltip is "Calculator"; it stays null
        // if none is found.
        for (View v : views(ruleEditor)) {
            if (v instanceof PlaywriteButton && "Calculator".equals(((PlaywriteButton) v).toolTipText())) last = (Button) v;
        }
        calculatorButton = last;
    }

    /**
     * Runs commands the application queued; every click and key here is followed by it.
     */
    static void run() {
        Application.application().runQueuedCommands();
    }

    CalculatorWindow open() {
        calculatorButton.click();
        run();
        // The first CalculatorWindow in the window list, or null if the click opened none.
        return calculator();
    }

    static CalculatorWindow calculator() {
        for (InternalWindow w : windows()) if (w instanceof CalculatorWindow) return (CalculatorWindow) w;
        return null;
    }

    static List<InternalWindow> windows() {
        Vector shown = Application.application().windows();
        List<InternalWindow> list = new ArrayList<>();
        // Copies the IFC Vector into a List so callers can use for-each loops.
        for (int i = 0; i < shown.size(); i++) list.add((InternalWindow) shown.elementAt(i));
        return list;
    }

    static List<View> views(View view) {
        List<View> list = new ArrayList<>();
        list.add(view);
        // Pre-order: the view itself, then each subview's whole tree in subview order.
        for (int i = 0; i < view.subviews().size(); i++) list.addAll(views((View) view.subviews().elementAt(i)));
        return list;
    }

    /** Types the keys on the window, as the application passes them. */
    static void type(InternalWindow w, String keys) {
        for (char c : keys.toCharArray()) {
            w.keyTyped(new KeyEvent(c));
            // Running the queue after each key puts one key's state change in place before the
            // next key arrives.
            run();
        }
    }

    static Button button(View in, String label) {
        for (View v : views(in)) {
            // A title match, or for a PlaywriteButton a tooltip match, so icon buttons such as
            // "random number" are found too; the first match in depth-first order wins.
            if (v instanceof Button && (label.equals(((Button) v).title())
                    || v instanceof PlaywriteButton && label.equals(((PlaywriteButton) v).toolTipText()))) return (Button) v;
        }
        return null;
    }

    static void click(View in, String label) {
        // A missing label makes button return null, so the click throws NullPointerException.
        button(in, label).click();
        run();
    }

    /** The display's text, after drawing the window as the screen would. */
    static String display(CalculatorWindow cw) {
        draw(cw);
        return field(cw).stringValue();
    }

    static TextField field(CalculatorWindow cw) {
        for (View v : views(cw)) if (v instanceof TextField) return (TextField) v;
        return null;
    }

    static ValueView valueView(View in, boolean takesDrops) {
        for (View v : views(in)) {
            // takesDrops true picks the first view accepting drops (the display); false picks the
            // first that sends drags (the well).
            if (v instanceof ValueView && (takesDrops ? ((ValueView) v).acceptsDrops() : ((ValueView) v).sendsDrags())) return (ValueView) v;
        }
        return null;
    }

    static void draw(View v) {
        // Math.max(1, …) because BufferedImage throws IllegalArgumentException for a zero width or
        // height.
        BufferedImage image = new BufferedImage(Math.max(1, v.width()), Math.max(1, v.height()), BufferedImage.TYPE_INT_RGB);
        v.draw(new Graphics(image.createGraphics()));
    }

    static TapeWindow tapeWindow() {
        for (InternalWindow w : windows()) if (w instanceof TapeWindow) return (TapeWindow) w;
        return null;
    }

    /** The tape's lines (the tape is opened first): each line's popup item and values, "--" for a rule. */
    static List<String> tape(CalculatorWindow cw) {
        // Clicks the show-tape button when no tape is open, so the tape window stays open
        // afterwards.
        if (tapeWindow() == null) click(cw, "show calculator tape");
        TapeWindow tape = tapeWindow();
        draw(tape);
        List<String> lines = new ArrayList<>();
        for (View v : views(tape)) {
            if (v instanceof TapeExpressionView) {
                StringBuilder line = new StringBuilder();
                for (View part : views(v)) {
                    // Text fields give their text and popups their trimmed selected title; other
                    // views give nothing.
                    String text = part instanceof TextField ? ((TextField) part).stringValue()
                            : part instanceof Popup ? ((Popup) part).selectedTitle().trim() : null;
                    // Parts joined by single spaces in depth-first order, e.g. the popup "+" and
                    // the field "30" give "+ 30".
                    if (text != null) line.append(line.length() == 0 ? "" : " ").append(text);
                }
                lines.add(line.toString());
            } else if (v.getClass() == COM.drataza.playwrite.PlaywriteView.class && v.height() == 2) {
                lines.add("--");
            }
        }
        return lines;
    }
}
