package COM.drataza.creator.graph;

import COM.drataza.ifc.netscape.application.Color;
import COM.drataza.ifc.netscape.application.Graphics;
import COM.drataza.ifc.netscape.util.Vector;
import COM.drataza.playwrite.StorageProxyHelper;

/**
 * A way of drawing a data set of the graph character (line, bar, scatter ...). The styles are
 * stored by ID through the plug-in's storage proxy helper.
 */
public interface GraphStyle {
	/**
	 * The helper this style's ID is registered under; registerGraphStyle refuses a style whose
	 * helper gives no ID.
	 */
	StorageProxyHelper getStorageProxyHelper();

	void drawData(Graphics g, GraphCharacterInstance.XYDataSet dataset, Vector datasets, Color color,
			Double[] x, Double[] y, DoublePoint min, DoublePoint max, DoublePoint scale, int size);
}
