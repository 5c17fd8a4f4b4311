/* Stand-in for the host's UI toolkit (not the real toolkit): PackLayout. */
package COM.drataza.ifc.netscape.application;

import java.util.IdentityHashMap;

/**
 * Stacks the subviews in order, each at its minimum size: down the view (side top or bottom) or
 * across it (side left or right), per its PackConstraints.
 */
public class PackLayout implements LayoutManager {
    private PackConstraints defaults = new PackConstraints(8, false, false, false, 0, 0, 0, 0, 0);
    private final IdentityHashMap<View, PackConstraints> constraints = new IdentityHashMap<>();

    public PackLayout() {
    }

    public void setDefaultConstraints(PackConstraints constraints) {
        defaults = constraints;
    }

    /** The view's own constraints, or a copy of the defaults that setConstraints can then store. */
    public PackConstraints constraintsFor(View view) {
        PackConstraints c = constraints.get(view);
        return c != null ? c : defaults.copy();
    }

    public void setConstraints(View view, PackConstraints constraints) {
        this.constraints.put(view, constraints);
    }

    /**
     * In this stub dw, dh and expand are ignored, and bottom and right views stack from the top
     * and left like top and left ones. IFC's PackLayout, like Tk's packer, fills bottom and right
     * from the far edge and gives expanding views a share of the spare room.
     */
    public void layoutView(View view, int dw, int dh) {
        int down = 0;
        int across = 0;
        for (int i = 0; i < view.subviews().size(); i++) {
            View v = (View) view.subviews().elementAt(i);
            PackConstraints c = constraintsFor(v);
            Size s = v.minSize();
            int w = s.width + 2 * c.ipadx;
            int h = s.height + 2 * c.ipady;
            int x;
            int y;
            if (c.stacksDown()) {
                if (c.fillX) w = view.width() - 2 * c.padx;
                int room = view.width() - w - 2 * c.padx;
                x = c.padx + (c.anchor >= 1 && c.anchor <= 3 ? room : c.anchor >= 5 && c.anchor <= 7 ? 0 : room / 2);
                y = down + c.pady;
                down = y + h + c.pady;
            } else {
                if (c.fillY) h = view.height() - 2 * c.pady;
                int room = view.height() - h - 2 * c.pady;
                y = c.pady + (c.anchor == 7 || c.anchor <= 1 ? 0 : c.anchor >= 3 && c.anchor <= 5 ? room : room / 2);
                x = across + c.padx;
                across = x + w + c.padx;
            }
            v.setBounds(x, y, w, h);
        }
    }

    public Size minSize(View view) {
        Size down = new Size(0, 0);
        Size across = new Size(0, 0);
        for (int i = 0; i < view.subviews().size(); i++) {
            View v = (View) view.subviews().elementAt(i);
            PackConstraints c = constraintsFor(v);
            Size s = v.minSize();
            int w = s.width + 2 * c.ipadx + 2 * c.padx;
            int h = s.height + 2 * c.ipady + 2 * c.pady;
            if (c.stacksDown()) {
                down.width = Math.max(down.width, w);
                down.height += h;
            } else {
                across.width += w;
                across.height = Math.max(across.height, h);
            }
        }
        return new Size(Math.max(down.width, across.width), Math.max(down.height, across.height));
    }
}
