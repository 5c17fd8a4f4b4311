/*
 * Draws a dataset as one vertical bar whose height is its first y value, placed beside the other
 * bar-style datasets of the same graph. drawData counts the bar sets in the shared list and finds
 * this set's slot among them. It splits the clip width evenly between those sets, narrows or pads
 * the slot, then fills the bar and centres the set's name above it.
 */
package COM.drataza.creator.graph;

import COM.drataza.ifc.netscape.application.Color;
import COM.drataza.ifc.netscape.application.Font;
import COM.drataza.ifc.netscape.application.FontMetrics;
import COM.drataza.ifc.netscape.application.Graphics;
import COM.drataza.ifc.netscape.application.Image;
import COM.drataza.ifc.netscape.application.Rect;
import COM.drataza.ifc.netscape.util.Vector;
import COM.drataza.playwrite.StorageProxyHelper;

public class BarGraphStyle extends PWGraphStyle {
    
    protected static final int MAX_BAR_WIDTH = 50;
    protected static final int MIN_BAR_SPACE = 30;
    protected static final double ZERO_THRESHOLD = 2;
    
    protected static final Font _barLabelFont = Font.fontNamed("Monospaced", 0, 9);
    protected static final FontMetrics _barLabelFontMetrics = _barLabelFont.fontMetrics();
    protected static final int _barLabelFontHeight = _barLabelFontMetrics.height();
    protected static final int _barLabelFontLeading = _barLabelFontMetrics.leading();
    
    
    public BarGraphStyle() {
        super(GraphResource.GraphCharIDs.SYS_GRAPH_DATA_STYLE_BAR_ID, GraphResource.GraphCharIDs.SYS_GRAPH_BAR_IMG_ID);
    }
    
    BarGraphStyle(String nameID, String imageID) {
        super(nameID, imageID);
    }
    
    public BarGraphStyle(String nameID, String localizedName, 
        Image personalIcon, StorageProxyHelper proxyHelper) {
        super(nameID, localizedName, personalIcon, proxyHelper);
    }
    
    public void drawData(Graphics g, GraphCharacterInstance.XYDataSet dataSet, Vector datasets, Color penColor,
	Double[] x, Double[] y, DoublePoint min, DoublePoint max, DoublePoint scale, int size) {
	
	Rect clipRect = g.clipRect();
	
	// Count the bar datasets and find this one's slot among them.
	int barCount = 0;
	int whereAmI = 0;
	for (int i = 0; i < datasets.size(); i++) {
	    GraphCharacterInstance.XYDataSet otherSet = (GraphCharacterInstance.XYDataSet)datasets.elementAt(i);
	    // Checked before the count is bumped, so the slot is the number of bar sets listed ahead
	    // of this one.
	    if (otherSet == dataSet) whereAmI = barCount;
	    if (otherSet.getGraphStyle() instanceof BarGraphStyle) barCount++;
	}
	
	double height = getBarHeight(x, y, size);
	
	int barWidth = clipRect.width / barCount;
	if (barWidth < 1) barWidth = 1;
	double barY = height >= 0 ? height : 0;
	// Positive bars start at their value's row and extend down toward the zero line; negative ones
	// start at zero and hang down.
	int barTop = clipRect.height - 1 - (int)((barY - min.y) * scale.y);
	int barHeight = (int)(height * scale.y);
	
	// A negative height becomes its magnitude plus one, e.g. -3 becomes 4.
	if (barHeight < 0) barHeight = 1 - barHeight;
	
	int barLeft = barWidth * whereAmI;
	// Slots wider than 50 pixels get a centred 50-pixel bar, so 100 gives left +25. Slots of 31 to
	// 50 lose 30 pixels split across both sides, so 40 gives width 10 and left +15. Narrower slots
	// are filled completely.
	if (barWidth > MAX_BAR_WIDTH) {
	    barLeft += (barWidth - MAX_BAR_WIDTH) / 2;
	    barWidth = MAX_BAR_WIDTH;
	} else if (barWidth > MIN_BAR_SPACE) {
	    barWidth -= MIN_BAR_SPACE;
	    barLeft += MIN_BAR_SPACE / 2;
	}
	
	g.setColor(penColor);
	g.fillRect(barLeft, barTop, barWidth, barHeight + 1);
	
	g.setFont(_barLabelFont);
	int labelY = barTop - _barLabelFontHeight;
	if (labelY < 0) labelY = _barLabelFontHeight; else labelY = barTop - _barLabelFontLeading;
	int labelX = (barWidth - _barLabelFontMetrics.stringSize(dataSet.getName()).width) / 2;
	// The name is skipped when it overhangs the bar by roughly ten pixels or more per side, and it
	// is pinned to x=0 rather than cross the left edge.
	if (labelX > -10) {
	    labelX += barLeft;
	    if (labelX < 0) labelX = 0;
	    
	    g.drawString(dataSet.getName(), labelX, labelY);
	}
    }
    
    protected double getBarHeight(Double[] x, Double[] y, int size) {
	return (size > 0 && y[0] != null) ? y[0].doubleValue() : 0;
		
    }

    private void printuple(int x, int y, int w, int h) {
        System.out.print(
            "" + x + " " + y + " " + w + " " + h);
    }
}
