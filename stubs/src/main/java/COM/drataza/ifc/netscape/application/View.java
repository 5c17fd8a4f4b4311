/* Stand-in for the host's UI toolkit (not the real toolkit): View. */
package COM.drataza.ifc.netscape.application;

import COM.drataza.ifc.netscape.application.*;
import COM.drataza.ifc.netscape.util.*;
import COM.drataza.playwrite.*;
import COM.drataza.playwrite.internationalization.*;
import COM.drataza.operators.*;
import COM.drataza.unaryoperators.*;
import java.io.*;
import java.util.Locale;
import java.util.ResourceBundle;

public class View {
    public Rect bounds;

    public Rect bounds() {
        return null;
    }

    public Rect localBounds() {
        return null;
    }

    public int x() {
        return 0;
    }

    public int y() {
        return 0;
    }

    public int width() {
        return 0;
    }

    public int height() {
        return 0;
    }

    public void setBounds(int x, int y, int width, int height) {
    }

    public void moveTo(int x, int y) {
    }

    public void moveBy(int dx, int dy) {
    }

    public void sizeTo(int width, int height) {
    }

    public void sizeBy(int dw, int dh) {
    }

    public void setMinSize(int width, int height) {
    }

    public void sizeToMinSize() {
    }

    public void didSizeBy(int dw, int dh) {
    }

    public void subviewDidResize(View subview) {
    }

    public void setHorizResizeInstruction(int instruction) {
    }

    public void setVertResizeInstruction(int instruction) {
    }

    public void addSubview(View view) {
    }

    public void removeFromSuperview() {
    }

    public View superview() {
        return null;
    }

    public Vector subviews() {
        return null;
    }

    public InternalWindow window() {
        return null;
    }

    public boolean descendsFrom(View view) {
        return false;
    }

    public Rect convertRectToView(View otherView, Rect rect) {
        return null;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
    }

    public LayoutManager layoutManager() {
        return null;
    }

    public void layoutView(int dw, int dh) {
    }

    public void setDirty(boolean dirty) {
    }

    public void addDirtyRect(Rect rect) {
    }

    public void disableDrawing() {
    }

    public void reenableDrawing() {
    }

    public void scrollRectToVisible(Rect rect) {
    }

    public void setBuffered(boolean buffered) {
    }

    public void setBackgroundColor(Color color) {
    }

    public void setTransparent(boolean transparent) {
    }

    public void setBorder(Border border) {
    }

    public void drawView(Graphics g) {
    }

    public void drawSubviews(Graphics g) {
    }

    public boolean mouseDown(MouseEvent event) {
        return false;
    }

    public void keyTyped(KeyEvent event) {
    }
}
