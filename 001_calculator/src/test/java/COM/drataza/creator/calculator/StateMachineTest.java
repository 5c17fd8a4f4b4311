/*
 * Walks the calculator's state machine through its keys, buttons and drops, checking after each
 * step both the display text and the _state object, plus the tape's lines for the steps.
 * calculator(keys) opens a fresh window through a new Host and types the keys; assertShows checks
 * display and state together; dropAlias drops a number variable's alias onto the display.
 * PlaywriteSystem's beep count shows which keys the machine refuses. The last two tests cover
 * rebuilding the tape from a loaded expression and mapping key characters to registered buttons.
 */
package COM.drataza.creator.calculator;

import static org.junit.Assert.*;

import COM.drataza.ifc.netscape.application.Button;
import COM.drataza.ifc.netscape.application.Target;
import COM.drataza.operators.Op;
import COM.drataza.operators.OperationManager;
import COM.drataza.operators.Subtotal;
import COM.drataza.playwrite.EditorController;
import COM.drataza.playwrite.PlaywriteRoot;
import COM.drataza.playwrite.PlaywriteButton;
import COM.drataza.playwrite.PlaywriteSystem;
import COM.drataza.playwrite.Variable;
import COM.drataza.playwrite.VariableAlias;
import COM.drataza.playwrite.ViewGlue;
import COM.drataza.unaryoperators.UnaryExpression;
import COM.drataza.unaryoperators.UnaryOperators;

import java.util.Arrays;

import org.junit.Test;

/** The state machine's rules and branches, the tape rebuild and the keys, through the calculator's keys and buttons. */
public class StateMachineTest {

    /**
     * A new Host first hides earlier windows, so each call starts in the initial state with an
     * empty tape.
     */
    private static CalculatorWindow calculator(String keys) {
        CalculatorWindow cw = new Host().open();
        Host.type(cw, keys);
        return cw;
    }

    private static void assertShows(String display, CalculatorWindow.State state, CalculatorWindow cw) {
        assertEquals(display, Host.display(cw));
        // States are static objects on CalculatorWindow, so identity is compared.
        assertSame(state, cw._state);
    }

    private static boolean dropAlias(CalculatorWindow cw, long value) {
        Variable n = new Variable(null, "n", Variable.STD_NUMBER_ACCESSOR, false);
        n.setValue(Host.world, value);
        // True when the display accepts the alias of n, whose value is set in the shared world.
        return Host.valueView(cw, true).drop(new ViewGlue(cw, new VariableAlias(n, Host.world)));
    }

    @Test
    public void initialStateRefusesEqualsAndTakesZeroForAMissingOperand() {
        // Counted before, so only beeps caused here are measured.
        int beeps = PlaywriteSystem.beeps();
        CalculatorWindow cw = calculator("=C");
        // "=" in the initial state beeps once, and C leaves the display empty.
        assertEquals(beeps + 1, PlaywriteSystem.beeps());
        assertShows("", CalculatorWindow.initial, cw);
        Host.type(cw, "+5=");
        assertShows("5", CalculatorWindow.HS, cw);
        // The missing left operand is taken as 0: tape 0, + 5, result 5.
        assertEquals(Arrays.asList("0", "+ 5", "--", "5"), Host.tape(cw));
        cw = calculator("");
        Host.click(cw, "\u00b1");
        assertShows("0", CalculatorWindow.HSU, cw);
        // ± with nothing typed negates 0 and records a "neg" line.
        assertEquals(Arrays.asList("0", "neg", "--", "0"), Host.tape(cw));
    }

    @Test
    public void glaStateTypesOneSeparatorClearsToZeroAndEqualsAddsZero() {
        // The second "." is ignored, so "1..5" shows 1.5.
        CalculatorWindow cw = calculator("1..5");
        assertShows("1.5", CalculatorWindow.GLA, cw);
        Host.type(cw, "C");
        assertShows("0", CalculatorWindow.GLA, cw);
        Host.type(cw, "7=");
        assertShows("7", CalculatorWindow.HS, cw);
        // "=" with no operator adds 0, recorded as "+ 0".
        assertEquals(Arrays.asList("7", "+ 0", "--", "7"), Host.tape(cw));
    }

    @Test
    public void hlaStateDigitDropsTheOperandAndClearKeepsTheState() {
        CalculatorWindow cw = calculator("");
        assertTrue(dropAlias(cw, 5));
        assertShows("5", CalculatorWindow.HLA, cw);
        Host.type(cw, "C");
        // C in HLA shows 0 but keeps the state; the next digit replaces the dropped operand and
        // moves to GLA.
        assertShows("0", CalculatorWindow.HLA, cw);
        Host.type(cw, "7");
        assertShows("7", CalculatorWindow.GLA, cw);
    }

    @Test
    public void hoStateReplacesTheOperatorIgnoresUnaryAndTakesADropAsOperand() {
        int beeps = PlaywriteSystem.beeps();
        // The second operator replaces the first, and ± in HO beeps and changes nothing.
        CalculatorWindow cw = calculator("3+*");
        Host.click(cw, "\u00b1");
        assertEquals(beeps + 1, PlaywriteSystem.beeps());
        assertSame(CalculatorWindow.HO, cw._state);
        Host.type(cw, "2=");
        assertShows("6", CalculatorWindow.HS, cw);
        assertEquals(Arrays.asList("3", "* 2", "--", "6"), Host.tape(cw));
        cw = calculator("3+");
        assertTrue(dropAlias(cw, 5));
        // A drop in HO is the right operand and computes at once: 3 + 5 = 8.
        assertShows("8", CalculatorWindow.HS, cw);
    }

    @Test
    public void forcedEqualsUsesTheIdentityElseRevertsOrLeavesTheOperandOut() {
        // "=" right after "*" uses 1 as the right operand, so 3 * 1 = 3.
        assertShows("3", CalculatorWindow.HS, calculator("3*="));
        assertEquals(Arrays.asList("3", "* 1", "--", "3"), Host.tape(Host.calculator()));
        // "3-=" shows "Error" while still moving to HS.
        assertShows("Error", CalculatorWindow.HS, calculator("3-="));
        int beeps = PlaywriteSystem.beeps();
        CalculatorWindow cw = calculator("12+30=-=");
        // "-=" after a result leaves 42 with no beep and adds nothing to the tape.
        assertShows("42", CalculatorWindow.HS, cw);
        assertEquals(beeps, PlaywriteSystem.beeps());
        assertEquals(Arrays.asList("12", "+ 30", "--", "42"), Host.tape(cw));
    }

    @Test
    public void clearRevertsHoToHlaAndASecondClearRevertsGraToHo() {
        CalculatorWindow cw = calculator("3+C");
        // C right after an operator drops the operator and goes back to HLA with 3 shown.
        assertShows("3", CalculatorWindow.HLA, cw);
        Host.type(cw, "*2=");
        assertShows("6", CalculatorWindow.HS, cw);
        assertEquals(Arrays.asList("3", "* 2", "--", "6"), Host.tape(cw));
        cw = calculator("3+4C");
        // C in GRA clears the right operand to 0; a second C drops back to HO, so the 4 never
        // reaches the tape.
        assertShows("0", CalculatorWindow.GRA, cw);
        Host.type(cw, "C");
        assertSame(CalculatorWindow.HO, cw._state);
        Host.type(cw, "5=");
        assertShows("8", CalculatorWindow.HS, cw);
        assertEquals(Arrays.asList("3", "+ 5", "--", "8"), Host.tape(cw));
    }

    @Test
    public void graStateChainsOperatorsLeftToRightAndAppliesUnaryToTheOperand() {
        CalculatorWindow cw = calculator("2+3*4=");
        assertShows("20", CalculatorWindow.HS, cw);
        // Operators chain left to right, not by precedence: (2 + 3) * 4 = 20, with a result line
        // for each step.
        assertEquals(Arrays.asList("2", "+ 3", "--", "5", "* 4", "--", "20"), Host.tape(cw));
        cw = calculator("5-3");
        Host.click(cw, "\u00b1");
        // ± applies to the right operand only: 5 - (-3) = 8, leaving HSU.
        assertShows("8", CalculatorWindow.HSU, cw);
    }

    @Test
    public void hsStateGoesOnFromTheResultOrStartsAfresh() {
        CalculatorWindow cw = calculator("12+30=+1=");
        assertShows("43", CalculatorWindow.HS, cw);
        Host.type(cw, "=");
        assertShows("43", CalculatorWindow.HS, cw);
        // A second "=" after the result adds 0 again, giving another "+ 0" step.
        assertEquals(Arrays.asList("12", "+ 30", "--", "42", "+ 1", "--", "43", "+ 0", "--", "43"), Host.tape(cw));
        // A digit or C after a result starts afresh in GLA; a drop starts afresh in HLA.
        assertShows("7", CalculatorWindow.GLA, calculator("12+30=7"));
        assertShows("0", CalculatorWindow.GLA, calculator("12+30=C"));
        cw = calculator("12+30=");
        assertTrue(dropAlias(cw, 5));
        assertShows("5", CalculatorWindow.HLA, cw);
    }

    @Test
    public void loadExpressionBuildsALinePerStepAndEachSubtotalOnce() {
        Host host = new Host();
        OperationManager sum = new OperationManager(2L, 3L, Op.Add);
        // product is neg(2 + 3) * (2 + 3), the same sum used twice.
        OperationManager product = new OperationManager(new UnaryExpression(UnaryOperators.NEG, sum), sum, Op.Multiply);
        EditorController controller = PlaywriteRoot.app().editorControllerFor(sum.getSubtotal());
        // The controller found by a subtotal is asked to display an editor for the product.
        assertTrue(controller.displayEditorFor(product, new ViewGlue(host.ruleEditor.ruleView(), product)));
        CalculatorWindow cw = Host.calculator();
        assertShows("-25", CalculatorWindow.HS, cw);
        // The shared sum gets its lines once, and the result is -5 * 5 = -25.
        assertEquals(Arrays.asList("2", "+ 3", "--", "5", "neg", "--", "-5", "* 5", "--", "-25"), Host.tape(cw));
        UnaryExpression negate = (UnaryExpression) ((Subtotal) product.getLeftSide()).getExpression();
        assertSame(sum.getSubtotal(), negate.getArgument());
        // After loading, both uses still point to the sum's own subtotal object.
        assertSame(sum.getSubtotal(), product.getRightSide());
    }

    @Test
    public void keysPressTheButtonRegisteredFirstForTheirCharacter() {
        // "\n" works as "=" here: 8 / 2 = 4.
        CalculatorWindow cw = calculator("8/2\n");
        assertEquals("4", Host.display(cw));
        // The typed ÷ character works like the divide button: 9 ÷ 2 = 4.5; the trailing "x" leaves
        // state and display unchanged.
        Host.type(cw, "9\u00f72=x");
        assertShows("4.5", CalculatorWindow.HS, cw);
        // A one-element array lets the anonymous Target record the command from inside.
        final String[] pressed = new String[1];
        Target target = new Target() {
            public void performCommand(String command, Object data) {
                pressed[0] = command;
            }
        };
        Button seven = new PlaywriteButton(0, 0, 10, 10);
        seven.setTitle("7up");
        Button quit = new PlaywriteButton(0, 0, 10, 10);
        quit.setTitle("quit");
        quit.setTarget(target);
        quit.setCommand("quit");
        // registerButton returns false for the button titled "7up", yet accepts quit for the
        // character '!'.
        assertFalse(cw.registerButton(seven));
        assertTrue(cw.registerButton(quit, Character.valueOf('!')));
        Host.type(cw, "7!");
        assertEquals("quit", pressed[0]);
        // "7" still types the digit, while "!" pressed quit, whose target got the command "quit".
        assertShows("7", CalculatorWindow.GLA, cw);
    }
}
