package COM.drataza.creator.graph;

import COM.drataza.ifc.netscape.application.Image;
import COM.drataza.playwrite.StorageProxyHelper;

//--IntegralGraphStyle------------------------------------------------------------------------

/**
 * Bar graph style whose bar height is the area under the data points.
 */
public class IntegralGraphStyle extends BarGraphStyle  {

    public IntegralGraphStyle() {
        super( SYS_GRAPH_DATA_STYLE_IBAR_ID, SYS_GRAPH_IBAR_IMG_ID);
    }
    
    public IntegralGraphStyle( String nameID, String localizedName, Image image, StorageProxyHelper helper) {
        super( nameID, localizedName, image, helper);
    }

    private final double valueOrZero( Double d) { return d == null ? 0.0 : d.doubleValue();}
    //-----------------------------------------------------------------------------------------
    
    /**
     * Returns the area under the points x[1..size-1], y[1..size-1], measured from the
     * baseline height x[0]. The area is also stored in y[0]. */

    protected double getBarHeight( Double[] x, Double[] y, int size) {
        // With size below 3 nothing is written to y[0]; the caller sees whatever was there before.
        if ( size<3) // need at least two points and a baseline to accum. area
            return 0.0;
            
        // A null baseline counts as zero height.
        double zeroHeight = valueOrZero( x[0]);
        double area = 0.0;
        Double  X1=x[1], X2;
        Double  Y1=y[1], Y2;
        Double  lastGoodX = X1;
        int     i=2;

        while (i<size) {
            X2=x[i];
            Y2=y[i++];
            // Only a pair of complete points with strictly increasing x adds area; equal or
            // falling x adds nothing.
            if (X1 != null && Y1 != null && X2 != null && Y2 != null && X1 < X2) {
                double x1 = X1.doubleValue();
                double y1 = Y1.doubleValue();
                double x2 = X2.doubleValue();
                double y2 = Y2.doubleValue();
                lastGoodX = X2;
                double dy = y2 - y1;
                double dx = x2 - x1;
                // Trapezoid
                area = area + (dx * Math.min(y1, y2));
                area = area + ((dx * Math.abs(dy)) / 2);
            }
            // across a gap in the data, count the baseline height
            else if (X2 != null && Y2 != null && lastGoodX != null && lastGoodX < X2) {
            	// A gap is filled at baseline height from the last counted x, so subtracting the
            	// baseline rectangle later leaves it contributing zero.
            	area = area + ((X2 - lastGoodX) * zeroHeight);
            	lastGoodX = X2;
            	
            }
            X1=X2;
            Y1=Y2;
        }
        // subtract the baseline rect from the area integral.
        area = area - ((x[size-1] - x[1]) * zeroHeight);
        
        // also return the area via y[0]
        y[0] = new Double( area);
        return area;   
    }
    
    private void printuple( int x, int y, int w, int h) {
    	java.lang.System.out.print( ""+x+" "+y+" "+w+" "+h);
    }
}
