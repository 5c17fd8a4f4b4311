/* Stand-in for the host's UI toolkit (not the real toolkit): PackConstraints. */
package COM.drataza.ifc.netscape.application;

/**
 * How PackLayout places a view. side: 0 top, 1 bottom (stacked down), 2 left, 3 right (stacked
 * across). anchor, across the stacking: 1-3 right (east), 5-7 left (west) when stacked down; 7, 0,
 * 1 top (north), 3-5 bottom (south) when stacked across; else centred. fillX / fillY stretch the
 * view across. ipad is added to the view's minimum size on each side, pad left around it. expand
 * is kept.
 */
public class PackConstraints {
    int anchor;
    boolean expand;
    boolean fillX;
    boolean fillY;
    int ipadx;
    int ipady;
    int padx;
    int pady;
    int side;

    public PackConstraints(int anchor, boolean expand, boolean fillX, boolean fillY, int ipadx, int ipady, int padx, int pady, int side) {
        this.anchor = anchor;
        this.expand = expand;
        this.fillX = fillX;
        this.fillY = fillY;
        this.ipadx = ipadx;
        this.ipady = ipady;
        this.padx = padx;
        this.pady = pady;
        this.side = side;
    }

    public void setAnchor(int anchor) {
        this.anchor = anchor;
    }

    PackConstraints copy() {
        return new PackConstraints(anchor, expand, fillX, fillY, ipadx, ipady, padx, pady, side);
    }

    boolean stacksDown() {
        return side == 0 || side == 1;
    }
}
