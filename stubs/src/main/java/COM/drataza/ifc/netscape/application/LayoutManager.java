/* Stand-in for the host's UI toolkit (not the real toolkit): LayoutManager. */
package COM.drataza.ifc.netscape.application;

/** Places a view's subviews; set with View.setLayoutManager. */
public interface LayoutManager {
    /** Places view's subviews; view's size just changed by dw, dh. */
    void layoutView(View view, int dw, int dh);

    /** The size view needs for its subviews. */
    Size minSize(View view);
}
