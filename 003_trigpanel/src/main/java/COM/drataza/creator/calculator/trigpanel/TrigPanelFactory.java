/*
 * Plugs the trig panel into the calculator. initExtension creates one factory and registers it
 * with Controller; the factory then builds a TrigPanel for a given calculator window, or a small
 * button titled with the localized panel name. dropExtension does nothing.
 */
package COM.drataza.creator.calculator.trigpanel;

import COM.drataza.creator.calculator.CalculatorButton;
import COM.drataza.creator.calculator.CalculatorWindow;
import COM.drataza.creator.calculator.Controller;
import COM.drataza.creator.calculator.PanelFactory;
import COM.drataza.ifc.netscape.application.Button;
import COM.drataza.ifc.netscape.application.InternalWindow;
import COM.drataza.playwrite.PlaywriteButton;

public class TrigPanelFactory implements PanelFactory, TrigPanelResource.TrigPanelIDs {

  private static TrigPanelFactory	_trigPanelFactory;

  public static void initExtension(Object pluginID) {
	_trigPanelFactory = new TrigPanelFactory();
	Controller.registerPanelFactory(_trigPanelFactory);
  }

  public static void dropExtension(Object pluginID) {
  }
	
  // PANEL FACTORY METHOD
  public InternalWindow createCalculatorPanel(CalculatorWindow calcWindow) {
 	return new TrigPanel(calcWindow);
  }
	
  // PANEL FACTORY METHOD
  public Button createPanelButton() {
	PlaywriteButton button = new PlaywriteButton(0,0,10,10);
	button.setTitle(TrigPanelResource.getText(PANEL_BUTTON_NAME_ID));
	button.setFont(CalculatorButton.FONT);
	// The 10x10 bounds are only a start; the button is sized to its minimum for the title in the
	// calculator button font.
	button.sizeToMinSize();
	return button;
  }
}
