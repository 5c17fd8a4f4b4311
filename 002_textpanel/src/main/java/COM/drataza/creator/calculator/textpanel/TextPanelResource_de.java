/*
 * Supplies the German strings for the text panel. When the standard bundle lookup selects this
 * subclass, its getContents replaces the base table, and any key it lacks is looked up in the
 * parent bundle.
 */
package COM.drataza.creator.calculator.textpanel;

import COM.drataza.ifc.netscape.application.Bitmap;
import COM.drataza.playwrite.Debug;
import COM.drataza.playwrite.Resource;
import COM.drataza.playwrite.internationalization.ImageResources;

import java.util.ResourceBundle;

public class TextPanelResource_de extends TextPanelResource implements TextPanelResource.TextPanelIDs {

	private static final Object[][] contents = {
		{ WINDOW_TITLE_ID, "Textfunktionen" },
		{ PANEL_BUTTON_NAME_ID, "Text" },
	};

	private static ResourceBundle _resourceBundle;

	/**
	 * Hides the base static method rather than overriding it, so this class's getText and
	 * getTextAndFormat use their own cache. That cache is loaded with the same base name and
	 * current locale, so the text returned depends on the locale rather than on this class.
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
	 * The path is looked up through this class's bundle, but the image is still resolved relative
	 * to the base class.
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
