/*
 * Shows a graph character on the board by handing all drawing to a lazily created GraphView, inset
 * by a border on each side. addVariableWatchers subscribes one watcher per group of the
 * prototype's graph variables. Each watcher passes the change to the matching GraphView watcher
 * and then marks this view dirty. For character instances it also tracks the world's
 * show-all-actions variable, which decides how dirty marks raised off the event thread reach the
 * screen. removeVariableWatchers unregisters the same watcher objects that adding stored in the
 * fields, so adding must come first.
 */
package COM.drataza.creator.graph;

import COM.drataza.ifc.netscape.application.Graphics;
import COM.drataza.ifc.netscape.application.Rect;
import COM.drataza.ifc.netscape.application.Target;
import COM.drataza.ifc.netscape.application.View;
import COM.drataza.ifc.netscape.util.Enumeration;
import COM.drataza.playwrite.BoardView;
import COM.drataza.playwrite.CharacterInstance;
import COM.drataza.playwrite.CocoaCharacter;
import COM.drataza.playwrite.Debug;
import COM.drataza.playwrite.PlaywriteRoot;
import COM.drataza.playwrite.ResizeCornerView;
import COM.drataza.playwrite.SpecialCharacterView;
import COM.drataza.playwrite.Util;
import COM.drataza.playwrite.Variable;
import COM.drataza.playwrite.Watcher;
import COM.drataza.playwrite.World;

/**
 * This is the character view that represents Graph characters on the board.
 */
public class GraphCharacterView extends SpecialCharacterView implements Debug.Constants {
    /**
     * Inset in pixels between this view's edges and the GraphView, taken from both sides, so width
     * and height lose twice this value; for a 100x60 view the GraphView sits at (1,1) and is
     * 98x58.
     */
    private static int BASE_BORDER_WIDTH = 1;
    private static String UPDATE_SETTINGS = "update settings";

    private boolean _drawBorder;

    /**
     * True while the world's show-all-actions value is false; setDirty reads it only when called
     * outside the event thread. It stays false until the world watcher first updates it, which
     * happens only for character instances.
     */
    private boolean _requiresAsyncUpdate = false;

    // The view where the graphs are drawn
    private GraphView _graphView;

    // Watches the world's show-all-actions variable
    private Watcher _worldVarWatcher;

    // Listener for changes in graph
    private Watcher _colorWatcher;

    /**
     * Relays changes to the value ranges, the margins and the line spacing; kept in a field so
     * removal can pass the identical object.
     */
    private Watcher _boundsWatcher;

    /**
     * Relays changes to the x and y line switch variables.
     */
    private Watcher _lineSwitchWatcher;

    /**
     * Relays changes to the title and unit label texts.
     */
    private Watcher _textWatcher;

    /**
     * Relays changes to the title and units font names and sizes.
     */
    private Watcher _fontWatcher;

    private ResizeCornerView resizeButton;

    /**
     * scaleSize is passed unchanged to the superclass.
     */
    GraphCharacterView(CocoaCharacter ch, int scaleSize) {
        super(ch, scaleSize);
    }

    /**
     * Creates a GraphCharacterView with a scale size of 0.
     */
    GraphCharacterView(CocoaCharacter ch) {
        this(ch, 0);
    }

    /**
     * Created on first use and sized from the view's size at that moment; after that, didSizeBy
     * keeps it in step.
     */
    private GraphView getGraphView() {
        if (_graphView == null) {
            CocoaCharacter graphCharacter = getCharacter();

            _graphView = new GraphView(BASE_BORDER_WIDTH, BASE_BORDER_WIDTH,
                    width() - BASE_BORDER_WIDTH * 2, height() - BASE_BORDER_WIDTH * 2);
            _graphView.setCharacter(graphCharacter);
        }

        return _graphView;
    }

    /**
     * Built once and cached, so removeVariableWatchers unregisters the same instance that
     * addVariableWatchers registered. The value must be a Boolean, or the cast throws
     * ClassCastException.
     */
    private Watcher getWorldVarWatcher() {
        if (_worldVarWatcher == null) {
            _worldVarWatcher = new Watcher() {
                public void update(Object variable, Object value) {
                    // asynchronous updates are needed only when not showing all actions
                    _requiresAsyncUpdate = !((Boolean) value).booleanValue();
                }

            };
        }
        return _worldVarWatcher;
    }

    /**
     * Drawing is skipped when there is no character or it is hidden.
     */
    public void drawSpecialView(Graphics g) {
        CocoaCharacter theChar = getCharacter();
        if (theChar != null && theChar.isVisible()) {
            g.pushState();
            // Clipping keeps the graph from painting outside this view; popState undoes the clip,
            // so the highlight below is drawn with the earlier graphics state.
            g.setClipRect(localBounds());
            getGraphView().drawView(g);
            g.popState();

            if (isHilited()) {
                Util.drawHilited(g, new Rect(0, 0, width(), height()));
            }
        }
    }

    // there should be no content view for this custom view
    public View createContentView() {
        return null;
    }

    /** Draw the subviews and then draw the view border */
    public void drawSubviews(Graphics g) {
        // The border is drawn after the subviews so that it lies on top of them.
        super.drawSubviews(g);

        drawViewBorder(g);
    }

    public void addVariableWatchers(CocoaCharacter ch) {
        // Each group of related variables shares one ViewUpdateWatcher, which wraps the GraphView
        // watcher for that group.
        GraphCharacterPrototype proto = (GraphCharacterPrototype) ch.getPrototype();

        // update colors
        _colorWatcher = new ViewUpdateWatcher(getGraphView().getGraphColorWatcher());

        proto._bgColorVariable.addValueWatcher(ch, _colorWatcher);
        proto._xAxisColorVariable.addValueWatcher(ch, _colorWatcher);
        proto._yAxisColorVariable.addValueWatcher(ch, _colorWatcher);
        proto._xLinesColorVariable.addValueWatcher(ch, _colorWatcher);
        proto._yLinesColorVariable.addValueWatcher(ch, _colorWatcher);
        proto._titleColorVariable.addValueWatcher(ch, _colorWatcher);

        //update bounds
        _boundsWatcher = new ViewUpdateWatcher(getGraphView().getGraphBoundsWatcher());

        proto._minHVariable.addValueWatcher(ch, _boundsWatcher);
        proto._maxHVariable.addValueWatcher(ch, _boundsWatcher);
        proto._minVVariable.addValueWatcher(ch, _boundsWatcher);
        proto._maxVVariable.addValueWatcher(ch, _boundsWatcher);

        proto._leftVariable.addValueWatcher(ch, _boundsWatcher);
        proto._topVariable.addValueWatcher(ch, _boundsWatcher);
        proto._rightVariable.addValueWatcher(ch, _boundsWatcher);
        proto._bottomVariable.addValueWatcher(ch, _boundsWatcher);

        proto._xLineSpacingVariable.addValueWatcher(ch, _boundsWatcher);
        proto._yLineSpacingVariable.addValueWatcher(ch, _boundsWatcher);

        //update line switches
        _lineSwitchWatcher = new ViewUpdateWatcher(getGraphView().getLineSwitchWatcher());

        proto._xLineSwitchVariable.addValueWatcher(ch, _lineSwitchWatcher);
        proto._yLineSwitchVariable.addValueWatcher(ch, _lineSwitchWatcher);

        //update texts
        _textWatcher = new ViewUpdateWatcher(getGraphView().getTextWatcher());

        proto._titleVariable.addValueWatcher(ch, _textWatcher);
        proto._x_unitsVariable.addValueWatcher(ch, _textWatcher);
        proto._y_unitsVariable.addValueWatcher(ch, _textWatcher);

        //update font
        _fontWatcher = new ViewUpdateWatcher(getGraphView().getGraphFontWatcher());

        proto._title_fontVariable.addValueWatcher(ch, _fontWatcher);
        proto._title_font_sizeVariable.addValueWatcher(ch, _fontWatcher);
        proto._units_fontVariable.addValueWatcher(ch, _fontWatcher);
        proto._units_font_sizeVariable.addValueWatcher(ch, _fontWatcher);

        // The enumeration is taken here, but it is walked only for character instances.
        Enumeration variables = proto.getVariableList().elements();

        if (ch instanceof CharacterInstance) {
            World world = ch.getWorld();

            // add watcher to the world variable
            Variable actionVar = world.getVariableList().findSystemVariable(World.SYS_SHOW_ALL_ACTIONS_VARIABLE_ID);
            // Calling update by hand sets _requiresAsyncUpdate from the current value before the
            // watcher is registered for later changes.
            getWorldVarWatcher().update(actionVar, actionVar.getValue(world));
            actionVar.addValueWatcher(world, getWorldVarWatcher());

            //	kick start the update process
            while (variables.hasMoreElements()) {
                Variable v = (Variable) variables.nextElement();
                v.notifyChanged(ch, null, v.getValue(ch));
            }
        }
    }

    /**
     * Uses the watcher fields set by addVariableWatchers; without that earlier call, the fields
     * are null when passed here.
     */
    public void removeVariableWatchers(CocoaCharacter ch) {
        GraphCharacterPrototype proto = (GraphCharacterPrototype) ch.getPrototype();

        // remove color
        proto._bgColorVariable.removeValueWatcher(ch, _colorWatcher);
        proto._xAxisColorVariable.removeValueWatcher(ch, _colorWatcher);
        proto._yAxisColorVariable.removeValueWatcher(ch, _colorWatcher);
        proto._xLinesColorVariable.removeValueWatcher(ch, _colorWatcher);
        proto._yLinesColorVariable.removeValueWatcher(ch, _colorWatcher);
        proto._titleColorVariable.removeValueWatcher(ch, _colorWatcher);

        // remove bounds
        proto._minHVariable.removeValueWatcher(ch, _boundsWatcher);
        proto._maxHVariable.removeValueWatcher(ch, _boundsWatcher);
        proto._minVVariable.removeValueWatcher(ch, _boundsWatcher);
        proto._maxVVariable.removeValueWatcher(ch, _boundsWatcher);

        proto._leftVariable.removeValueWatcher(ch, _boundsWatcher);
        proto._topVariable.removeValueWatcher(ch, _boundsWatcher);
        proto._rightVariable.removeValueWatcher(ch, _boundsWatcher);
        proto._bottomVariable.removeValueWatcher(ch, _boundsWatcher);

        proto._xLineSpacingVariable.removeValueWatcher(ch, _boundsWatcher);
        proto._yLineSpacingVariable.removeValueWatcher(ch, _boundsWatcher);

        // remove line switches
        proto._xLineSwitchVariable.removeValueWatcher(ch, _lineSwitchWatcher);
        proto._yLineSwitchVariable.removeValueWatcher(ch, _lineSwitchWatcher);

        // remove texts
        proto._titleVariable.removeValueWatcher(ch, _textWatcher);
        proto._x_unitsVariable.removeValueWatcher(ch, _textWatcher);
        proto._y_unitsVariable.removeValueWatcher(ch, _textWatcher);

        // remove fonts
        proto._title_fontVariable.removeValueWatcher(ch, _fontWatcher);
        proto._title_font_sizeVariable.removeValueWatcher(ch, _fontWatcher);
        proto._units_fontVariable.removeValueWatcher(ch, _fontWatcher);
        proto._units_font_sizeVariable.removeValueWatcher(ch, _fontWatcher);

        if (ch instanceof CharacterInstance) {
            World world = ch.getWorld();
            Variable actionVar = world.getVariableList().findSystemVariable(World.SYS_SHOW_ALL_ACTIONS_VARIABLE_ID);
            // getWorldVarWatcher returns the cached instance, so this removes the watcher that was
            // added.
            actionVar.removeValueWatcher(world, getWorldVarWatcher());
        }
    }

    public void setDirty(boolean dirty) {
        // Outside the event thread, refresh directly or defer to the event thread
        if (!PlaywriteRoot.app().inEventThread()) {
            View superview = superview();
            // The board refreshes right away only when the view is dirty, show-all-actions is off
            // and the parent is a BoardView. In every other case off the event thread, the work
            // goes to the event thread, where it always marks the view dirty, even if dirty was
            // false.
            if (dirty && _requiresAsyncUpdate && superview instanceof BoardView)
                ((BoardView) superview).refreshCharacterView(this);
            else
                PlaywriteRoot.app().performCommandLater(_setDirtyTarget, null, null);
        } else {
            // On the event thread the superclass handles the mark directly.
            super.setDirty(dirty);
        }
    }

    /**
     * Runs later on the event thread, so its setDirty call takes the superclass branch. The
     * command and target arguments are ignored.
     */
    private Target _setDirtyTarget = new Target() {
            public void performCommand(String cmd, Object target) {
                setDirty(true);
            }
        };

    /**
     * dx and dy are not used; the GraphView is resized from the current width and height minus the
     * border on each side.
     */
    public void didSizeBy(int dx, int dy) {
        // Resize the _graphView when the view itself changes dimensions
        getGraphView().sizeTo(width()-BASE_BORDER_WIDTH * 2, height() - BASE_BORDER_WIDTH * 2);
    }
    /**
     * Called on graph update
     */
    private class ViewUpdateWatcher implements Watcher {

        /**
         * The GraphView watcher that receives each change before this view is marked dirty.
         */
        Watcher _watcher;

        public ViewUpdateWatcher(Watcher w) {
            _watcher = w;
        }

        public void update(Object target, Object value) {
            // The GraphView takes the new value first, so the redraw that setDirty triggers uses
            // the updated state.
            _watcher.update(target, value);

            setDirty(true);
        }
    }

    /**
     * Searches Util.FONT_FAMILIES in order for an exact, case-sensitive match on the user name and
     * returns the first match's Java name, or null if none matches.
     */
    private String javaFontNameForUserName(String userFontName) {
        for(int i=0; i<Util.FONT_FAMILIES.length; i++)
            {
                if(Util.FONT_FAMILIES[i].getUserName().equals(userFontName))
                    {
                        return Util.FONT_FAMILIES[i].getJavaName();
                    }
            }
        return null;
    }


    /**
     * Any non-null value counts as useful; only null is rejected.
     */
    public boolean usefulValue(Object value) {return (value != null);}

}
