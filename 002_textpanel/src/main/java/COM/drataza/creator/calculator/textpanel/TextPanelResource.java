/*
 * Supplies the English text for the text panel and acts as the base bundle that the locale
 * subclasses extend, using the keys in TextPanelIDs. A shared bundle, loaded once on first use,
 * backs getText, getTextAndFormat and fetchBitmap, and each of them delegates to the Resource
 * helpers.
 */
package COM.drataza.creator.calculator.textpanel;

import COM.drataza.ifc.netscape.application.Bitmap;
import COM.drataza.playwrite.Debug;
import COM.drataza.playwrite.Resource;
import COM.drataza.playwrite.internationalization.ImageResources;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class TextPanelResource extends ListResourceBundle {

	private static final Object[][] contents = {
		{ TextPanelIDs.WINDOW_TITLE_ID, "Text Functions" },
		{ TextPanelIDs.PANEL_BUTTON_NAME_ID, "text" },
	};

	private static ResourceBundle _resourceBundle;

	/**
	 * Loads the bundle through the standard lookup for Resource.getLocale(), which may return a
	 * matching locale subclass. If the lookup throws, it logs the message and falls back to this
	 * class's English table.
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
	 * The text stored under the key is used as an image path relative to this class; a missing
	 * image is printed and returned to the caller as null.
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

	/**
	 * These are the lookup keys that the base table and every locale table share.
	 */
	public interface TextPanelIDs {
		public static final String WINDOW_TITLE_ID = "drataza.TextPanel:windowID".intern();
		public static final String PANEL_BUTTON_NAME_ID = "drataza.TextPanel:panelbuttonname".intern();
	}
}
