/*
 * Builds a closeable window with the six trigonometric operator buttons in two rows of three and a
 * degree and a radian button on a third row below. Each button comes from the calculator window
 * and is measured, and then all function buttons are grown to the same widest-by-tallest size.
 * They are placed left to right with a 3-pixel gap, and the window is then resized to fit the
 * laid-out content.
 */
package COM.drataza.creator.calculator.trigpanel;

import COM.drataza.creator.calculator.CalculatorButton;
import COM.drataza.creator.calculator.CalculatorWindow;
import COM.drataza.ifc.netscape.application.Button;
import COM.drataza.ifc.netscape.application.Size;
import COM.drataza.ifc.netscape.application.View;
import COM.drataza.playwrite.PlaywriteWindow;
import COM.drataza.playwrite.StorableToken;
import COM.drataza.unaryoperators.UnaryOperation;
import COM.drataza.unaryoperators.UnaryOperators;

public class TrigPanel extends PlaywriteWindow implements TrigPanelResource.TrigPanelIDs {

  private CalculatorWindow _calculatorWindow;
  /**
   * Each inner array becomes one row of buttons. The widening step divides by the length of row 0,
   * so every row is expected to be that length.
   */
  private static StorableToken[][] funcLines = {
	{UnaryOperators.SIN, UnaryOperators.COS, UnaryOperators.TAN},
	 {UnaryOperators.ASIN, UnaryOperators.ACOS, UnaryOperators.ATAN}}; 

  public TrigPanel(CalculatorWindow calculatorWindow) {
	// The 120x50 size is only a starting size; the constructor resizes the window to its content
	// at the end.
	super(0,0,120,50 , calculatorWindow.getWorld());

	_calculatorWindow = calculatorWindow;
	setCloseable(true);
	setTitle(TrigPanelResource.getText(WINDOW_TITLE_ID));

  	Button[][] buttons = new Button[funcLines.length][];
	int	maxWidth = 0,
	    maxHeight = 0;
	View view = null;
	// first create the function buttons and then arrange them 
	for (int i = 0; i < funcLines.length; i++) {
	    int len = funcLines[i].length;
	    buttons[i] = new Button[len];
	    for (int j = 0; j < len; j++) {
	    	view = _calculatorWindow.createPanelButton(funcLines[i][j]);
	    	maxHeight = Math.max(view.height(), maxHeight);
	    	maxWidth = Math.max(view.width(), maxWidth);
	    	buttons[i][j] = (Button)view;
	    }
	}
	int x = 0,
	    y = 0,
	    startX = 0,
	    spacing = 3;
	View degView = _calculatorWindow.createPanelButton(UnaryOperators.DEG);
	View radView = _calculatorWindow.createPanelButton(UnaryOperators.RAD);
	// widen the function buttons if the deg/rad pair is wider than a row of them
	int degRadWidth = degView.width() + radView.width() + spacing;
	int functionRowWidth = maxWidth * funcLines[0].length + spacing*(funcLines[0].length - 1);
	// The +1 makes up for integer division rounding down. With 30-wide buttons the row is
	// 30*3+3*2=96; against a deg/rad pair of 50+50+3=103, maxWidth grows by 7/3+1=3 to 33, giving
	// a row of 105, which now covers 103.
	if (functionRowWidth < degRadWidth)
		maxWidth += (degRadWidth - functionRowWidth)/funcLines[0].length + 1;
	
	// arrange the function buttons 
  	sizeTo(800, 800);
	for (int i = 0; i < buttons.length; i++) {
	    int len = buttons[i].length;
	    for (int j = 0; j < len; j++) {
	    	view = buttons[i][j];
	    	view.setMinSize(maxWidth, maxHeight);
	    	view.sizeToMinSize();
	    	addSubview(view);
			// The first button sets the left edge (startX) and the top (y) that every later button
			// lines up to.
			if ((i == 0) && (j == 0)) {
				view.moveBy(spacing, spacing);
				startX = view.x();
				y = view.y();
			} else view.moveTo(x, y);
			// The next button starts one gap to the right of this button's right edge.
			x = view.bounds.maxX() + spacing;
	    }
	    // Going back to the left edge and down one row height plus a gap starts the next row.
	    x = startX;
	    y += maxHeight + spacing;
	}

	addSubview(degView);
	// After the loop, x is back at startX and y is just below the last row, so the deg button sits
	// alone at the left of a new row.
	degView.moveTo(x, y);
	addSubview(radView);
	// view still holds the last function button placed, so the rad button's right edge lines up
	// with the right edge of the grid.
	radView.moveTo(view.bounds.maxX() - radView.width(), y);
	y = radView.bounds.maxY() + spacing;
	// The content reaches one gap past the rad button on the right and bottom, matching the margin
	// at left and top; this converts it into a full window size.
	Size size = windowSizeForContentSize(radView.bounds.maxX() + spacing, y);
	sizeTo(size.width, size.height);
	}
	
  /**
   * Creates a button for a unary operation and hands it to blessButton. Only its underlying Button
   * is added as a subview, and it is not positioned.
   */
  private void addButton(UnaryOperation uop) {
	CalculatorButton button = _calculatorWindow.createPanelButton(uop);
	_calculatorWindow.blessButton(button);
	addSubview(button.getButton());
  }
	
}
