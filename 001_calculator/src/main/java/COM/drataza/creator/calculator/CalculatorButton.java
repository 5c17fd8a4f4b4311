package COM.drataza.creator.calculator;

import COM.drataza.ifc.netscape.application.Button;
import COM.drataza.ifc.netscape.application.Font;

/**
 * A button of the calculator, or of one of its panels, that stands for a model object (a digit,
 * an operation type or a unary operation).
 */
public interface CalculatorButton {
	/**
	 * One shared font object, seen by every class that implements this interface.
	 */
	public static final Font FONT = Font.fontNamed("SansSerif", 1, 12);

	Object getModel();

	Button getButton();
}
