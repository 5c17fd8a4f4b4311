/*
 * Exercises the calculator plug-in end to end through Host, which starts the extension, shows a
 * rule editor and finds the calculator button on it. Each test builds a new Host, opens a
 * calculator window through that button or through the application's edit call, then drives it
 * with typed keys, button clicks, drops onto value views or rule-editor state changes. Results are
 * read back as the drawn display text and the tape's lines, and _state is compared by identity
 * with CalculatorWindow's state objects. The last test checks the Portuguese bundle against the
 * English keys.
 */
package COM.drataza.creator.calculator;

import static org.junit.Assert.*;

import COM.drataza.ifc.netscape.application.Button;
import COM.drataza.ifc.netscape.application.DragSession;
import COM.drataza.ifc.netscape.application.InternalWindow;
import COM.drataza.ifc.netscape.application.Popup;
import COM.drataza.ifc.netscape.application.Rect;
import COM.drataza.ifc.netscape.application.TextField;
import COM.drataza.ifc.netscape.application.View;
import COM.drataza.operators.Op;
import COM.drataza.operators.OperationManager;
import COM.drataza.operators.RandomSubtotal;
import COM.drataza.operators.Subtotal;
import COM.drataza.operators.Total;
import COM.drataza.playwrite.EditorController;
import COM.drataza.playwrite.PlaywriteButton;
import COM.drataza.playwrite.PlaywriteRoot;
import COM.drataza.playwrite.PlaywriteWindow;
import COM.drataza.playwrite.Resource;
import COM.drataza.playwrite.RuleEditor;
import COM.drataza.playwrite.ValueView;
import COM.drataza.playwrite.Variable;
import COM.drataza.playwrite.VariableAlias;
import COM.drataza.playwrite.ViewGlue;
import COM.drataza.unaryoperators.UnaryOperators;

import java.util.Arrays;
import java.util.ResourceBundle;

import org.junit.Test;

/** The calculator as the host runs the plug-in: its button, keys, tape, drops, editing and panels. */
public class CalculatorTest {

    /**
     * After initExtension the rule editor carries the calculator button, and the controller found
     * for a subtotal is this plug-in's Controller, which edits three classes.
     */
    @Test
    public void startPutsTheButtonOnTheRuleEditorAndRegistersTheEditor() {
        Host host = new Host();
        assertNotNull(host.calculatorButton);
        // The 1 + 2 subtotal serves only as the key for the controller lookup.
        EditorController editor = PlaywriteRoot.app().editorControllerFor(new OperationManager(1L, 2L, Op.Add).getSubtotal());
        assertTrue(editor instanceof Controller);
        assertEquals(3, editor.getEditedClasses().length);
    }

    @Test
    public void buttonOpensOneCalculatorAndReopensWhereItWasClosed() {
        Host host = new Host();
        CalculatorWindow cw = host.open();
        // Passing null converts the button's bounds into the coordinates that the window's x and y
        // use, so the window opens over the button.
        Rect at = host.calculatorButton.superview().convertRectToView(null, host.calculatorButton.bounds());
        assertEquals(at.x, cw.x());
        assertEquals(at.y, cw.y());
        // A second click while the window is open returns the same window rather than a second
        // one.
        assertSame(cw, host.open());
        cw.dragTo(300, 200);
        cw.close();
        assertNull(Host.calculator());
        // A new window is built after the close, yet it opens at 300,200, where the closed one was
        // dragged.
        CalculatorWindow again = host.open();
        assertNotSame(cw, again);
        assertEquals(300, again.x());
        assertEquals(200, again.y());
    }

    @Test
    public void arithmeticByKeysAndButtons() {
        CalculatorWindow cw = new Host().open();
        // "12+30=" gives 42; next "\n" acts as equals and 7 / 2 gives the fraction 3.5, not an
        // integer 3.
        Host.type(cw, "12+30=");
        assertEquals("42", Host.display(cw));
        Host.type(cw, "7/2\n");
        assertEquals("3.5", Host.display(cw));
        Host.type(cw, "8");
        Host.click(cw, "\u00f7");
        Host.type(cw, "0=");
        assertEquals("Error", Host.display(cw));
        // The ± key negates the operand just typed, 9 becoming -9.
        Host.type(cw, "9\u00b1");
        assertEquals("-9", Host.display(cw));
    }

    @Test
    public void diceDropsARandomNumberThatRollsAgainOnEachDrop() {
        // The dice button, found by its "random number" tooltip, puts a RandomSubtotal in as the
        // left operand.
        CalculatorWindow cw = new Host().open();
        Host.click(cw, "random number");
        long rolled = Long.parseLong(Host.display(cw));
        assertTrue(rolled >= 1 && rolled <= 6);
        // "+10=" adds to the same roll that was shown, so a roll of 4 gives 14.
        Host.type(cw, "+10=");
        assertEquals(rolled + 10, Long.parseLong(Host.display(cw)));
        // The working subtotal's expression is the OperationManager built by "+", whose left side
        // is the dice.
        RandomSubtotal dice = (RandomSubtotal) ((OperationManager) cw._working.getSubtotal().getExpression()).getLeftSide();
        assertTrue(Host.valueView(cw, true).drop(new ViewGlue(cw, dice)));
        assertTrue(cw.getArgument() instanceof RandomSubtotal);
        // The drop is accepted but the argument is a new RandomSubtotal, not the object dropped.
        assertNotSame(dice, cw.getArgument());
    }

    @Test
    public void tapeListsTheStepsAndItsPopupChangesAnOperator() {
        CalculatorWindow cw = new Host().open();
        Host.type(cw, "12+30=");
        // One line per value or operator, "--" for the rule under a step and then the result.
        assertEquals(Arrays.asList("12", "+ 30", "--", "42"), Host.tape(cw));
        TapeWindow tape = Host.tapeWindow();
        // The tape window opens flush against the calculator's right edge.
        assertEquals(cw.bounds.maxX(), tape.x());
        assertTrue(tape.width() >= 150);
        Popup popup = null;
        // Keeps the last Popup in depth-first order.
        for (View v : Host.views(tape)) if (v instanceof Popup) popup = (Popup) v;
        popup.choose("-");
        // Choosing "-" recomputes the line's step: 12 - 30 gives -18 on the display and the tape.
        assertEquals("-18", Host.display(cw));
        assertEquals(Arrays.asList("12", "- 30", "--", "-18"), Host.tape(cw));
        Host.click(tape, "Clear");
        assertEquals(Arrays.asList(), Host.tape(cw));
        assertEquals("", Host.display(cw));
        // Clear empties the tape and the display and puts the calculator back in its initial
        // state.
        assertSame(CalculatorWindow.initial, cw._state);
        Host.click(tape, "hide calculator tape");
        assertNull(Host.tapeWindow());
    }

    @Test
    public void dragIntoTheRuleClosesAndDropsTakeAliasesAndThisTapesExpressions() {
        Host host = new Host();
        CalculatorWindow cw = host.open();
        // A number variable n with the value 5 in the shared world, dropped as an alias.
        Variable n = new Variable(null, "n", Variable.STD_NUMBER_ACCESSOR, false);
        n.setValue(Host.world, 5L);
        ValueView display = Host.valueView(cw, true);
        assertTrue(display.drop(new ViewGlue(cw, new VariableAlias(n, Host.world))));
        // A subtotal that belongs to no expression on this calculator's tape is refused.
        assertFalse(display.drop(new ViewGlue(cw, new OperationManager(1L, 2L, Op.Add).getSubtotal())));
        Host.type(cw, "*2");
        // With false the helper picks the value view that sends drags (the well), not the display.
        ValueView well = Host.valueView(cw, false);
        ViewGlue dragged = well.dragValue();
        // The rule view accepts the dragged value, the alias times 2.
        assertTrue(host.ruleEditor.ruleView().drop(dragged));
        well.dragWasAccepted(new DragSession());
        assertNull(Host.calculator());
        // The rule now holds a Total whose result is 5 * 2 = 10, and the calculator closed once
        // told its drag was accepted.
        assertEquals(10L, ((Total) host.ruleEditor.ruleExpression()).getResult());
    }

    @Test
    public void editOpensACalculatorWithTheTapeRebuilt() {
        Host host = new Host();
        OperationManager sum = new OperationManager(2L, 3L, Op.Add);
        // Total of (2 + 3) * 4, whose inner subtotal is the sum's own.
        Total total = new Total(new OperationManager(sum.getSubtotal(), 4L, Op.Multiply).getSubtotal());
        assertTrue(PlaywriteRoot.app().edit(total, new ViewGlue(host.ruleEditor.ruleView(), total)));
        CalculatorWindow cw = Host.calculator();
        assertEquals("20", Host.display(cw));
        // The tape is rebuilt one step per line: 2 + 3 = 5, then 5 * 4 = 20.
        assertEquals(Arrays.asList("2", "+ 3", "--", "5", "* 4", "--", "20"), Host.tape(cw));
        EditorController controller = PlaywriteRoot.app().editorControllerFor(total);
        // The editor registered for the total is the calculator window, and destroying it closes
        // the window.
        assertSame(cw, controller.getEditorFor(total));
        controller.destroyEditorFor(total);
        assertNull(Host.calculator());
    }

    @Test
    public void ruleEditorStatesCloseEnableOrRefreshTheCalculator() {
        Host host = new Host();
        CalculatorWindow cw = host.open();
        // Viewing with no rule action leaves the calculator open.
        host.ruleEditor.changeState(RuleEditor.State.VIEWING_STATE, null);
        assertSame(cw, Host.calculator());
        Host.type(cw, "4");
        // Viewing after SET_RULE closes the calculator even with the typed 4 pending; viewing
        // after NEW_RULE closes it as well.
        host.ruleEditor.changeState(RuleEditor.State.VIEWING_STATE, RuleEditor.State.SET_RULE);
        assertNull(Host.calculator());
        cw = host.open();
        host.ruleEditor.changeState(RuleEditor.State.VIEWING_STATE, RuleEditor.State.NEW_RULE);
        assertNull(Host.calculator());
        Total total = new Total(new OperationManager(2L, 3L, Op.Add).getSubtotal());
        PlaywriteRoot.app().edit(total, new ViewGlue(host.ruleEditor.ruleView(), total));
        cw = Host.calculator();
        // A calculator opened through edit while the rule editor is only viewing is disabled until
        // the editor enters EDITING_STATE.
        assertFalse(cw.isEnabled());
        host.ruleEditor.changeState(RuleEditor.State.EDITING_STATE, null);
        assertTrue(cw.isEnabled());
        host.ruleEditor.changeState(RuleEditor.State.CLOSED_STATE, null);
        assertNull(Host.calculator());
    }

    /** A panel with one button: square root. */
    static class RootPanelFactory implements PanelFactory {
        /**
         * The calculator calls this to build the panel; the square-root button comes from
         * cw.createPanelButton, so clicking it acts on this calculator.
         */
        public InternalWindow createCalculatorPanel(CalculatorWindow cw) {
            PlaywriteWindow panel = new PlaywriteWindow(0, 0, 60, 40, cw.getWorld());
            panel.setTitle("Roots");
            panel.addSubview(cw.createPanelButton(UnaryOperators.SQRT));
            return panel;
        }

        /**
         * The button the calculator shows for this panel; the test finds it by its title "roots".
         */
        public Button createPanelButton() {
            PlaywriteButton button = new PlaywriteButton(0, 0, 10, 10);
            button.setTitle("roots");
            return button;
        }
    }

    @Test
    public void panelButtonOpensThePanelWhoseButtonAppliesItsOperation() {
        Host host = new Host();
        // The factory is registered before the window opens, so the new calculator shows its
        // "roots" button.
        Controller.registerPanelFactory(new RootPanelFactory());
        CalculatorWindow cw = host.open();
        Button roots = Host.button(cw, "roots");
        Host.click(cw, "roots");
        // Element 0 of the window list is taken as the panel just opened.
        InternalWindow panel = Host.windows().get(0);
        assertEquals("Roots", panel.title());
        // The panel opens at the x of the roots button in window coordinates.
        assertEquals(roots.superview().convertRectToView(null, roots.bounds()).x, panel.x());
        Host.type(cw, "16");
        Host.click(panel, "sqrt");
        assertEquals("4", Host.display(cw));
        // A panel left where it opened hides after one operation.
        assertFalse(panel.isVisible());
        Host.click(cw, "roots");
        panel = Host.windows().get(0);
        // Once dragged to 400,300 the panel stays visible after its button is used.
        panel.dragTo(400, 300);
        Host.click(panel, "sqrt");
        // 2 is the square root of the previous result 4.
        assertEquals("2", Host.display(cw));
        assertTrue(panel.isVisible());
    }

    @Test
    public void typingIntoTheDisplayGoesThroughTheStates() {
        CalculatorWindow cw = new Host().open();
        TextField field = Host.field(cw);
        // Keys go to the display's TextField directly, not through the window, yet "12" still puts
        // the machine in GLA.
        for (char c : "12".toCharArray()) field.keyTyped(new COM.drataza.ifc.netscape.application.KeyEvent(c));
        assertSame(CalculatorWindow.GLA, cw._state);
        Host.type(cw, "+3=");
        assertEquals("15", Host.display(cw));
        cw = new Host().open();
        field = Host.field(cw);
        for (char c : "ab".toCharArray()) field.keyTyped(new COM.drataza.ifc.netscape.application.KeyEvent(c));
        // Non-digit text stays the argument as a String, and "=" leaves "ab" shown unchanged.
        assertEquals("ab", cw.getArgument());
        Host.type(cw, "=");
        assertEquals("ab", Host.display(cw));
    }

    @Test
    public void englishByDefaultPortugueseForPt() {
        CalculatorWindow cw = new Host().open();
        // Default texts come from the English base bundle: title "Calculator" and the "CE" clear
        // button.
        assertEquals("Calculator", cw.title());
        assertNotNull(Host.button(cw, "CE"));
        ResourceBundle english = CalculatorResource.getResourceBundle();
        // Setting creator.locale to pt makes Resource.getLocale yield a locale whose bundle is
        // CalculatorResource_pt.
        System.setProperty("creator.locale", "pt");
        ResourceBundle pt;
        try {
            pt = ResourceBundle.getBundle(CalculatorResource.class.getName(), Resource.getLocale());
        } finally {
            // Cleared in finally so later tests in the same JVM get the default locale even if
            // getBundle throws.
            System.clearProperty("creator.locale");
        }
        assertTrue(pt instanceof CalculatorResource_pt);
        assertEquals("Calculadora", pt.getString(CalculatorResource.CalculatorIDs.SYS_CALC_TITLE_ID));
        for (String key : english.keySet()) assertNotNull(key, pt.getString(key));
    }
}
