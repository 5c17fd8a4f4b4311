/*
 * Supplies the panel's localized strings. contents maps the two ID keys to English text, and the
 * static helpers look keys up in a bundle loaded once for the locale that Resource reports.
 * Subclasses with language suffixes supply their own contents. getBundle picks one of them by the
 * locale's language and otherwise falls back to this base class.
 */
package COM.drataza.creator.calculator.trigpanel;

import COM.drataza.ifc.netscape.application.Bitmap;
import COM.drataza.playwrite.Debug;
import COM.drataza.playwrite.Resource;
import COM.drataza.playwrite.internationalization.ImageResources;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class TrigPanelResource extends ListResourceBundle {

  private static final Object[][] contents = {
	{TrigPanelIDs.WINDOW_TITLE_ID, "Trig Panel"},
	{TrigPanelIDs.PANEL_BUTTON_NAME_ID, "trig"}
  };

  private static ResourceBundle _resourceBundle = null;

  /**
   * Loads the bundle on the first call and caches it in the static field. If getBundle throws, the
   * message is printed and a plain English instance is used, so later lookups still find both
   * keys.
   */
  static ResourceBundle getResourceBundle() {
	if (_resourceBundle == null){
	  try {
	_resourceBundle =
	  (TrigPanelResource) java.util.ResourceBundle.getBundle(
		"COM.drataza.creator.calculator.trigpanel.TrigPanelResource",
 		Resource.getLocale());
	  } catch (Exception e) {
	Debug.print(true, e.getMessage());
	Debug.print(true, "using default us locale");
	_resourceBundle = new TrigPanelResource();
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

  /**
   * The image path is itself a localized text entry. Returns null, after printing the path, when
   * the image can't be loaded.
   */
  static public Bitmap fetchBitmap(String imageResourceId) {
	String imagePath = getText(imageResourceId); 
	Bitmap bitmap = ImageResources.fetch(
	  TrigPanelResource.class,
	  imagePath );
	if (bitmap == null) {
	  System.out.println("couldn't load: " + imagePath);
	}
	return bitmap;
  }
  
  static public String getText(String resourceId) {
	return Resource.getText(getResourceBundle(), resourceId);
  }
  
  static public String getTextAndFormat(String resourceId, Object[] args) {
	return Resource.getTextAndFormat(getResourceBundle(), resourceId, args);
  }		
  
  static public interface TrigPanelIDs {
	/**
	 * Both IDs are interned, so equal keys are the same String object. They serve as keys in every
	 * locale's contents table.
	 */
	public final static String WINDOW_TITLE_ID = "drataza.TrigPanel:windowID".intern();
	public final static String PANEL_BUTTON_NAME_ID = "drataza.TrigPanel:panelbuttonname".intern();
  }

}
