package COM.drataza.creator.calculator;

import COM.drataza.ifc.netscape.application.Bitmap;
import COM.drataza.playwrite.Debug;
import COM.drataza.playwrite.Resource;
import COM.drataza.playwrite.internationalization.ImageResources;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Base bundle holding the default (English) texts of the calculator. The locale subclasses, such
 * as CalculatorResource_pt, override getContents.
 */
public class CalculatorResource extends ListResourceBundle {

	private static final Object[][] contents = {
		{ CalculatorIDs.SYS_CALC_TOOLTIP_ID,		"show the calculator" },
		{ CalculatorIDs.SYS_CALC_TITLE_ID,		"Calculator" },
		{ CalculatorIDs.SYS_CALC_UN_FMT_ID,		" \0(\u0001) " },
		{ CalculatorIDs.SYS_CALC_CLEAR_ID,		"CE" },
		{ CalculatorIDs.SYS_CALC_RND_ID,		"random number" },
		{ CalculatorIDs.SYS_CALC_NEGATE_ID,		"\u00b1" },
		{ CalculatorIDs.SYS_CALC_DIVIDE_ID,		"\u00f7" },
		{ CalculatorIDs.SYS_CALC_MULTIPLY_ID,		"*" },
		{ CalculatorIDs.SYS_CALC_SEVEN_ID,		"7" },
		{ CalculatorIDs.SYS_CALC_EIGHT_ID,		"8" },
		{ CalculatorIDs.SYS_CALC_NINE_ID,		"9" },
		{ CalculatorIDs.SYS_CALC_MINUS_ID,		"-" },
		{ CalculatorIDs.SYS_CALC_FOUR_ID,		"4" },
		{ CalculatorIDs.SYS_CALC_FIVE_ID,		"5" },
		{ CalculatorIDs.SYS_CALC_SIX_ID,		"6" },
		{ CalculatorIDs.SYS_CALC_PLUS_ID,		"+" },
		{ CalculatorIDs.SYS_CALC_ONE_ID,		"1" },
		{ CalculatorIDs.SYS_CALC_TWO_ID,		"2" },
		{ CalculatorIDs.SYS_CALC_THREE_ID,		"3" },
		{ CalculatorIDs.SYS_CALC_ZERO_ID,		"0" },
		{ CalculatorIDs.SYS_CALC_EQUALS_ID,		"=" },
		{ CalculatorIDs.SYS_CALC_TAPE_SHOW_TIP_ID,	"show calculator tape" },
		{ CalculatorIDs.SYS_CALC_TAPE_HIDE_TIP_ID,	"hide calculator tape" },
		{ CalculatorIDs.SYS_CALC_RESULT_NAME_ID,	"calculation" },
		{ CalculatorIDs.SYS_CALC_CLEARTAPE_ID,	"Clear" },
		{ CalculatorIDs.SYS_CALC_CLEARTAPE_TT_ID,	"clear all" }
	};

	private static ResourceBundle _resourceBundle;

	static ResourceBundle getResourceBundle() {
		if (_resourceBundle == null) {
			try {
				// getBundle picks a subclass by locale suffix, such as CalculatorResource_pt.
				_resourceBundle = (CalculatorResource) ResourceBundle.getBundle("COM.drataza.creator.calculator.CalculatorResource", Resource.getLocale());
			}
			catch (Exception e) {
				Debug.print(true, e.getMessage());
				Debug.print(true, "using default us locale");
				_resourceBundle = new CalculatorResource();
			}
			if (_resourceBundle == null) {
				throw new RuntimeException("can't initialized reader bundle");
			}
		}
		return _resourceBundle;
	}

	public Object[][] getContents() {
		return contents;
	}

	public static Bitmap fetchBitmap(String resourceID) {
		String imagePath = getText(resourceID);
		Bitmap bm = ImageResources.fetch(CalculatorResource.class,
							imagePath);
		if (bm == null) {
			System.out.println("couldn't load: " + imagePath);
		}
		return bm;
	}

	public static String getText(String resourceID) {
		return Resource.getText(getResourceBundle(), resourceID);
	}

	public static String getTextAndFormat(String key, Object[] vars) {
		return Resource.getTextAndFormat(getResourceBundle(), key, vars);
	}

	public interface CalculatorIDs {
		public static final String SYS_CALC_TOOLTIP_ID = "drataza.Calculator:tooltip".intern();
		public static final String SYS_CALC_TITLE_ID = "drataza.Calculator:title".intern();
		public static final String SYS_CALC_UN_FMT_ID = "drataza.Calculator:unaryformat".intern();
		public static final String SYS_CALC_CLEAR_ID = "drataza.Calculator:clear".intern();
		public static final String SYS_CALC_RND_ID = "drataza.Calculator:random".intern();
		public static final String SYS_CALC_NEGATE_ID = "drataza.Calculator:negate".intern();
		public static final String SYS_CALC_DIVIDE_ID = "drataza.Calculator:divide".intern();
		public static final String SYS_CALC_MULTIPLY_ID = "drataza.Calculator:multiply".intern();
		public static final String SYS_CALC_SEVEN_ID = "drataza.Calculator:seven".intern();
		public static final String SYS_CALC_EIGHT_ID = "drataza.Calculator:eight".intern();
		public static final String SYS_CALC_NINE_ID = "drataza.Calculator:nine".intern();
		public static final String SYS_CALC_MINUS_ID = "drataza.Calculator:minus".intern();
		public static final String SYS_CALC_FOUR_ID = "drataza.Calculator:four".intern();
		public static final String SYS_CALC_FIVE_ID = "drataza.Calculator:five".intern();
		public static final String SYS_CALC_SIX_ID = "drataza.Calculator:six".intern();
		public static final String SYS_CALC_PLUS_ID = "drataza.Calculator:plus".intern();
		public static final String SYS_CALC_ONE_ID = "drataza.Calculator:one".intern();
		public static final String SYS_CALC_TWO_ID = "drataza.Calculator:two".intern();
		public static final String SYS_CALC_THREE_ID = "drataza.Calculator:three".intern();
		public static final String SYS_CALC_ZERO_ID = "drataza.Calculator:zero".intern();
		public static final String SYS_CALC_EQUALS_ID = "drataza.Calculator:equals".intern();
		public static final String SYS_CALC_TAPE_SHOW_TIP_ID = "drataza.Calculator:showtape".intern();
		public static final String SYS_CALC_TAPE_HIDE_TIP_ID = "drataza.Calculator:hidetape".intern();
		public static final String SYS_CALC_RESULT_NAME_ID = "drataza.Calculator:resultname".intern();
		public static final String SYS_CALC_CLEARTAPE_ID = "drataza.Calculator:cleartape".intern();
		public static final String SYS_CALC_CLEARTAPE_TT_ID = "drataza.Calculator:cleartapetip".intern();
	}
}
