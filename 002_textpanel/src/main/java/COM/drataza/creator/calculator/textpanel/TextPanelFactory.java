package COM.drataza.creator.calculator.textpanel;

import COM.drataza.creator.calculator.CalculatorButton;
import COM.drataza.creator.calculator.CalculatorWindow;
import COM.drataza.creator.calculator.Controller;
import COM.drataza.creator.calculator.PanelFactory;
import COM.drataza.ifc.netscape.application.Button;
import COM.drataza.ifc.netscape.application.InternalWindow;
import COM.drataza.playwrite.PlaywriteButton;

/**
 *	text functions panel for the drataza creator's calculator.
 */
public class TextPanelFactory implements PanelFactory, TextPanelResource.TextPanelIDs {
	// singleton
	private static TextPanelFactory _textPanelFactory;

	/**
	 * called by the Playwrite extension framework
	 * to give this plugin a chance to initialize.
	 * @param pluginID an Object for this plugin.
	 */
	public static void initExtension(Object pluginID) {
		// Each call makes and registers a new instance, replacing the stored one.
		_textPanelFactory = new TextPanelFactory();
		Controller.registerPanelFactory(_textPanelFactory);
	}

	/**
	 * called by the Playwrite extension framework
	 * to let this plugin clean up and release resources.
	 * @param pluginID an Object for this plugin.
	 */
	public static void dropExtension(Object pluginID) {
	}

	/**
	 * @return a new InternalWindow for the Calculator panel.
	 */
	public InternalWindow createCalculatorPanel(CalculatorWindow calcWindow) {
		// Each call builds a new window. The factory keeps no reference to it.
		return new TextPanel(calcWindow);
	}

	/**
	 * @return a new button to operate the new panel.
	 */
	public Button createPanelButton() {
		// The 10x10 bounds are only a start. Sizing after the title and font are set makes the
		// button fit its label.
		PlaywriteButton button = new PlaywriteButton(0, 0, 10, 10);
		button.setTitle(TextPanelResource.getText(PANEL_BUTTON_NAME_ID));
		button.setFont(CalculatorButton.FONT);
		button.sizeToMinSize();
		return button;
	}
}
