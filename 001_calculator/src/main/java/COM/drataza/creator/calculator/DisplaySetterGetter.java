/*
 * Display-only value source for the drag well: its value is the calculator's working Subtotal, its
 * view is the display view, and it is interactive only while the calculator is enabled.
 */
package COM.drataza.creator.calculator;

import COM.drataza.ifc.netscape.application.View;
import COM.drataza.playwrite.ValueView;

final class DisplaySetterGetter
    extends ValueView.DisplayOnlySetterGetter
{
    private final CalculatorWindow calculator;

    public boolean isInteractive() {
        return calculator.isEnabled();
        }

    public Object getValue() {
        return calculator._working.getSubtotal();
    }

    public View createViewFor (Object object) {
        return calculator._displayView;
        }

    DisplaySetterGetter(CalculatorWindow calculator) {
        this.calculator = calculator;
        }
}
