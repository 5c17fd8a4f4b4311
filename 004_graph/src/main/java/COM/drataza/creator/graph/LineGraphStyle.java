package COM.drataza.creator.graph;

import COM.drataza.ifc.netscape.application.Color;
import COM.drataza.ifc.netscape.application.Graphics;
import COM.drataza.ifc.netscape.application.Image;
import COM.drataza.ifc.netscape.util.Vector;
import COM.drataza.playwrite.StorageProxyHelper;

//--LineGraphStyle----------------------------------------------------------------------------

public class LineGraphStyle extends PWGraphStyle implements LabeledGraphStyle {

	public LineGraphStyle() {
        super( SYS_GRAPH_DATA_STYLE_LINE_ID, SYS_GRAPH_LINE_IMG_ID);
	}

	public LineGraphStyle( String nameID, String localizedName, Image image, StorageProxyHelper helper) {
		super( nameID, localizedName, image, helper);
	}
	
	//--Drawing-----------------------------------------------------------------------------------
    
	/**
	 * Draws lines connecting the data points, offset by min and multiplied by scale,
	 * in the given color.
	 */

	public void drawData ( Graphics g, 
        GraphCharacterInstance.XYDataSet dataset, 
        Vector    datasets /* for stacking */, 
        Color     color,
        Double[]  x, 
        Double[]  y, 
        DoublePoint min,
        DoublePoint max, 
        DoublePoint scale, 
        int size) {
    
		int xp;			// current coordinate
		int yp;
		int xpLast = 0;
		int ypLast = 0;
		// Screen y grows downward, so data y is flipped against the clip height; the extra -1
		// keeps y == min.y on the last pixel row.
		int bottom = g.clipRect().height;
		boolean connect = false;

        g.setColor( color);

        Double X;
		Double Y;
		for ( int i=0; i<size; i++) {
			X=x[i]; Y=y[i];
        	if ( X != null && Y != null) { 
				// Casting to int truncates toward zero, so points just left of min.x map to column
				// 0 too.
				xp = (int)(( X.doubleValue() - min.x) * scale.x);                               
				yp = bottom - (int)( ( Y.doubleValue()  - min.y) * scale.y) - 1;
				// connect the dots between this new coordinate and the last
				if ( connect) {
                    g.drawLine( xpLast, ypLast, xp, yp);
				}
				xpLast = xp;
				ypLast = yp;                      
				connect = true;
			}
			// a point missing only one coordinate keeps the line connected
			else
				connect = (X != null || Y != null);
		}
		
		// count the bar graph sets before this one; the result is not used
		int barCount = 0;
		int whereAmI = 0;
		
		
    	// Walks sets ahead of this one until it reaches itself; it compares by reference, so the
    	// same set object must be in datasets.
    	for ( int i = 0; i < datasets.size(); i++) {
    		GraphCharacterInstance.XYDataSet otherSet = (GraphCharacterInstance.XYDataSet)datasets.elementAt(i);
    		if ( otherSet == dataset) {
    			whereAmI = barCount; // set our position in the bar list
    			break;
    		} else if ( otherSet.getGraphStyle() instanceof BarGraphStyle) {
    			++barCount;
    		}
    	}
	}

}
