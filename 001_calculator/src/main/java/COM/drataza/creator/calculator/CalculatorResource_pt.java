package COM.drataza.creator.calculator;

import COM.drataza.ifc.netscape.application.Bitmap;
import COM.drataza.playwrite.Debug;
import COM.drataza.playwrite.Resource;
import COM.drataza.playwrite.internationalization.ImageResources;

import java.util.ResourceBundle;

/**
* Class CalculatorResource_pt
* portuguese resource bundle for user interface strings of the calculator.
* @see COM.drataza.creator.calculator.CalculatorResource
*/
public class CalculatorResource_pt extends CalculatorResource implements CalculatorResource.CalculatorIDs{

    

	private static final Object[][] contents = {
        { SYS_CALC_TOOLTIP_ID,		        "mostrar a calculadora"},
        { SYS_CALC_TITLE_ID,		        "Calculadora"},
        { SYS_CALC_UN_FMT_ID,               " \0(\u0001) "},
        { SYS_CALC_CLEAR_ID,                "CE"},
        { SYS_CALC_RND_ID,                  "n\u00famero aleat\u00f3rio"},
        { SYS_CALC_NEGATE_ID,               "\u00b1"},
        { SYS_CALC_DIVIDE_ID,               "\u00f7"},
        { SYS_CALC_MULTIPLY_ID,             "*"},
        { SYS_CALC_SEVEN_ID,                "7"},
        { SYS_CALC_EIGHT_ID,                "8"},
        { SYS_CALC_NINE_ID,                 "9"},
        { SYS_CALC_MINUS_ID,                "-"},
        { SYS_CALC_FOUR_ID,                 "4"},
        { SYS_CALC_FIVE_ID,                 "5"},
        { SYS_CALC_SIX_ID,                  "6"},
        { SYS_CALC_PLUS_ID,                 "+"},
        { SYS_CALC_ONE_ID,                  "1"},
        { SYS_CALC_TWO_ID,                  "2"},
        { SYS_CALC_THREE_ID,                "3"},
        { SYS_CALC_ZERO_ID,                 "0"},
        { SYS_CALC_EQUALS_ID,               "="},
        { SYS_CALC_TAPE_SHOW_TIP_ID,        "mostrar fita da calculadora"},
        { SYS_CALC_TAPE_HIDE_TIP_ID,        "ocultar fita da calculadora"},
        { SYS_CALC_RESULT_NAME_ID,          "c\u00e1lculo"},
        { SYS_CALC_CLEARTAPE_ID,            "Limpar"},
        { SYS_CALC_CLEARTAPE_TT_ID,         "limpar tudo"}
    };

    private static ResourceBundle _resourceBundle = null;

    static ResourceBundle getResourceBundle()
    {
        if (_resourceBundle == null) {
	        // reader bundle is initialized lazily instead of statically
	            try 
	                {	    
	                _resourceBundle = (CalculatorResource) ResourceBundle.getBundle(
	                               "COM.drataza.creator.calculator.CalculatorResource",
	                               Resource.getLocale());
                          
	                }
	            catch (Exception e)    
	                {
	                Debug.print(true, e.getMessage());
	                Debug.print(true, "using default us locale");
	                _resourceBundle  = new CalculatorResource() ;
	                }	

	         if (_resourceBundle == null) {
                      throw new RuntimeException("can't initialized reader bundle");
                       }

               }

      return _resourceBundle;
    
    }


    public Object[][] getContents()
    {
	return contents;
    }



    public static Bitmap fetchBitmap(String resourceId) {
        String imagePath = getText(resourceId);    
        Bitmap bm = ImageResources.fetch(
            CalculatorResource.class,
             imagePath);
        if (bm == null) {
            System.out.println("couldn't load: " + imagePath);
        }
        return bm;
    }
    

    /**
    * get the string associated with the given resource ID 
    * @param resourceId the name of the resource ID (a fixed string as for as English users go)
    */	
    public static String getText(String resourceId) 
    {	

	return Resource.getText( getResourceBundle(), resourceId );
    }
 

   /**
     * get the string associated with the given resource ID and format it with relevant parameters
     * @param key the name of the resource ID (a fixed string as for as English users go)
     * @param params the array of objects used to fulfill the parameters of the string
     */
    public static String getTextAndFormat(String key, Object[] params)
    {
        return Resource.getTextAndFormat(getResourceBundle(), key, params);
    }



}
