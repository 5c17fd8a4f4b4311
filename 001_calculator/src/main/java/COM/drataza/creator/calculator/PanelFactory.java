package COM.drataza.creator.calculator;

import COM.drataza.ifc.netscape.application.Button;
import COM.drataza.ifc.netscape.application.InternalWindow;

/**
 * PanelFactory - This is an interface which is used to allow the system to create panels to the users
 * liking.
 *
 */
public interface PanelFactory {


	/**
	 * createCalculatorPanel - called to create the calculator panel (ie. the panel used to describe
	 * the steps the calculator took in building a subtotal).
	 * 
	 * 
	 */
	public InternalWindow createCalculatorPanel( CalculatorWindow cw );
	
	/**
	 * createPanelButton - Called when the 'Create Panel' button needs to be inserted into the
	 * CalculatorWindow.
	 * 
	 */
	public Button createPanelButton( );
}
