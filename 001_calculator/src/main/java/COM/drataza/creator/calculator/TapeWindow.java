package COM.drataza.creator.calculator;

import COM.drataza.ifc.netscape.application.InternalWindow;
import COM.drataza.ifc.netscape.application.LineBorder;
import COM.drataza.ifc.netscape.application.MouseEvent;
import COM.drataza.ifc.netscape.application.View;
import COM.drataza.playwrite.World;
import COM.drataza.playwrite.Worldly;

/**
 * A window that contains a tape view, kept together with its
 * CalculatorWindow.
 */
class TapeWindow
        extends InternalWindow
        implements Worldly {

    private World _world;
    private CalculatorWindow _calculatorWindow;

    TapeWindow(World world, CalculatorWindow cw,
               int x, int y, int w, int h) {
        super(x, y, w, h);
        // The tape window is resizable and can become main, and it has a gray line border.
        this.setType(0);
        this.setResizable(true);
        _world = world;
        this.setCanBecomeMain(true);
        _calculatorWindow = cw;

        this.setBorder(LineBorder.grayLine());
        this.setBlankBorderOverride(true);
    }//TapeWindow

    public boolean isPointInBorder(int x, int y) {
        // The border never counts as a hit area, so the window border does not claim clicks.
        return false;
    }//isPointInBorder

    // Redraw the content when the window size changes.
    public void setBounds(int x, int y, int width, int height) {
        // Compares against the size before super.setBounds; a pure move does not dirty the
        // content.
        boolean change = (width != width() || height != height());
        super.setBounds(x, y, width, height);
        if (change) {
            View contentView = contentView();
            addDirtyRect(contentView.bounds());
        }
    }//setBounds

    /**
     * The tape comes to the front first, and then the calculator window is placed in front of it.
     * The calculator's setCanBecomeMain is turned off during its own raise and then on again, so
     * raising it does not take main status away from the tape.
     */
    public void moveToFront() {

        superMoveToFront();

        _calculatorWindow.setCanBecomeMain(false);

        _calculatorWindow.superMoveToFront();

        _calculatorWindow.setCanBecomeMain(true);
    }//moveToFront

    void superMoveToFront() {
        super.moveToFront();
    }//superMoveToFront

    // Keep the window in front when it becomes main
    public void didBecomeMain() {
        // The window is raised before the superclass handles becoming main.
        moveToFront();
        super.didBecomeMain();
    }//didBecomeMain

    public boolean mouseDown(MouseEvent event) {
        // A click anywhere brings both windows forward before normal handling.
        moveToFront();
        return super.mouseDown(event);
    }//mouseDown

    public World getWorld() {
        return _world;
    }//getWorld

}//class TapeWindow
