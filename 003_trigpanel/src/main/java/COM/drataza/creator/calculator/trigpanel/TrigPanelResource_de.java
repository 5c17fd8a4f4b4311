/*
 * German bundle: its contents give the window title and panel button name in German, and getBundle
 * returns it when the locale's language is German. Its static helpers copy the base ones but keep
 * their own cache field. Because static methods hide rather than override,
 * TrigPanelResource.getText still uses the base cache.
 */
package COM.drataza.creator.calculator.trigpanel;

import COM.drataza.ifc.netscape.application.Bitmap;
import COM.drataza.playwrite.Debug;
import COM.drataza.playwrite.Resource;
import COM.drataza.playwrite.internationalization.ImageResources;

import java.util.ResourceBundle;

public class TrigPanelResource_de extends TrigPanelResource implements TrigPanelResource.TrigPanelIDs {

  private static final Object[][] contents = {
	{WINDOW_TITLE_ID, "Trig. Funkt."},
	{PANEL_BUTTON_NAME_ID, "Trig"}
  };

  private static ResourceBundle _resourceBundle = null;

  /**
   * It loads the base bundle name for Resource's locale, so it returns whichever language bundle
   * fits, not always this German one.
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
	// The fallback is the English base bundle, not a German one.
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
  
}
