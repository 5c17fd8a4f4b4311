/*
 * Builds the calculator's text-functions window as a grid of buttons, one per operator token,
 * which the owning calculator window creates. The constructor works in two passes. First it
 * creates every button and measures the tallest one. Then it sizes the buttons into shared
 * columns, places them with a 3-pixel gap, and shrinks the window to fit.
 */
package COM.drataza.creator.calculator.textpanel;

import COM.drataza.creator.calculator.CalculatorWindow;
import COM.drataza.ifc.netscape.application.Button;
import COM.drataza.ifc.netscape.application.InternalWindow;
import COM.drataza.ifc.netscape.application.Size;
import COM.drataza.ifc.netscape.application.View;
import COM.drataza.operators.Op;
import COM.drataza.playwrite.PlaywriteWindow;
import COM.drataza.playwrite.StorableToken;
import COM.drataza.unaryoperators.UnaryOperators;

/**
 *	text panel.
 */
public class TextPanel extends PlaywriteWindow implements TextPanelResource.TextPanelIDs {
	/**
	 * Each inner array is one row of buttons. Column widths are indexed by row 0, so no row except
	 * the last may be longer than row 0.
	 */
	private static StorableToken[][] funcLines = {
		{ Op.Append, Op.GetWord, Op.RemoveWord, UnaryOperators.NUM_WORDS },
		{ Op.AppendItem, Op.GetItem, Op.RemoveItem, UnaryOperators.NUM_ITEMS },
		{ Op.AppendChar, Op.GetChar, Op.RemoveChar, UnaryOperators.NUM_CHARS },
		{ Op.Remove }
	};

	private CalculatorWindow _calculatorWindow;

	public TextPanel(CalculatorWindow calculatorWindow) {
		super(0, 0, 120, 50, calculatorWindow.getWorld());
		_calculatorWindow = calculatorWindow;
		setCloseable(true);
		setTitle(TextPanelResource.getText(WINDOW_TITLE_ID));

		// gather the buttons. we need them sized before we can do the layout
		Button[][] buttons = new Button[funcLines.length][];
		int maxHeight = 0;
		for(int i = 0; i < funcLines.length; i++) {
			int len = funcLines[i].length;
			buttons[i] = new Button[len];
			for(int j = 0; j < len; j++) {
				buttons[i][j] = _calculatorWindow.createPanelButton(funcLines[i][j]);
				maxHeight = Math.max(buttons[i][j].height(), maxHeight);
			}
		}

		// layout the buttons in rows, with spaceing.
		int x = 0, y = 0;
		int startX = 0;
		int spacing = 3;
		int maxWidth = 0;
		Button button = buttons[0][0];
		int[] colWidths = new int[funcLines[0].length];
		for(int i = 0; i < funcLines.length-1; i++) {		// -1: don't count the last row (just a single remove button)
			int len = funcLines[i].length;
			for(int j = 0; j < len; j++) {
				colWidths[j] = Math.max(colWidths[j], buttons[i][j].width());
			}
		}

                // The window is enlarged before any buttons are added and is shrunk to fit them at
                // the end.
                sizeTo(800, 800); // make it big for now and we'll shrink it later
		for(int i = 0; i < buttons.length; i++) {
			int len = buttons[i].length;
			for(int j = 0; j < len; j++) {
				button = buttons[i][j];
				// Only the grid rows are stretched to the column width and the common height; the
				// last row keeps the button's own minimum size.
				if (i < buttons.length-1) {
					button.setMinSize(colWidths[j], maxHeight);
				}
				button.sizeToMinSize();
				addSubview(button);
				// The first button fixes the left margin and the top of row 0. For example, with
				// spacing 3 and columns 40, 30, 50 and 35 wide, a row's buttons start 0, 43, 76
				// and 129 pixels from that margin.
				if (i == 0 && j == 0) {
					button.moveBy(spacing, spacing);
					startX = button.x();
					y = button.y();
				} else {
					button.moveTo(x, y);
				}
				x = button.bounds.maxX() + spacing;
			}
			x = startX;
			y += maxHeight + spacing;
			maxWidth = Math.max(maxWidth, button.bounds.maxX());
		}
		// The content height is the bottom of the last row's button plus the gap, because that
		// row's height can differ from maxHeight.
		y = button.bounds.maxY() + spacing;

		Size size = windowSizeForContentSize(maxWidth+spacing, y);
		sizeTo(size.width, size.height);

	}
}
