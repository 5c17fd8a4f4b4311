/*
 * Supplies the French strings for the text panel. The standard bundle lookup can pick this
 * subclass for a French locale, and its getContents then replaces the base table, with any missing
 * key falling back to the parent bundle.
 */
package COM.drataza.creator.calculator.textpanel;

import COM.drataza.ifc.netscape.application.Bitmap;
import COM.drataza.playwrite.Debug;
import COM.drataza.playwrite.Resource;
import COM.drataza.playwrite.internationalization.ImageResources;

import java.util.ResourceBundle;

public class TextPanelResource_fr extends TextPanelResource implements TextPanelResource.TextPanelIDs {

	private static final Object[][] contents = {
		{ WINDOW_TITLE_ID, "Fonctions Text" },
		{ PANEL_BUTTON_NAME_ID, "text" },
	};

	private static ResourceBundle _resourceBundle;

	/**
	 * As a static method this hides the base version and keeps a separate cache. It loads by the
	 * base name and Resource.getLocale(), so it returns whichever variant that locale selects, and
	 * it falls back to the English base table if the lookup throws.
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
	 * The path comes through this class's bundle, but the image is fetched relative to the base
	 * class.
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
