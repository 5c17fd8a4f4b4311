/*
 * Base for the graph styles: each style is a Token with a localized name and image. It is
 * registered with a StorageProxyHelper under its name ID as it is constructed. Subclasses supply
 * drawData, which maps data coordinates to pixels using min and scale and also receives the full
 * list of data sets for stacking.
 */
package COM.drataza.creator.graph;

import COM.drataza.ifc.netscape.application.Color;
import COM.drataza.ifc.netscape.application.Graphics;
import COM.drataza.ifc.netscape.application.Image;
import COM.drataza.ifc.netscape.util.Vector;
import COM.drataza.playwrite.StorageProxyHelper;
import COM.drataza.playwrite.Token;

//--PWGraphStyle------------------------------------------------------------------------------

/** 
 * Serves as the superclass for all graph styles.
 */

public abstract class PWGraphStyle extends Token implements GraphStyle, GraphResource.GraphCharIDs {

    /**
     * Holds the helper this style was registered with, so getStorageProxyHelper returns that same
     * helper.
     */
    private final StorageProxyHelper _helper;

    //-----------------------------------------------------------------------------------------
    
    PWGraphStyle(String nameID, String imageID) {
        // This convenience form takes the localized name from GraphResource.getText(nameID) and
        // the image from fetchBitmap(imageID), and always uses the shared
        // GraphCharacterPrototype.proxyHelper.
        this(nameID, GraphResource.getText(nameID), GraphResource.fetchBitmap(imageID), GraphCharacterPrototype.proxyHelper);
    }

    public PWGraphStyle(String nameID, String localizedName, Image image, StorageProxyHelper helper) {
        super(localizedName, image);
        _helper = helper;
        // Registration happens during construction, so every style instance is registered as soon
        // as it is created, under the unlocalized nameID.
        _helper.registerProxy(nameID, this);
    }

    /**
     * Declared final so that no subclass can report a helper different from the one it registered
     * with.
     */
    public final StorageProxyHelper getStorageProxyHelper() {return _helper;}
    
    //-----------------------------------------------------------------------------------------
    //--Drawing-----------------------------------------------------------------------------------

	/**
	 * Draws the first size points of the data set into g.
	 */
	public abstract void drawData (Graphics g,
			final GraphCharacterInstance.XYDataSet dataset,
			final Vector datasets /* for stacking */,
			final Color color,
			final Double[] x,
			final Double[] y,
			final DoublePoint min,
			final DoublePoint max,
			final DoublePoint scale,
			final int size);

    //-----------------------------------------------------------------------------------------
}
