/*
 * Supplies a graph style whose drawData does nothing, so a data set given it takes up no pixels.
 * Like every PWGraphStyle, it still registers itself with a proxy helper when constructed.
 */
package COM.drataza.creator.graph;

import COM.drataza.ifc.netscape.application.Color;
import COM.drataza.ifc.netscape.application.Graphics;
import COM.drataza.ifc.netscape.application.Image;
import COM.drataza.ifc.netscape.util.Vector;
import COM.drataza.playwrite.StorageProxyHelper;

//--InvisibleGraphStyle-----------------------------------------------------------------------

public class InvisibleGraphStyle extends PWGraphStyle {

    /**
     * Uses the package-private PWGraphStyle constructor, which takes the name and bitmap from
     * GraphResource and registers with the shared GraphCharacterPrototype.proxyHelper.
     */
    public InvisibleGraphStyle() {
        super( SYS_GRAPH_DATA_STYLE_NONE_ID, SYS_GRAPH_NONE_IMG_ID);
    }

    /**
     * Lets the caller give the localized name, image and helper directly instead of looking them
     * up.
     */
    public InvisibleGraphStyle( String nameID, String localizedName, Image image, StorageProxyHelper helper) {
        super( nameID, localizedName, image, helper);
    }

    //--Drawing-----------------------------------------------------------------------------------
    
    /**
     * Draws nothing.
     */

    public void drawData (Graphics g, 
            GraphCharacterInstance.XYDataSet dataset, 
            Vector    datasets /* for stacking */, 
            Color     color,
            Double[]  x, 
            Double[]  y, 
            DoublePoint min,
            DoublePoint max, 
            DoublePoint scale, 
            int size) {
    }

}
