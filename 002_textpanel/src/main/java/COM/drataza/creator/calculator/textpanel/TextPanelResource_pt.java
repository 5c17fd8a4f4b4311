/*
 * Supplies the Portuguese strings for the text panel. When the standard bundle lookup selects this
 * subclass, its getContents replaces the base table, and any key it lacks is looked up in the
 * parent bundle.
 */
package COM.drataza.creator.calculator.textpanel;

import COM.drataza.ifc.netscape.application.Bitmap;
import COM.drataza.playwrite.Debug;
import COM.drataza.playwrite.Resource;
import COM.drataza.playwrite.internationalization.ImageResources;

import java.util.ResourceBundle;

public class TextPanelResource_pt extends TextPanelResource implements TextPanelResource.TextPanelIDs {

	/**
	 * The accented letters in the title are written as Unicode escapes.
	 */
	private static final Object[][] contents = {
		{ WINDOW_TITLE_ID, "Fun\u00e7\u00f5es de Texto" },
		{ PANEL_BUTTON_NAME_ID, "texto" },
	};

	private static ResourceBundle _resourceBundle;

	/**
	 * Hides the base static method, so this class's lookups go through a separate cache. That
	 * cache is loaded by the base name and Resource.getLocale(), so the table follows the locale,
	 * and it falls back to the English base table if the lookup throws.
	 */
	static ResourceBundle getResourceBundle() {
		if (_resourceBundle == null) {
			try {
				_resourceBundle = (TextPanelResource) ResourceBundle.getBundle("COM.drataza.creator.calculator.textpanel.TextPanelResource", Resource.getLocale());
			}
			catch (Exception e) {
				Debug.print(true, e.getMessage());
				Debug.print(true, "using default us locale");
				_resourceBundle = new TextPanelResource();
			}
			
			// Make sure that we were able to set it (at least by the TextPanelResource class)
			if (_resourceBundle == null) {
				throw new RuntimeException("can't initialized reader bundle");
			}
		}
		return _resourceBundle;
	}

	public Object[][] getContents() {
		return contents;
	}

	/**
	 * The path is read through this class's bundle and loaded relative to the base class; a
	 * missing image is printed and returned as null.
	 */
	public static Bitmap fetchBitmap(String resourceID) {
		String imagePath = getText(resourceID);
		Bitmap bm = ImageResources.fetch(TextPanelResource.class,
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

}
