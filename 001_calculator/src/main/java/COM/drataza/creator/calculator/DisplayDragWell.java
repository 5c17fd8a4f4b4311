/*
 * Makes the calculator display draggable: before a drag starts, a calculation not yet in HS or HSU
 * is finished by calling the current state's equals, and once a drop accepts the drag the
 * calculator window closes.
 */
package COM.drataza.creator.calculator;

import COM.drataza.ifc.netscape.application.DragSession;
import COM.drataza.playwrite.Tool;
import COM.drataza.playwrite.ValueView;

final class DisplayDragWell
    extends ValueView
{
    private final CalculatorWindow calculator;

    public void dragWasAccepted (DragSession session) {
        calculator.close();
        }

    public boolean prepareToDrag (Object data) {
        if (super.prepareToDrag(data)) {
            if (calculator._state != CalculatorWindow.HS && calculator._state != CalculatorWindow.HSU) {
                calculator._state.equals(calculator);
                }
            return true;
            }
        return false;
        }

    DisplayDragWell(CalculatorWindow calculator,
        ValueView.SetterGetter setterGetter, boolean borderedMode, boolean enabled, Tool[] tools) 
    {
        super(setterGetter, borderedMode, enabled, tools);
        this.calculator = calculator;
        }
}
