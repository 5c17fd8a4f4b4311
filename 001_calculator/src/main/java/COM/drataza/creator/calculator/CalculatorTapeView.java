/*
 * Tape content view that, after passing a subview resize on to its superclass, asks the calculator
 * to refit the tape window around the new contents.
 */
package COM.drataza.creator.calculator;

import COM.drataza.ifc.netscape.application.View;
import COM.drataza.playwrite.TallView;

final class CalculatorTapeView
    extends TallView
{
    private final CalculatorWindow calculator;

    public void subviewDidResize (View subview) {
        super.subviewDidResize(subview);
        calculator.maximizeTape();
        }

    CalculatorTapeView (CalculatorWindow calculator) {
        this.calculator = calculator;
        }
}
