/*
 * Draws each data point as a small cross in the given color. Each point is mapped from data space
 * to pixels by subtracting min and multiplying by scale. The y axis is flipped so that larger
 * values appear higher.
 */
package COM.drataza.creator.graph;

import COM.drataza.ifc.netscape.application.Color;
import COM.drataza.ifc.netscape.application.Graphics;
import COM.drataza.ifc.netscape.application.Image;
import COM.drataza.ifc.netscape.util.Vector;
import COM.drataza.playwrite.StorageProxyHelper;

//--ScatterGraphStyle-------------------------------------------------------------------------

public class ScatterGraphStyle extends PWGraphStyle {

	public ScatterGraphStyle() {
        super( SYS_GRAPH_DATA_STYLE_SCAT_ID, SYS_GRAPH_SCAT_IMG_ID);
	}

	public ScatterGraphStyle( String nameID, String localizedName, Image image, StorageProxyHelper helper) {
		super( nameID, localizedName, image, helper);
	}
	
	//--Drawing-----------------------------------------------------------------------------------
    
	/**
	 * Draws a small cross at each data point, offset by min and multiplied by scale,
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
		int xp; // current coordinate
		int yp;
	// Subtracting 1 maps y equal to min.y onto the last row of the clip; with height 100, Y =
	// min.y gives yp 99, and a scaled offset of 99 gives yp 0.
	int bottom = g.clipRect().height - 1;
        Double X;
        Double Y;
        g.setColor( color);

        for ( int i=0; i<size; i++) {
            X=x[i]; Y=y[i];
            // A point missing either coordinate is skipped, and no line joins the crosses.
            if ( X != null && Y != null) {
                // The int cast truncates toward zero; with X 2.57, min.x 0 and scale.x 10, xp is
                // 25.
                xp = (int)(((X.doubleValue())-min.x) * scale.x);                               
                yp = bottom - (int)(( (Y.doubleValue())-min.y) * scale.y);
                                
                // The two strokes run from 3 pixels before to 3 pixels after the point, making a
                // cross 7 pixels wide and 7 tall centered on it.
                g.drawLine(xp-3,yp,xp+3,yp);
                g.drawLine(xp,yp-3,xp,yp+3);
            }
        }
    
	}

}
