package COM.drataza.creator.calculator;

import COM.drataza.ifc.netscape.application.Application;
import COM.drataza.ifc.netscape.application.BezelBorder;
import COM.drataza.ifc.netscape.application.Button;
import COM.drataza.ifc.netscape.application.Color;
import COM.drataza.ifc.netscape.application.Image;
import COM.drataza.ifc.netscape.application.InternalWindow;
import COM.drataza.ifc.netscape.application.KeyEvent;
import COM.drataza.ifc.netscape.application.PackConstraints;
import COM.drataza.ifc.netscape.application.PackLayout;
import COM.drataza.ifc.netscape.application.Point;
import COM.drataza.ifc.netscape.application.Rect;
import COM.drataza.ifc.netscape.application.RootView;
import COM.drataza.ifc.netscape.application.ScrollView;
import COM.drataza.ifc.netscape.application.Size;
import COM.drataza.ifc.netscape.application.TextField;
import COM.drataza.ifc.netscape.application.TextFieldOwner;
import COM.drataza.ifc.netscape.application.TextFilter;
import COM.drataza.ifc.netscape.application.View;
import COM.drataza.ifc.netscape.application.Window;
import COM.drataza.ifc.netscape.application.WindowOwner;
import COM.drataza.ifc.netscape.util.Enumeration;
import COM.drataza.ifc.netscape.util.Hashtable;
import COM.drataza.ifc.netscape.util.Vector;
import COM.drataza.operators.Expression;
import COM.drataza.operators.Op;
import COM.drataza.operators.Operation;
import COM.drataza.operators.OperationManager;
import COM.drataza.operators.OperationType;
import COM.drataza.operators.RandomSubtotal;
import COM.drataza.operators.Subtotal;
import COM.drataza.operators.SymmetricalOpType;
import COM.drataza.operators.Total;
import COM.drataza.playwrite.ASSERT;
import COM.drataza.playwrite.Debug;
import COM.drataza.playwrite.EditorController;
import COM.drataza.playwrite.Enableable;
import COM.drataza.playwrite.Named;
import COM.drataza.playwrite.PlaywriteButton;
import COM.drataza.playwrite.PlaywriteInternalError;
import COM.drataza.playwrite.PlaywriteRoot;
import COM.drataza.playwrite.PlaywriteSystem;
import COM.drataza.playwrite.PlaywriteTextField;
import COM.drataza.playwrite.PlaywriteView;
import COM.drataza.playwrite.PlaywriteWindow;
import COM.drataza.playwrite.Resource;
import COM.drataza.playwrite.RubberBandView;
import COM.drataza.playwrite.RuleEditor;
import COM.drataza.playwrite.ScrollableArea;
import COM.drataza.playwrite.StateWatcher;
import COM.drataza.playwrite.StorableToken;
import COM.drataza.playwrite.TallView;
import COM.drataza.playwrite.TitledObjectView;
import COM.drataza.playwrite.Util;
import COM.drataza.playwrite.ValueView;
import COM.drataza.playwrite.VariableAlias;
import COM.drataza.playwrite.ViewGlue;
import COM.drataza.playwrite.World;
import COM.drataza.playwrite.internationalization.ResourceIDs;
import COM.drataza.unaryoperators.UnaryExpression;
import COM.drataza.unaryoperators.UnaryOperation;
import COM.drataza.unaryoperators.UnaryOperators;

import java.util.ResourceBundle;

/**
 * The interfaces connect it to its collaborators: ValueView.SetterGetter makes it the value source
 * of the display, StateWatcher lets the rule editor drive enabling and closing, WindowOwner
 * reports panel windows being shown and hidden, TextFieldOwner reports edits in the display and
 * tape fields, and Named supplies the total's name before a Total exists.
 */
public class CalculatorWindow
    extends PlaywriteWindow
    implements ValueView.SetterGetter,
        EditorController.Editor,
        CalculatorResource.CalculatorIDs,
        Enableable,
            ResourceIDs.RuleEditorIDs,
            ResourceIDs.OperationIDs,
   WindowOwner,
            RuleEditor.State,
            StateWatcher,
            Named,
            TextFieldOwner
    {
    
    /**
     * Each user input is delegated to the current _state, and a false return marks the input as
     * rejected, which performCommand turns into a beep through check. The same state instances
     * serve every calculator, so each call receives the window as w.
     */
    public interface State {
        boolean digit(CalculatorWindow w, String digit);
        boolean drop(CalculatorWindow w, int context, Object droppee);
        boolean unaryOp(CalculatorWindow w, UnaryOperation operator);
        boolean binaryOp(CalculatorWindow w, OperationType operatorType);
        boolean equals(CalculatorWindow w);
        boolean clear(CalculatorWindow w);

        /**
         * Context codes for drop: performCommand passes CONSTANT for constant buttons and for the
         * random button, and viewDropped passes VARIABLE_ALIAS for both dropped aliases and
         * dropped tape expressions.
         */
        static final int VARIABLE_ALIAS = 0;
        static final int SUBTOTAL = 1;
        static final int CONSTANT = 2;
   
    };
    

    /**
     * Character registered as the equals button's second key on Macintosh; other platforms
     * register the newline below instead.
     */
    private static final char MAC_ENTER_KEY_CHAR = (char) 3;
    private static final char ENTER_KEY_CHAR = '\n';

 
    /**
     * Filters key events for the display field: events whose sender is a PlaywriteTextField pass
     * through. Keys from any other sender go to the window's own key handling while the calculator
     * is enabled, and are never passed on to the field.
     */
    private class DisplayTextFilter implements TextFilter {
    
        public boolean acceptsEvent(Object sender, KeyEvent event, Vector views) {
            boolean result = true;
            if (sender instanceof PlaywriteTextField) {
                result = true;
    
            } else {
                if (isEnabled()) {
                    int typeOfEvent = event.type();
                    switch (typeOfEvent) {
                        // Only this event type is forwarded to keyTyped, which clicks the button
                        // mapped to the typed character or falls back to the window's default
                        // handling; other types are dropped.
                        case -13:
                            keyTyped(event);
                            break;
                        default:
                            break;
                        }
                    }
                result = false;
                    
                }
            return result;
        }
        
    }



    /**
     * Button for an operator supplied as a StorableToken and titled with the token's local name;
     * the token is the model that mapSenderToModel returns when the button is pressed.
     */
    public static class PanelButton
        extends PlaywriteButton
        implements CalculatorButton
    {    
        private final CalculatorWindow owner;
        private StorableToken _op;
 
        public PanelButton(CalculatorWindow owner, StorableToken op) {
            super(0, 0, 10, 10);
            this.owner = owner;
            ASSERT.isNotNull(op);
            _op = op;
            setTitle(_op.getLocalName());
            setFont(FONT);
            sizeToMinSize();
            // blessButton gives the button this window as target, plus a command and colour
            // derived from the token, so the token must be an OperationType or a UnaryOperation or
            // getCommandFor throws.
            owner.blessButton(this);
            }
    
     
        public Object getModel() {
            return _op;
            }

        public Button getButton() {
            return this;
            }
   
        }
    
        
    /**
     * Name given to a new Total; resetCalculator restores _totalName to it.
     */
    public final static String DEFAULT_TOTAL_NAME = CalculatorResource.getText(SYS_CALC_RESULT_NAME_ID);
    /**
     * Command strings dispatched by performCommand with equals(), while createButton picks colours
     * by reference comparison against these same constants, so callers pass the constants
     * themselves.
     */
    public final static String BINARY_OPERATOR = "binaryOp";
    public final static String UNARY_OPERATOR = "unaryOp";
    public final static String CONSTANT = "constant";
    public final static String EQUALS = "equals";
    private final static String RANDOM = "random";
    private final static String DIGIT = "Digit";
    private final static String CLEAR = "clear";
    private final static String OPEN_PANEL = "open panel";


        
    /**
     * Current command of the tape handle; it switches between these two as the handle moves
     * between the calculator and the tape window.
     */
    public final static String SHOW_TAPE = "show tape";
    public final static String HIDE_TAPE = "hide tape";
    /**
     * Queued by animateTapeWindow; each one widens or narrows the tape window by one animation
     * step.
     */
    private final static String GROW_TAPE = "grow tape";
    private final static String SHRINK_TAPE = "shrink tape";

    /**
     * Initial window width; the drag well width derives from it as 150 - 10 = 140.
     */
    private final static int CALC_WINDOW_WIDTH = 150;

    public final static Color TAPE_WINDOW_COLOR = Color.lightGray;
    private final static int TAPE_WINDOW_WIDTH = 150;
    private final static int TAPE_WINDOW_MINWIDTH = 10;
    private final static int TAPE_ANI_NUMSTEPS = 5;

    /**
     * (150 - 10) / 5 = 28 pixels, the same step that animateTapeWindow computes when the target
     * width is exactly 150.
     */
    private final static int TAPE_ANI_STEPSIZE = (TAPE_WINDOW_WIDTH - TAPE_WINDOW_MINWIDTH) / TAPE_ANI_NUMSTEPS;

    private final static int DIGIT_BUTTON_SIZE = 24;
    private final static int spacing = 3;
    /**
     * Grid pitch of 24 + 3 = 27 pixels between the left or top edges of neighbouring keypad
     * buttons; addButton multiplies it by the slot number.
     */
    private final static int totalSpace = DIGIT_BUTTON_SIZE + spacing;
    private final static int buttonsPerRow = 4;
    /**
     * The locale's decimal separator as a one-character String; it titles the decimal button and
     * is the digit that appendArgument treats specially.
     */
    private final static String decimalSeparator = new String(new char [] {Resource.getDecimalSeparator()});

    private final static Color binop_color = new Color(152, 154, 254);
    private final static Color unary_color = new Color(212, 184, 254);
    private final static Color digit_color = new Color(254, 205, 100);
    private final static Color rnd_color   = new Color(488760);
    private final static Color clear_color = new Color(251, 154, 145);
    private final static Color equals_color = new Color(102, 205, 100);
    /**
     * Boolean binary operators share the equals button's colour (see getColorFor), and constants
     * share the digit colour.
     */
    private final static Color boolean_color = equals_color;
    private final static Color const_color = digit_color;

    /**
     * Shared state singletons, compared by identity in setState, textWasModified, forceEquals and
     * DisplayDragWell.
     */
    static final State initial = new InitialState();
    static final State GLA = new GLAstate();
    static final State HLA = new HLAstate();
    static final State HO = new HOstate();
    static final State GRA = new GRAstate();
    static final State HS = new HSstate();
    static final State HSU = new HSUstate();


    /**
     * Layout cursor used only while the constructor places buttons: the left edge of the keypad
     * column and the top of the current row.
     */
    private int _tempX; 
    private int _tempY; 
    private int _maxY;
    /**
     * Number of grid slots already filled in the current keypad row; addButton starts a new row
     * when it reaches buttonsPerRow.
     */
    private int _buttonsInRow;

    /**
     * All five tables refer to this one Hashtable. Key characters, buttons, models, panel
     * factories and panel windows are therefore keys in the same table, and every put or remove
     * through any of these fields acts on it.
     */
    private Hashtable _keyToButtonMap = new Hashtable(40);
    private Hashtable _buttonToModelMap = _keyToButtonMap;	 // share initially
    private Hashtable _modelToButtonMap = _keyToButtonMap;	 // share initially
    private Hashtable _panelFactoryToWindowMap = _keyToButtonMap; // share
    private Hashtable _windowToPanelFactoryMap = _keyToButtonMap; // share

   




    // The drag well at the top of the calculator, showing the calculator
    //  icon beside the display.
    private final int DRAGWELL_WIDTH = CALC_WINDOW_WIDTH-10;
    private ValueView _displayDragWell;
    /**
     * Holds the calculator icon and the titled display. DisplaySetterGetter returns it as the drag
     * view, and its model object follows _total.
     */
    RubberBandView _displayView = new RubberBandView();
    private TitledObjectView _displaySubtotal;
    private CalculatorValueView _display;
    /**
     * Operand being entered or shown: a String while digits are typed, a Number once parsed, or an
     * alias, expression or Subtotal. Null means none, and getValue then shows the Total instead.
     */
    private Object _argument;
    private boolean _enabled = true;

    /**
     * Current input state, which receives every input; setState carries out the tape and
     * expression work of moving into a new state.
     */
    State _state;
    /**
     * Operator button currently drawn pressed for the pending binary operation;
     * releaseLastOpButton clears it.
     */
    private Button _lastBinaryOpButton;
    
    private TapeWindow _tapeWindow;
    private TallView _tapeView;
    private ScrollableArea _tapeScroller;
    private ScrollView _tapeScrollView;
    /**
     * Pixels per animation step, recomputed by animateTapeWindow from _tapeWindowWidth.
     */
    private int _tapeAniStepSize;
    /**
     * Target width of a tape animation: the grown width for SHOW_TAPE, or the width at that moment
     * for HIDE_TAPE.
     */
    private int _tapeWindowWidth;
    /**
     * Binary operator chosen while no OperationManager exists yet; setState(HO) uses it to build
     * one and then clears it.
     */
    private OperationType _operationType;
    /**
     * Pending binary operation, non-null from setState(HO) until a subtotal is appended or the
     * operation is reverted.
     */
    private OperationManager _operationManager;
    /**
     * Pending unary operator, set by setUnaryOperation and applied by setState(HSU).
     */
    private UnaryOperation _unaryOperation;
    /**
     * The working Subtotal is kept behind this holder; DisplaySetterGetter reads it through _working.
     */
    Wrapper _working = new Wrapper();

    class Wrapper {  // just an indirection container for the working Subtotal
        private Subtotal _subtotal;
        
        Subtotal getSubtotal() { return _subtotal; }
        void setSubtotal(Subtotal subtotal) { _subtotal = subtotal; }
        }


    
    /**
     * Last tape line, which mirrors the argument being typed through syncWithDisplay; it is null
     * after a subtotal is appended until a new line is opened.
     */
    private TapeExpressionView _endOfTapeView;
    private TapeExpressionView _penultTapeView;// useful when they hit '=' - point
							// to the view that is old (e.g. 3. in 2+1+3=)
    private Vector /* of [Subtotal.Creator]*/ _expressions = new Vector(40);


    /**
        A simple command button
    */
    private PlaywriteButton _tapeButton;
    
    private Controller _controller;
    /**
     * Panel windows owned by this calculator that are currently shown; windowDidShow and
     * windowDidHide maintain the list, and close hides them all.
     */
    private Vector _dependantWindows = new Vector(10);
    private boolean _closed;
    
    
    /**
     * The expression passed to loadExpression, wrapped in a Total if needed; clearTape forgets it.
     */
    private Expression _loadedExpression;
    private RuleEditor _ruleEditor;
    /**
     * Result object for the rule editor, created in show or loadExpression; setTotal asserts that
     * none is set yet.
     */
    private Total _total;
    private String _totalName = DEFAULT_TOTAL_NAME;
    private TallView _panelButtonView = new TallView();
    private ScrollableArea _panelButtonScroller;
    /**
     * Position of each dependant window at the moment it was shown, used by performCommand to
     * close panels the user has not moved.
     */
    private Hashtable _dependantWindowLocs = new Hashtable(20);
    /**
     * getBestTapeSize reuses this object for every result, so callers must read it before the next
     * call.
     */
    private Size _tapeSizeCache = new Size(0, 0);
    /**
     * True only while textWasModified hands typed display text to the state, so that setArgument
     * leaves the field's text alone.
     */
    private boolean _userTypingOnDisplay;
    /**
     * Clear-tape button at the top of the tape window; its command is the resource ID string
     * itself.
     */
    private PlaywriteButton _clearButton;

   


    /** The calculator window constructor must specify a world,
     * a controller (to tell when this calculator is closed),
     * and the list of panel factories.
     */
    public CalculatorWindow(World world, Controller controller, 
							Vector /* of [PanelFactory] */
                            panelFactoryList)
    {
        // Starts at 10,10 with a 150 by 212 frame; the real size is computed from the button
        // layout at the end of the constructor.
        super(10, 10, CALC_WINDOW_WIDTH, 212, world);

        
        ASSERT.isNotNull(controller);
        _controller = controller;
        contentSize();
        _state = initial;
        ASSERT.isTrue(PlaywriteRoot.app().handleExtendedKeyEvent());
        setCloseable(true);
        setTitle(CalculatorResource.getText(SYS_CALC_TITLE_ID));
        _displayView.setTransparent(true);
        _displayView.setCursor(12);
        
        Image stdCalcImg = Resource.getButtonImage("RE c");
        PlaywriteView calcIcon = new PlaywriteView(stdCalcImg);
        calcIcon.setMouseTransparency(true);
        _displayView.addSubview(calcIcon);


        // This window is the display's SetterGetter, so the display draws the value returned by
        // getValue; textWasModified recognises edits in it by descendsFrom(_display).
        _display = new CalculatorValueView(this, true, false, null);
        _display.setSecondOwner(this);
        _display.setBackgroundColor(Total.TOTAL_BACKGROUND_COLOR);
        _display.setTextFont(Util.buttonFont);
        _display.setTextJustification(2);
        _display.setBorder(new BezelBorder(4));
        // The display is the 140-pixel drag well width less the icon width and 10 pixels wide; it
        // is widened further down if the keypad is wider.
        _display.setFixedBounds(2,2, DRAGWELL_WIDTH-calcIcon.width()- 10, DIGIT_BUTTON_SIZE);
        _display.setTextFilter(new DisplayTextFilter());

        // Wraps the display in a titled view whose named object setTotal later switches to the
        // Total.
        _displaySubtotal = new TitledObjectView(this, Color.lightGray);
        _displaySubtotal.initializeContentView(_display);
 
        _displaySubtotal.moveTo(calcIcon.bounds.maxX(), calcIcon.y());
        _displaySubtotal.setMouseTransparency(true);
        _displayView.addSubview(_displaySubtotal);
        _displayView.sizeToMinSize();
        
        // The icon moves to the top only after the titled display has been placed beside it, so
        // the display keeps the icon's original y.
        calcIcon.moveTo(calcIcon.x(), 0);
 
        // The drag well gets its value through DisplaySetterGetter, which returns the working
        // Subtotal rather than the typed argument, and it drags _displayView.
        ValueView.SetterGetter displayDragWellVSG = new DisplaySetterGetter(this);
        _displayDragWell = new DisplayDragWell(this, displayDragWellVSG, false, true, null);
        _displayDragWell.setTransparent(true);
        _displayDragWell.setEnabledBorder(null);
        _displayDragWell.setBorderedMode(false);
        _displayDragWell.setEnabled(true);
        _displayDragWell.updateView();
        _displayDragWell.sizeToMinSize();
        addSubview(_displayDragWell);
        _displayDragWell.moveBy(2,2);
        
        // The button-layout cursor starts at the left margin, just below the drag well.
        _tempX = spacing;
        _tempY = _displayDragWell.bounds.maxY();
        
        
        // Place the panel buttons. Also, determine the maximum width of
        // the buttons so we can set it's size properly
        _panelButtonView.setLayoutManager(new PackLayout());
        ((PackLayout) _panelButtonView.layoutManager()).setDefaultConstraints(
                new PackConstraints(8, false, false, false, 0, 0, 0, spacing, 0));
        // The panel column starts 48 by 100; its width is corrected to the widest panel button and
        // its height to the bottom of the keypad further down.
        _panelButtonScroller = new ScrollableArea(_tempX, _displayDragWell.bounds.maxY(),
				  		48, 100,						  		
						_panelButtonView,
						false, true, false);
        addSubview(_panelButtonScroller);
        Button firstPanelButton = null;
        if (panelFactoryList != null && panelFactoryList.size() > 0) {
            for (int i = 0; i < panelFactoryList.size(); i++) {
                Button pb = addPanelButton((PanelFactory) panelFactoryList.elementAt(i));
                // _tempX is reused here to hold the widest panel button, starting from 3, and is
                // reset to the keypad column once the widths are known.
                _tempX = Math.max(_tempX, pb.width());
                _panelButtonView.addSubview(pb);
                if (firstPanelButton == null) {
                    firstPanelButton = pb;
                }
            }
        }

        
        // now set the size of the horizontal buttons based on the max computed width
        for (int i = 0; i < _panelButtonView.subviews().size(); i++) {
            // Every panel button gets the widest width as its minimum, so the packed column is
            // uniform.
            View view = (View) _panelButtonView.subviews().elementAt(i);
            view.setMinSize(_tempX, view.height());
            }
        _panelButtonView.layoutView(0, 0);
        // Resizes by the difference; e.g. a 48-wide scroller and a 60-wide widest button grow the
        // scroller by 12.
        _panelButtonScroller.sizeBy(_tempX - _panelButtonScroller.width(), 0);

        // determine the x and y coordinate for the next view
        _tempX = _panelButtonScroller.bounds.maxX() + spacing + 1;
        // The keypad starts one pixel plus spacing right of the panel column and below its top
        // scroll arrow, in rows of four slots: clear, random, negate, divide; 7, 8, 9, multiply;
        // 4, 5, 6, subtract; 1, 2, 3, add; then a double-width 0, the decimal separator and
        // equals.
        _tempY = _panelButtonScroller.y()+ScrollableArea.SCROLL_ARROW_WIDTH+spacing;
        
        // create the "clear sign"
        addButton(SYS_CALC_CLEAR_ID, CLEAR);  
        
        // create the random subtotal button
        PlaywriteButton randomButton = new PlaywriteButton(RandomSubtotal.getDiceBitmap());
        randomButton.setToolTipText(CalculatorResource.getText(SYS_CALC_RND_ID));
        randomButton.sizeTo(DIGIT_BUTTON_SIZE, DIGIT_BUTTON_SIZE);
        randomButton.setColor(rnd_color);
        randomButton.setCommand(RANDOM);
        randomButton.setTarget(this);
        // The random button takes the second slot of the first row; performCommand handles its
        // RANDOM command.
        addButton(randomButton);
        
        // create the buttons that are below _clearButton and rnd

        addButton(SYS_CALC_NEGATE_ID, UNARY_OPERATOR, UnaryOperators.NEG);
        
        Button button = addButton(SYS_CALC_DIVIDE_ID, BINARY_OPERATOR, Op.Divide);
        // Divide also answers to '/', besides the first character of its title, which createButton
        // registers.
        registerButton(button, new Character('/')); 
	
        addButton(SYS_CALC_SEVEN_ID, DIGIT);
        addButton(SYS_CALC_EIGHT_ID, DIGIT);
        addButton(SYS_CALC_NINE_ID, DIGIT);
        addButton(SYS_CALC_MULTIPLY_ID, BINARY_OPERATOR, Op.Multiply);
 	
        addButton(SYS_CALC_FOUR_ID, DIGIT);
        addButton(SYS_CALC_FIVE_ID, DIGIT);
        addButton(SYS_CALC_SIX_ID, DIGIT);
        addButton(SYS_CALC_MINUS_ID, BINARY_OPERATOR, Op.Subtract);
	
        addButton(SYS_CALC_ONE_ID, DIGIT);
        addButton(SYS_CALC_TWO_ID, DIGIT);
        addButton(SYS_CALC_THREE_ID, DIGIT);
        addButton(SYS_CALC_PLUS_ID, BINARY_OPERATOR, Op.Add);
	
        button = addButton(SYS_CALC_ZERO_ID, DIGIT);
        // Zero is widened to 24 * 2 + 3 = 51 pixels and takes two slots, so the decimal button
        // lands in slot 2 and equals in slot 3, which ends the row.
        button.sizeTo(DIGIT_BUTTON_SIZE*2+spacing, button.height());
        ++ _buttonsInRow;

        // Created without a label ID, so createButton registers no key; once it is titled with the
        // separator it is registered here, so the separator key presses it.
        button = addButton(null, DIGIT);
        button.setTitle(decimalSeparator);   
        registerButton(button);
        
        button = addButton(SYS_CALC_EQUALS_ID, EQUALS);

        // Equals answers to its title's first character and also to the platform's Enter
        // character.
        Character enterCharacter = new Character(
            PlaywriteSystem.isMacintosh() ? MAC_ENTER_KEY_CHAR : ENTER_KEY_CHAR);

        registerButton(button, enterCharacter);

        // Content size: wide enough for both the drag well and the equals button, and tall enough
        // to end one spacing below equals, the last button placed.
        int w = Math.max(_displayDragWell.bounds.maxX()+spacing, button.bounds.maxX()+spacing);
        int h = button.bounds.maxY()+ spacing;
          
           
        // The panel column is stretched down to the bottom of the equals button.
        _panelButtonScroller.sizeTo(_panelButtonScroller.width(), button.bounds.maxY() - _panelButtonScroller.bounds.y);
        _panelButtonScroller.setVertResizeInstruction(16);
        // widen the display to fill the window
        if (w-spacing > _displayDragWell.bounds.maxX()) {
            // If the keypad is wider than the drag well, the display grows by the difference; e.g.
            // an equals edge at 150 and a drag well edge at 140 add 10 pixels.
            int dx = w-spacing-_displayDragWell.bounds.maxX();
            _display.setFixedBounds(_display.x(), 
                _display.y(), 
                _display.width()+dx, 
                _display.height());
            _displaySubtotal.sizeToMinSize();
            _displayDragWell.updateView();
            }

        // The display is drawn once from an empty string, because with a null argument getValue
        // falls back to _total, which is still null here; the argument then returns to null.
        _argument = "";
        _display.updateView();
        _argument = null;
        // The window frame is sized from the computed content size.
        Size windowSize = windowSizeForContentSize(w,h);
        sizeTo(windowSize.width, windowSize.height);
        
        // The tape window starts flush with the calculator's right edge, 150 wide and as tall as
        // the calculator, on the calculator's layer.
        _tapeWindow = new TapeWindow(world, this, bounds.maxX(), bounds.y, TAPE_WINDOW_WIDTH, height());
        _tapeWindow.setLayer(layer());
        _tapeView = createTapeView();

        // The vertical handle starts at the calculator's right edge with SHOW_TAPE; performCommand
        // moves it into the tape window and back.
        _tapeButton = Util.createVertHandle(SHOW_TAPE, this);
        _tapeButton.setHorizResizeInstruction(1);
        _tapeButton.setToolTipText(CalculatorResource.getText(SYS_CALC_TAPE_SHOW_TIP_ID));
        _tapeButton.setCommand(SHOW_TAPE);
        _tapeButton.moveTo(width() - _tapeButton.width(), 0);
        addSubviewToWindow(_tapeButton);
        Util.centerViewVertically(_tapeButton);
        
        _clearButton = createButton(SYS_CALC_CLEARTAPE_ID, SYS_CALC_CLEARTAPE_ID);
        _clearButton.setToolTipText(CalculatorResource.getText(SYS_CALC_CLEARTAPE_TT_ID));
        _clearButton.setColor(Color.red);
        _clearButton.setTitleColor(Color.white);
        
        _clearButton.sizeToMinSize();
        // The tape scroller fills the tape window's content area minus the handle's width and the
        // clear button's height, and is placed just below the clear button.
        Size size = _tapeWindow.contentSize();
        size.width -= _tapeButton.width();
        size.height -= _clearButton.height();
        
        _tapeScroller = new ScrollableArea(size.width, size.height, _tapeView, true, true);
        _tapeScroller.setVertResizeInstruction(16);
        _tapeScroller.setHorizResizeInstruction(2);

        _tapeScrollView = _tapeScroller.getScrollView();
        _tapeScroller.setBackgroundColor(TAPE_WINDOW_COLOR);
        _tapeScroller.setMouseTransparency(true);
        
        _tapeScroller.moveTo(1, _clearButton.height() + 1);
       
        _tapeWindow.addSubview(_tapeScroller);
        
        _tapeWindow.contentView().setBackgroundColor(TAPE_WINDOW_COLOR);
        _tapeWindow.contentView().setBuffered(true);
        
        _tapeWindow.addSubview(_clearButton);
        // The clear button sits at the top right of the tape window, one pixel in.
        _clearButton.moveTo(_tapeWindow.width() - (_clearButton.width() + 1), _clearButton.y());
        _clearButton.setHorizResizeInstruction(1);
        setResizable(false);
    }
            
    /**
     * Creates a styled button and places it in the next keypad slot.
     */
    private PlaywriteButton addButton(String labelID, String command) {
        PlaywriteButton button = createButton(labelID, command);
        return addButton(button);
    }

    /**
     * Places the button at slot _buttonsInRow of the current row. E.g. the fourth button goes 3 *
     * 27 = 81 pixels right of _tempX, after which _tempY moves down 27 and the row restarts.
     */
    private PlaywriteButton addButton(PlaywriteButton button) {
        button.moveTo(_tempX + totalSpace * _buttonsInRow, _tempY);
        addSubview(button);
        _buttonsInRow++;
        if (_buttonsInRow == buttonsPerRow) {
            _tempY += totalSpace;
            _buttonsInRow = 0;
            }
            return button;
        }

    /**
     * The panel factory is stored against the button so that OPEN_PANEL can find it.
     */
    private Button addPanelButton(PanelFactory panelFactory) {
        Button panelButton = panelFactory.createPanelButton();
        panelButton.setCommand(OPEN_PANEL);
        panelButton.setTarget(this);
        _buttonToModelMap.put(panelButton, panelFactory);
        return panelButton;
        }

    /**
     * Records the model both ways: mapSenderToModel looks up model by button, and depressOpButton
     * looks up button by model.
     */
    private PlaywriteButton addButton(String labelID, String command, Object model) {
        PlaywriteButton button = addButton(labelID, command);
        _buttonToModelMap.put(button, model);
        _modelToButtonMap.put(model, button);
        return button;
        }


    private PlaywriteButton createButton(String labelID, String command) {
        return createButton(labelID, command, CalculatorResource.getResourceBundle());
        }        


    /**
     * Builds a 24-pixel square button targeting this window. A label ID gives it a localised title
     * and registers the title's first character as its key, and the command picks its colour.
     */
    private PlaywriteButton createButton(String labelID, String command, ResourceBundle resourceBundle) {
        Color color = null; 
        PlaywriteButton button = new PlaywriteButton(0, 0, DIGIT_BUTTON_SIZE, DIGIT_BUTTON_SIZE);
        button.setTarget(this);

        if (labelID != null) {
            button.setTitle(Resource.getText(resourceBundle, labelID));
            registerButton(button);
            }

            
        button.setCommand(command);

        // Reference comparison: only the class's own command constants select a colour, and any
        // other command, such as the clear-tape ID, leaves the button's default colour.
        if (command == BINARY_OPERATOR) {
            color = binop_color;
            button.setType(1);
        } else if (command == UNARY_OPERATOR) {
            color = unary_color;
        } else if (command == DIGIT) {
            color = digit_color;
        } else if (command == CLEAR) {
            color = clear_color;
        } else if (command == EQUALS) {
            color = equals_color;
            }
                
        if (color != null) button.setColor(color);
        button.setHorizResizeInstruction(0);
        button.setVertResizeInstruction(4);
        return button;
    }

    

    /**
     * The tape is a CalculatorTapeView, so any resize of a tape line calls back into maximizeTape;
     * its lines are laid out by a PackLayout.
     */
    private TallView createTapeView() {
        TallView tv = new CalculatorTapeView(this);
        tv.setBackgroundColor(TAPE_WINDOW_COLOR);
        PackLayout tapeLayout = new PackLayout();
        tapeLayout.setDefaultConstraints(new PackConstraints(2, false, false, false, 0, 0, 0, 0, 0));
        tv.setLayoutManager(tapeLayout);
        return tv;
        }

    
    /**
     * Empties the tape and returns to the initial state without closing: a fresh tape view
     * replaces the old one, every pending operand and operation is cleared, and the Total keeps no
     * subtotal.
     */
    public void resetCalculator () {
        TallView newTapeView = createTapeView();
        // The new view is installed in the scroll view before the old one is removed and
        // discarded, so the scroller keeps a content view throughout.
        _tapeScrollView.setContentView(newTapeView);
        _tapeView.removeFromSuperview();
        _tapeView.discard();
        _tapeView = newTapeView;
        _operationManager = null;
        _operationType = null;
        _endOfTapeView = null;
        _penultTapeView = null;
        clearUnaryOperation();
        _working.setSubtotal(null);
        _state = initial;
        _totalName = DEFAULT_TOTAL_NAME;
        if (_total != null) {
            _total.resetSubtotal(null);
            }
        setArgument(null);
        releaseLastOpButton();
        _expressions.removeAllElements();
        maximizeTape();
        }



    private void clearUnaryOperation() {
        _unaryOperation = null;
        }
     

    
    /**
     * Gives a calculator button this window as target, plus the command and colour that its model
     * calls for; models other than OperationType or UnaryOperation make getCommandFor throw.
     */
    public Button blessButton(CalculatorButton calcButton) {
        Button button = calcButton.getButton();
        Object model = calcButton.getModel();
        ASSERT.isNotNull(model);
        button.setTarget(this);
        button.setCommand(getCommandFor(model));
        if (button instanceof PlaywriteButton) {
            ((PlaywriteButton) button).setColor(getColorFor(model));
            }
        return button;
        }
            


    public String getCommandFor(Object model) {
        if (model instanceof OperationType) {
            return BINARY_OPERATOR;
        } else if (model instanceof UnaryOperation) {
            return UNARY_OPERATOR;
        } else {
            throw new RuntimeException("no constants yet");
            }
        }
            


    /**
     * Boolean binary operators get boolean_color and other binary operators binop_color; unary
     * operators get unary_color, and anything else digit_color.
     */
    public Color getColorFor(Object model) {
        if (model instanceof OperationType) {
            if (Op.isBoolean((OperationType) model)) {
                return boolean_color;
            } else {
                return binop_color;
                }
            } else if (model instanceof UnaryOperation) {
            return unary_color;
        } else {
            return digit_color;
            }
        }
      
         

                
    /**
     * Shuts the calculator down: it stops watching the rule editor, hides every dependant panel,
     * tells the controller, and empties the tape before the window itself closes. _closed only
     * records the first call; a repeat prints a debug message and runs the rest again.
     */
    public void close() {
        if (_closed) {
            Debug.print(true, "CALCULATOR WINDOW CLOSED TWICE");
        } else {
            _closed = true;
            }
        _ruleEditor.removeStateWatcher(this);
        int i = _dependantWindows.size();
        // Walking from the end keeps the remaining indexes valid if hiding a window removes it
        // from _dependantWindows through windowDidHide.
        while (i-- > 0) {
            ((Window) _dependantWindows.elementAt(i)).hide();
            }
        _controller.calculatorClosed(this);
        clearTape();
        super.close();
        }
                
    
    /**
     * Before the first showing, gives the calculator a Total built from a placeholder expression
     * (the square root of 1.0) and then clears its subtotal, so a Total exists before anything is
     * computed. Focus is then taken so that keys reach the calculator.
     */
    public void show() {
        if (_total == null) {
            UnaryExpression dummy 
                    = new UnaryExpression(UnaryOperators.SQRT, new Double(1.0));
            Total newTotal = new Total(dummy.getSubtotal());
            newTotal.resetSubtotal(null);
            newTotal.setName(_totalName);
            setTotal(newTotal);
            }
        super.show();
        setFocusedView(this);
        }
        
    /**
     * Keeps the tape window docked to the calculator's right edge at the new position.
     */
    protected void willMoveTo(Point newPoint) {
        // If user moves the calculator, make sure the tape follows
        _tapeWindow.setBounds(newPoint.x + width(), newPoint.y, _tapeWindow.width(), _tapeWindow.height());
        super.willMoveTo(newPoint);
        }
        
    /**
     * Brings the tape window up together with the calculator; it is barred from becoming main
     * during its own move, so that move cannot make it the main window.
     */
    public void moveToFront() {
        superMoveToFront();
        // If user brings up calculator, make sure the tape follows
        if (_tapeWindow.isVisible()) {
            _tapeWindow.setCanBecomeMain(false);
            _tapeWindow.superMoveToFront();
            _tapeWindow.setCanBecomeMain(true);
            }
        }

    void superMoveToFront() {
        super.moveToFront();
        }
        

    public void didBecomeMain() {
        super.didBecomeMain();
        // Focus the calculator window so key events are sent to the calculator.
        setFocusedView(this);
        }
        
    public boolean isEnabled() {
        return _enabled;
        }
        
    /**
     * Does its work only when the value changes: every Enableable tape line, the display, the
     * buttons directly in the window and in the panel column, the clear-tape button and the titled
     * display all follow the new value.
     */
    public void setEnabled(boolean enabled) {
        if (_enabled != enabled) {
      
                {
                Enumeration tapeViews = _tapeView.subviews().elements();
                while (tapeViews.hasMoreElements()) {
                    View view = (View) tapeViews.nextElement();
                    if (view instanceof Enableable) {
                        ((Enableable)view).setEnabled(enabled);
                        }
                    }
                }
            _display.setEnabled(enabled);
            enableButtons(enabled, contentView().subviews());
            enableButtons(enabled, _panelButtonView.subviews());
            _clearButton.setEnabled(enabled);
            _displaySubtotal.setEnabled(enabled);
            }
        _enabled = enabled;
        }
                
            
    private void enableButtons(boolean enabled, Vector viewList) {
        for (int i = 0; i < viewList.size(); i++) {
			 if (viewList.elementAt(i) instanceof Button) {
				 ((Button) viewList.elementAt(i)).setEnabled(enabled);
			 }
           }
        }
     
        /**
         * Enables input only if the rule editor is recording or editing, then binds this window to
         * that editor, once only, and starts receiving its state changes.
         */
        public void setRuleEditor(RuleEditor ruleEditor) {
		 	setEnabled(RuleEditor.isRecordingOrEditing());
        ASSERT.isTrue(_ruleEditor == null);
        _ruleEditor = ruleEditor;
        _ruleEditor.addStateWatcher(this);
        }
        
    /**
     * Closes the calculator when the rule editor closes or switches to viewing through SET_RULE or
     * NEW_RULE. Any other change refreshes the tape with drawing suspended, enabling input first
     * if the editor has entered EDITING_STATE.
     */
    public void stateChanged(Object target, Object oldState, Object transition, Object newState) {
        ASSERT.isTrue(_ruleEditor == target);
        if (newState == RuleEditor.State.CLOSED_STATE || (newState == RuleEditor.State.VIEWING_STATE
                && (transition == RuleEditor.State.SET_RULE || transition == RuleEditor.State.NEW_RULE)) ) {
            close();
        } else {
            _tapeView.disableDrawing();
            if (newState == RuleEditor.State.EDITING_STATE) {
                setEnabled(true);
                }
            updateTape();
            _tapeView.reenableDrawing();
            }
        }
        

    //
    //	  ValueView.SetterGetter
    //

    public void setValueView(ValueView valueView) {
        }

    
    /**
     * Interactivity is the enabled flag.
     */
    public boolean isInteractive() {
        return isEnabled();
        }
        
    // If this calculator window is interactive, then the following method
    // is invoked to see if the calculator accepts a view that is dragged
    // onto its display field: a variable alias or an expression from this
    // tape. Return true if the view is acceptable.

    public boolean acceptsView(ViewGlue draggedView) {
        boolean acceptable = false;
        if (_display.getViewsVariableAlias(draggedView) != null) {
            acceptable = true;
        } else {
            Object draggedValue = _display.getViewsValue(draggedView);
            if (draggedValue instanceof Expression && inThisTape((Expression) draggedValue)) {
                acceptable = true;
                }
            }
        return acceptable;
        }
 
        
    /**
     * Matches by identity against each registered creator or the subtotal it produces, so a
     * dropped tape line counts whichever of the two it carries.
     */
    boolean inThisTape(Expression expression) {
        for (int i = 0; i < _expressions.size(); i++) {
            Subtotal.Creator testExp = (Subtotal.Creator) _expressions.elementAt(i);
            if (testExp == expression || testExp.getSubtotal() == expression) {
                return true;
                }
            }
        return false;
        }
        
    /**
     * An alias is taken as it is. An expression must already be on this tape, and a random
     * subtotal is replaced by its copy; other non-null values pass unchanged. Whatever remains
     * goes to the state with the VARIABLE_ALIAS context, which decides whether the drop is
     * accepted.
     */
    public boolean viewDropped(ViewGlue droppedView) {
        boolean accepted = false;
        Object droppedValue = _display.getViewsVariableAlias(droppedView);
        if (droppedValue == null) {
            droppedValue = _display.getViewsValue(droppedView);
            if (droppedValue instanceof Expression) {
                Expression droppedExpression = (Expression) droppedValue;
                if (inThisTape(droppedExpression)) {
                    droppedValue = copyIfRandom(droppedExpression); 
                } else {
                    droppedValue = null;
                    }
                }
            }
        if (droppedValue != null) {
            accepted = _state.drop(this, State.VARIABLE_ALIAS, droppedValue);
            }
        return accepted;
        }
        
            
    /**
     * Any value handed in becomes the argument, and the call reports success in every case.
     */
    public boolean setValue(Object value) {
        setArgument(value);
        return true;
    }
    
    /**
     * Resolves what the display shows: the argument, or the Total when there is no argument. A
     * Subtotal or creator yields the subtotal's result, any other expression is evaluated, and
     * values that are not numbers become text, with Operation.ERROR shown as the localised error
     * message. E.g. the argument "12." comes back as that String, and an OperationManager returns
     * its subtotal's result.
     */
    public Object getValue() {
        
        Object newValue = _argument;
        Subtotal subtotal = null;

        if (newValue == null) newValue = _total;
        if (newValue instanceof Subtotal) 
            subtotal = (Subtotal) newValue;
        else if (newValue instanceof Subtotal.Creator) 
            subtotal = ((Subtotal.Creator) newValue).getSubtotal();
            
        if (subtotal != null) 
            newValue = subtotal.getResult();
        else if (newValue instanceof Expression) {
            newValue = ((Expression) newValue).eval();
        }

        if (!(newValue instanceof String || newValue instanceof Number || newValue == null)) {
            if (newValue == Operation.ERROR) {
                newValue = Resource.getText(SYS_CALC_ERROR_ID);
                }
            else
                newValue = newValue.toString();
            }
        return newValue;
        }



    public View createViewFor(Object model) {
        return null;
        }



    /**
     * Returns a RandomSubtotal's copy in its place, and any other value unchanged.
     */
    Object copyIfRandom(Object droppedExpression) {
        if (droppedExpression instanceof RandomSubtotal) {
            droppedExpression = ((RandomSubtotal) droppedExpression).copy();
            }
        return droppedExpression;
        }
    
    /** Append one digit to the argument string. 
    */
    public void appendArgument(String digit) {

        // A parsed Number is turned back into its formatted text so that the digit can be
        // appended, and a missing argument starts as empty text.
        if (_argument instanceof Number) {
            _argument = Resource.formatNumber( (Number) _argument );
        }
        if (_argument == null)
            _argument = "";
        {
            String arg = (String)_argument;
            // The separator is appended only once and left unparsed, so "12" becomes the String
            // "12." (with '.' as separator) and a second separator is ignored. Any other digit is
            // appended and the text reparsed; e.g. "12." plus "5" gives parseNumberString("12.5").
            if (decimalSeparator.equals(digit)) {
                if (arg.indexOf(decimalSeparator) == -1) {
                    _argument = arg + decimalSeparator;
                }
            }
            else {
                _argument = arg + digit;
                _argument = Resource.parseNumberString((String) _argument);
            }
        }

        _display.updateView();
        // The open tape line mirrors the new argument, and the tape is laid out again only when
        // that line reports a change.
        if (_endOfTapeView != null) {
            if (_endOfTapeView.syncWithDisplay()) {
                layoutTape();
                }
            }
        }
        
    public Object getArgument() {
        return _argument;
        }

    
    /**
     * Supplies a right operand for the pending operation. A symmetrical operator with an identity
     * uses the identity and returns true. Otherwise, if the left side is a Subtotal, the operation
     * is undone through revertToHLA and false is returned; failing that, the argument is cleared
     * and true is returned.
     */
    boolean forceEquals() {
        OperationType ot = _operationManager.getOperationType();
        if (ot instanceof SymmetricalOpType) {
            Object narg = ((SymmetricalOpType) ot).getIdentity();
            if (narg != null) {
                setArgument(narg);
                return true;
            }
        }
        if (_operationManager.getLeftSide() instanceof Subtotal) {
            revertToHLA();
            ASSERT.isTrue(_state == HS);
            return false;
        }
        
        setArgument( null );
        return true;
    }
    
    /**
     * Central setter for the operand: it redraws the display unless the user is typing into it,
     * marks the drag image stale, makes the open tape line mirror the value, and lays out the tape
     * again.
     */
    public void setArgument(Object newArgument) {
        _argument = newArgument;
        
        // Don't overwrite the display while the user is typing into it.
        if (!_userTypingOnDisplay)
            _display.updateView();
        _displayView.setDragImageDirty();
        if (_endOfTapeView != null) {
            _tapeView.setDirty(true); // update size requirements of TV.contentSize
            _endOfTapeView.syncWithDisplay(); 
        }
        layoutTape();
    }
    
    /**
     * Undoes a pending binary operation: the operator button pops up, the operation's tape line is
     * removed, and the line before it becomes the open line again, holding the left operand. A
     * left operand that is a non-random Subtotal is instead made the Total's subtotal again, and
     * no line is left open.
     */
    void revertToHLA() {
        _tapeScroller.setDirty(true);
        releaseLastOpButton();
        _endOfTapeView.removeFromSuperview();
        // After the removal, the last tape line is the one that held the left operand.
        _penultTapeView = (TapeExpressionView) _tapeView.subviews().lastElement();
        if (maximizeTape()) {
            _tapeView.scrollRectToVisible(_penultTapeView.bounds);
        }
        // Lines that are not subtotal lines had the operation attached by setState(HO), so it is
        // detached here.
        if (!_penultTapeView.isSubtotalType()) {
            _penultTapeView.unsetExpression(_operationManager);
        }
        _endOfTapeView = _penultTapeView;
        _penultTapeView = null;
        // The left side is read before _operationManager is cleared.
        setArgument(_operationManager.getLeftSide());
        _operationManager = null;
        if (_argument instanceof Subtotal && !(_argument instanceof RandomSubtotal)) {
            _total.resetSubtotal((Subtotal) _argument);
            _endOfTapeView = null;
            _state = HS;
        } else {
            _state = HLA;
            }
            
    }
    
    
    /**
     * Drops the right operand from the open line and returns to HO.
     */
    void revertToHO() {
        _endOfTapeView.removeRightArgument();
        _state = HO;
    }

    /**
     * Resets the argument to 0 and forgets the working subtotal.
     */
    void revertToGLA() {
        setArgument(new Integer(0));
        _working.setSubtotal(null);
        _state = GLA;
    }

    /**
     * Turns typed text into a number when parseNumberString yields a different object, then
     * resyncs the open tape line, which must exist when that happens.
     */
    private final void reparseArgument () {
        if (_argument instanceof String) {
            Object parsed = Resource.parseNumberString((String) _argument);
            if (parsed != _argument) {
                _argument = parsed;
                if (_endOfTapeView.syncWithDisplay()) {
                    layoutTape();
                    }
                }
            }
        }
  
   
    /**
     * Moves to newState and carries out its tape and expression work. A call that would not change
     * the state does nothing, except for HSU, whose work runs on every call; initial is assigned
     * with no other effect.
     */
    public void setState (State newState) {
        boolean stateChanged = (_state != newState);
        if (!(stateChanged || newState == HSU)) return;
        if (newState == initial) {
            _state = newState;
            return;
            }
        // Entering GLA or HLA opens a GETARG_TYPE tape line if none is open, so that typed digits
        // show on the tape.
        if (newState == GLA || newState == HLA ) {
            if (_endOfTapeView == null) {
                _endOfTapeView = new TapeExpressionView(this, TapeExpressionView.GETARG_TYPE);
                addSubviewToTape(_endOfTapeView);
                }
        } else if (newState == HO) { 
            ASSERT.isNotNull(_operationType);
            ASSERT.isTrue(_operationManager == null);
            reparseArgument(); 
            _operationManager = new OperationManager(_argument, null, _operationType);
            _operationType = null;
            if (_endOfTapeView != null) {
                if (!_endOfTapeView.isSubtotalType()) {
                    _endOfTapeView.setExpression(_operationManager);
                   _penultTapeView = _endOfTapeView;
                    }
                }

            _endOfTapeView = new TapeExpressionView(this, _operationManager);
            addSubviewToTape(_endOfTapeView);
            layoutTape();
            _argument = null;
        } else if (newState == GRA) {
            // Entering GRA adds the right-operand part to the operation's line.
            _endOfTapeView.addRightArgument();
            } 
            else if (newState == HS) { 
            // Entering HS completes the operation with the reparsed argument as its right side and
            // appends its subtotal, updating the Total.
            releaseLastOpButton();
            reparseArgument();
            _operationManager.setRightSide( _argument );
            _endOfTapeView.completeBinary();
            setSubtotalAndAppendToTape( _operationManager, true );
        } else if (newState == HSU) {
            reparseArgument();
            UnaryExpression uexpr = 
                new UnaryExpression( _unaryOperation, getArgument() );
            
            // Computed before setRightSide below, which would otherwise leave the right side
            // non-null.
            boolean isRightSideOfBinary 
                = _operationManager != null && _operationManager.getRightSide() == null;
                
            if (isRightSideOfBinary)
                _operationManager.setRightSide( uexpr );
                    
            if (_endOfTapeView != null) {
                _endOfTapeView.setExpression( uexpr );
            }
            setArgument( uexpr );
            
            releaseLastOpButton();
            
            // The unary expression gets its own left-aligned tape line.
            PlaywriteView monoOpView = new TapeExpressionView(this, uexpr);
            addSubviewToTape(monoOpView);
            leftJustifyView(monoOpView);
            layoutTape();
 
            if (isRightSideOfBinary) {
                setSubtotalAndAppendToTape( _operationManager, true );
            } else {
                 setSubtotalAndAppendToTape( uexpr, true );
                 }
            }
        _state = newState;
        }

        
    /**
     * Changes only this line's pack anchor, leaving the tape's default constraints in place for
     * the other lines.
     */
    private void leftJustifyView (View view) {
        PackLayout tapeLayout = (PackLayout) _tapeView.layoutManager();
        PackConstraints packConstraints = tapeLayout.constraintsFor(view);
        packConstraints.setAnchor(6);
        tapeLayout.setConstraints(view, packConstraints);
        }
        
	/**
	 * Ends the current step. It registers the expression's Subtotal and makes it both the working
	 * subtotal and the argument, and also the Total's subtotal when updateTotal is set. The tape
	 * gains a black rule and a subtotal line, and all pending operation fields are cleared, so the
	 * next input starts from this result.
	 */
	private void setSubtotalAndAppendToTape(Subtotal.Creator newExpr, boolean updateTotal) {

            _working.setSubtotal(createSubtotal(newExpr));
                

        setArgument(_working.getSubtotal());
    
        if (updateTotal) {
            ASSERT.isNotNull(_total);
            _total.resetSubtotal(_working.getSubtotal());
        }
        // The drag view's model follows the Total whether or not the Total changed.
        _displayView.setModelObject(_total);

        ASSERT.isNotNull(_working.getSubtotal());    
        PlaywriteView subtotalView = new TapeExpressionView
                        (this, _working.getSubtotal());

        PlaywriteView totalLine = new PlaywriteView();
        // The rule is 2 pixels high and at least 150 wide, or as wide as the tape when the tape is
        // wider.
        totalLine.setMinSize(Math.max(TAPE_WINDOW_WIDTH, _tapeView.width()), 2); 
        totalLine.setBackgroundColor(Color.black);
        totalLine.setMouseTransparency(true);
        addSubviewToTape(totalLine);

        addSubviewToTape(subtotalView);
        layoutTape();
        _operationManager = null;
        _operationType = null;
        _endOfTapeView = null;
        _penultTapeView = null;
        clearUnaryOperation();
    }
    
           
    /**
     * Simple name of the state's class, the text after the last dot; e.g. a.b.C gives C.
     */
    String getStateName() {
        String name = (_state.getClass()).getName();
        int pos = name.lastIndexOf(".");
        return name.substring(pos+1);
    }
    
    /**
     * Before an operation exists, the operator is kept for setState(HO). Afterwards it replaces
     * the pending operation's operator, and the open line's popup is resynced.
     */
    void setOperation (OperationType operationType) {
        if (_operationManager == null) {
            _operationType = operationType;
        } else {
            _operationManager.setOperationType( operationType );
            ASSERT.isTrue( _endOfTapeView != null );
            _endOfTapeView.syncPopup();
            }
        setFocusedView(this);
        }

    
    /**
     * Only one unary operator may be pending; it is cleared when a subtotal is appended or the
     * calculator is reset.
     */
    void setUnaryOperation (UnaryOperation unaryOperation) {
        ASSERT.isTrue(_unaryOperation == null);
        _unaryOperation = unaryOperation;
        }
    
    private void releaseLastOpButton () {
        if (_lastBinaryOpButton != null) {
            _lastBinaryOpButton.setState(false);
            _lastBinaryOpButton = null;
            }
        }

    /**
     * Draws as pressed the button whose model is the pending operation's operator; calls about any
     * other operation are ignored.
     */
    public void depressOpButton (OperationManager binop) {
        ASSERT.isNotNull(binop);
        if (binop == _operationManager) {
            releaseLastOpButton();
            OperationType opType = _operationManager.getOperationType();
            ASSERT.isNotNull(opType);
            
            _lastBinaryOpButton = (Button) _modelToButtonMap.get(opType);
            if (_lastBinaryOpButton != null) {
                _lastBinaryOpButton.setState(true);
                }
            }
        }

        
    /**
     * Reacts to a change in an expression on the tape. Every dependent subtotal is recomputed, and
     * when the one on the display is among them the Total is recomputed and the display redrawn;
     * the tape is laid out and resized either way.
     */
    public void expressionChanged(Expression expression) { 
        _tapeView.disableDrawing();
        if (reevaluateAll(expression, _argument)) {
            _total.reevaluate();
            _display.updateView();
            }
        layoutTape(); maximizeTape();
        _tapeView.reenableDrawing();
        }

    // This is called whenever the value of the rule return may have changed.
    // We want to update the display to show the change.
    public void updateTape () {
        _total.reevaluate();
        _display.updateView();
        // Each tape line refreshes the value it shows.
        Enumeration tapeViews = _tapeView.subviews().elements();
        while (tapeViews.hasMoreElements()) {
            View view = (View) tapeViews.nextElement();
            if (view instanceof TapeExpressionView) {
                ((TapeExpressionView)view).updateValueView();
                }
            }
        layoutTape();
        maximizeTape();
        }


    /**
     * A key that maps to a button presses that button; any other key gets the window's default
     * handling.
     */
    public void keyTyped(KeyEvent keyEvent) { 
        if (!pressButtonForKey(new Character(keyEvent.keyChar()))) {
          super.keyTyped(keyEvent);
          }
        } 

    
    /**
     * Looks the character up in the shared table and clicks the button, so a key follows the same
     * command path through performCommand as a mouse press.
     */
    private boolean pressButtonForKey (Character key) {
        Button button = (Button) _keyToButtonMap.get(key);
        if (button == null) {
            return false;
        } else {
            button.click();
        return true;
        }
    }
   

    public boolean registerButton (Button button) {
        return registerButton(button, null);
        }
    
    /**
     * Maps the first character of the title and, if given, secondKey to the button; the result is
     * true if either key was newly mapped.
     */
    public boolean registerButton (Button button, Character secondKey) {
        boolean keyRegistered = false;
        String title = button.title();
        if (title != null) {
            Character firstChar = new Character(title.charAt(0));
            keyRegistered = registerKeyForButton(button, firstChar);
            }
        if (secondKey != null) {
            keyRegistered |= registerKeyForButton(button, secondKey);
            }
        return keyRegistered;
        }

    
    /**
     * The first button registered for a key keeps it, and later registrations of the same key
     * return false.
     */
    private boolean registerKeyForButton (Button button, Character key) {
        ASSERT.isNotNull(button);
        if (_keyToButtonMap.get(key) == null) {
            _keyToButtonMap.put(key, button);
            return true;
        } else {
            return false;
            }
        }
        
        
    
    /**
     * Beeps when a state rejects an input, and passes the result through.
     */
    private boolean check(boolean b) {
        if (!b) PlaywriteSystem.beep();
        return b;
        }
        
    /**
     * Buttons that carry their own model, such as PanelButton, are asked directly; others are
     * looked up in the table that addButton fills.
     */
    private Object mapSenderToModel (Object sender) {
        Object model = null;
        if (sender instanceof CalculatorButton) {
            model = ((CalculatorButton) sender).getModel();
        } else {
            model = _buttonToModelMap.get(sender);
            }
        return model;
        }

        
    /**
     * Central dispatcher for every button and every queued command. State inputs are delegated to
     * _state and checked, while tape commands drive the tape window and its animation.
     */
    public void performCommand(String command, Object sender) {
        // Close the sender's dependant window if it hasn't moved since it was shown.
        if (sender instanceof View) {
            Window window = ((View) sender).window();
            if (window != this && window != _tapeWindow && window instanceof PlaywriteWindow) {
                Point originalLoc = (Point) _dependantWindowLocs.get(window);
                if (window.bounds().x == originalLoc.x && window.bounds().y == originalLoc.y) {
                    ((PlaywriteWindow)window).close();
                    }
                }
            }

        // One panel window per factory is created on first use and cached, and this window becomes
        // its owner so that windowDidShow and windowDidHide track it. The panel is moved to the
        // pressed button's position in root-view coordinates and shown.
        if (OPEN_PANEL.equals(command)) {
            PanelFactory panelFactory = (PanelFactory) _buttonToModelMap.get(sender);
            InternalWindow panelWindow = (InternalWindow) _panelFactoryToWindowMap.get(panelFactory);
            if (panelWindow == null) {
                panelWindow = panelFactory.createCalculatorPanel(this);
                _panelFactoryToWindowMap.put(panelFactory, panelWindow);
                _windowToPanelFactoryMap.put(panelWindow, panelFactory);
                panelWindow.setOwner(this);
            }
        
            View view = (View) sender;
            Rect newLoc = view.superview().convertRectToView(null, view.bounds());
            panelWindow.moveTo(newLoc.x, newLoc.y);
            panelWindow.show();
            } 
        else if (DIGIT.equals(command)) {
            check( _state.digit(this, ((Button) sender).title()) );
        } else if (BINARY_OPERATOR.equals(command)) {
            // Pressing a different operator pops the previous one up. An accepted operator stays
            // pressed as _lastBinaryOpButton, and a rejected one is popped up.
            if (_lastBinaryOpButton != sender) {
                releaseLastOpButton();
            }
            OperationType binaryOperation = (OperationType) mapSenderToModel(sender);

            boolean accepted = _state.binaryOp(this, binaryOperation);
            check(accepted);
            if (accepted) {
                _lastBinaryOpButton = (Button) sender;
            } else {
                ((Button) sender).setState(false);
                }
        } else if (UNARY_OPERATOR.equals(command)) {
            UnaryOperation unary = (UnaryOperation) mapSenderToModel(sender);
            check( _state.unaryOp(this, unary) );
            } 
        else if (CONSTANT.equals(command)) {
            Object constant = mapSenderToModel(sender);
            check( _state.drop(this, State.CONSTANT, constant) );
        } else if (CLEAR.equals(command)) {
            check( _state.clear(this) );
        } else if (EQUALS.equals(command)) {
            check( _state.equals(this) );
            } 
        else if (SHOW_TAPE.equals(command)) {
            // Moves the handle into the tape window with HIDE_TAPE and sizes the window to the
            // best height at the minimum width beside the calculator. It then shows the window and
            // animates it out to the best width, but to no less than 150.
            addDirtyRect(_tapeButton.bounds());
            _tapeButton.removeFromSuperview();
            _tapeButton.setToolTipText
                    (CalculatorResource.getText(SYS_CALC_TAPE_HIDE_TIP_ID));
            _tapeButton.setCommand(HIDE_TAPE);
            _tapeButton.moveTo(_tapeWindow.width()-_tapeButton.width()-1, 0);
            _tapeWindow.addSubview(_tapeButton);
            Util.centerViewVertically(_tapeButton);
            layoutTape();
            Size bestTapeSize = getBestTapeSize();
            _tapeWindowWidth = Math.max(bestTapeSize.width, TAPE_WINDOW_WIDTH);
            _tapeWindow.moveTo(bounds.maxX(), bounds.y);
            _tapeWindow.sizeTo(TAPE_WINDOW_MINWIDTH, bestTapeSize.height);
            _tapeWindow.show();
            
            animateTapeWindow( true );
            setFocusedView(this);
            } 
        else if (HIDE_TAPE.equals(command)) {
            // The current width becomes the animation target before shrinking starts.
            _tapeWindowWidth = _tapeWindow.width();
            animateTapeWindow( false );
            } 
        else if (GROW_TAPE.equals(command)) {
            _tapeWindow.sizeBy(_tapeAniStepSize, 0);
            _tapeButton.setDirty(true);
            // Once the window reaches the target width, it is shown again.
            if (_tapeWindow.width() >= _tapeWindowWidth) { 
                _tapeWindow.show();
                }
            } 
        else if (SHRINK_TAPE.equals(command)) {
            _tapeWindow.sizeBy(-_tapeAniStepSize, 0);
            _tapeButton.setDirty(true);
            // Once the window is at or below the target width, it hides and the handle returns to
            // the calculator's right edge with SHOW_TAPE.
            if (_tapeWindow.width() <= _tapeWindowWidth) { 
                _tapeWindow.hide();
                _tapeButton.removeFromSuperview();
                _tapeButton.setToolTipText
                        (CalculatorResource.getText(SYS_CALC_TAPE_SHOW_TIP_ID));
                _tapeButton.setCommand(SHOW_TAPE);
                _tapeButton.moveTo(width()-_tapeButton.width(), 0);
                addSubviewToWindow(_tapeButton);
                Util.centerViewVertically(_tapeButton);
                _tapeButton.setDirty(true);
                }
            } 
        else if (RANDOM.equals(command)) { 

            // Drop a new random subtotal onto the calculator.
            OperationManager newRandomOp 
                = new OperationManager
                    (new Integer(1), new Integer(6), Op.Random);
            // createSubtotal registers the random operation, with operands 1 and 6, on the tape;
            // if the state rejects the drop, the operation is removed from _expressions again.
            Subtotal subtotal = createSubtotal(newRandomOp);
            if (!check(_state.drop(this, State.CONSTANT, subtotal))) {
                _expressions.removeElement(newRandomOp);
                }
            }
        else if (SYS_CALC_CLEARTAPE_ID.equals(command)) {
            // The clear-tape button's command is its resource ID, set in the constructor.
            resetCalculator();
            setFocusedView(this);
            }
        else {
            super.performCommand(command, sender);
        }
    }
    
    /**
     * Queues TAPE_ANI_NUMSTEPS grow or shrink commands with performCommandLater, so the steps run
     * afterwards through performCommand. Each step is a fifth of the distance from the minimum
     * width; e.g. a target of 150 gives (150 - 10) / 5 = 28, growing from 10 through 38, 66, 94
     * and 122 to 150.
     */
    void animateTapeWindow (boolean open) {
        String command = open ? GROW_TAPE : SHRINK_TAPE;
        if (_tapeWindowWidth < TAPE_WINDOW_MINWIDTH) _tapeWindowWidth = TAPE_WINDOW_MINWIDTH;
        _tapeAniStepSize = (_tapeWindowWidth - TAPE_WINDOW_MINWIDTH) / TAPE_ANI_NUMSTEPS;
        for (int i = 0; i < TAPE_ANI_NUMSTEPS; i++) {
            Application.application().performCommandLater(this, command, null);
            }
        }

    /**
     * Obtains the creator's Subtotal and registers its expression if it is not registered yet.
     */
    private Subtotal createSubtotal (Subtotal.Creator expression) {
        ASSERT.isNotNull(expression);
        
        Subtotal subtotal = expression.getSubtotal();
        if (!_expressions.contains(subtotal.getExpression()))
            addSubtotalToMap(subtotal);
        return subtotal;
    }


        
    /**
     * Callers must check membership first; addElementIfAbsent still keeps the registry free of
     * duplicates.
     */
    void addSubtotalToMap (Subtotal subtotal) {
        ASSERT.isTrue( ! _expressions.contains(subtotal.getExpression()) );
        _expressions.addElementIfAbsent(subtotal.getExpression());
    }

    /**
     * Recomputes the subtotal of every registered expression that is changedExp or evaluates it,
     * and reports whether the subtotal identical to display was among them.
     */
    boolean reevaluateAll (Expression changedExp, Object display) {
        boolean displayChanged = false;
        for (int i = 0; i < _expressions.size(); i++) {
            Subtotal.Creator expression = (Subtotal.Creator) _expressions.elementAt(i);
            if (expression == changedExp || expression.evaluates(changedExp)!= null) {
                Subtotal subtotal = expression.getSubtotal();
                subtotal.reevaluate();
                if (subtotal == display) displayChanged = true;
                }
            }
        return displayChanged;
        }
    

    /**
     * Hides the tape and discards its view, forgetting every registered and loaded expression.
     */
    void clearTape() {
        _tapeWindow.hide();
        _tapeView.discard();
        _expressions.removeAllElements();
        _loadedExpression = null;
        }

     
    /**
     * The calculator edits only its own Total.
     */
    public boolean isEditing(Object object) {
        ASSERT.isNotNull(object);
        return (_total == object);
        }
        
    /**
     * Changes to expressions are forwarded to expressionChanged; anything else is only reported
     * through Debug.
     */
    public void objectChanged(Object object) {
        if (object instanceof Expression) {
            this.expressionChanged((Expression) object);
        } else {
            Debug.print(true, "non-expression passed to objectChanged:", object.getClass().getName());
            Debug.stackTrace();
            }
        }


     /**
      * Rebuilds the calculator from an existing expression. It must run on a fresh calculator
      * before show(): the asserts require no argument, no working subtotal and the initial state,
      * and setTotal asserts that no Total exists, while show() creates one if none does.
      */
     public void loadExpression(Expression exp)  {
        Object o = exp;
        ASSERT.isTrue(_argument == null);
        ASSERT.isTrue(_working.getSubtotal() == null); 
        ASSERT.isTrue (_state == initial);
        ASSERT.isNotNull(o);

        // A bare expression is first rewritten so that every nested operation carries a Subtotal,
        // and is then wrapped in a new Total.
        if (!(o instanceof Total)) {
            Object newVersion = subtotalize(o);
            ASSERT.isTrue(newVersion instanceof Subtotal);
            o = new Total((Subtotal) newVersion);
            }
        Total total = (Total) o;
        _loadedExpression = (Expression) o;
        setTotal(total);
        Subtotal subtotal = total.getSubtotal();
        if (subtotal != null) {
            loadTape(subtotal);
            }
		// After loading, the calculator sits in HS, with the name view and the tape refreshed.
		_displaySubtotal.updateNameView();
        _state = HS;
        updateTape();        
        }
    
      
    /**
     * Attaches the Total: it is given this window through setAuxNamed, the titled display switches
     * to it, and the drag view's model follows it.
     */
    private void setTotal(Total newTotal) {
        ASSERT.isTrue(newTotal == null || _total == null);
        if (newTotal == null) {
            ASSERT.isTrue(false);
            _total.setAuxNamed(null);
            _total = null;
            _displaySubtotal.resetNamedObject(this);
        } else {
            newTotal.setAuxNamed(this);
            _total = newTotal;
            _displaySubtotal.resetNamedObject(newTotal);
            }
        _displayView.setModelObject(_total);
        }

    /**
     * Rewrites an expression tree bottom-up, replacing every operand that is itself an operation
     * with that operation's Subtotal, and returns the top Subtotal. E.g. for (1 + 2) * 3, the
     * inner sum's Subtotal becomes the left side of the product and the product's Subtotal is
     * returned; plain values come back unchanged.
     */
    private Object subtotalize(Object object) {
        if (object instanceof OperationManager) {
            OperationManager binaryExpression = (OperationManager) object;
            Object left = binaryExpression.getLeftSide();
            Object right = binaryExpression.getRightSide();
            left = subtotalize(left);
            right = subtotalize(right);
            binaryExpression.setLeftSide(left);
            binaryExpression.setRightSide(right);
            return binaryExpression.getSubtotal();
        } else if (object instanceof UnaryExpression) {
            UnaryExpression unaryExpression = (UnaryExpression) object;
            Object argument = unaryExpression.getArgument();
            argument = subtotalize(argument);
            unaryExpression.setArgument(argument);
            return unaryExpression.getSubtotal();
        } else {
            return object;
            }
        }





    /**
     * Draws the tape for a loaded Subtotal depth-first, so operands appear before the operations
     * that use them.
     */
    private void loadTape(Subtotal subtotal) {
        if (_expressions.contains(subtotal.getExpression())) return; 
        // prevent loops when an expression is reached twice
        addSubtotalToMap(subtotal);
        
        ASSERT.isTrue( !(subtotal instanceof Total) );
        Subtotal.Creator exp = subtotal.getExpression();
        // Operand subtotals are loaded first; a nested operation without a Subtotal means
        // subtotalize was not applied, and it is refused with an exception.
        Expression [] subs = exp.subexpressions();
        if (subs != null) for (int i = 0; i < subs.length; i++) {
            if ( subs[i] instanceof Subtotal ) {
                loadTape((Subtotal) subs[i]);
            } else if ( subs[i] instanceof OperationManager
                    || subs[i] instanceof UnaryExpression) {
                throw new RuntimeException("should've had a subtotal");
            }
        }
    
        // An alias is registered but draws no line.
        if (exp instanceof VariableAlias) {
			return;
		} else if (exp instanceof OperationManager) {
            OperationManager binOp = (OperationManager) exp;
            // Random operations draw no lines of their own.
            if (binOp.getOperationType() != Op.Random) {
                Subtotal lastSubtotal =  _working.getSubtotal();
                    
                // A left-operand line is drawn only when the left side is not the subtotal just
                // appended, so a chain such as 2 + 1 then + 3 continues from the previous result.
                if (lastSubtotal != binOp.getLeftSide()) {
                   _endOfTapeView = TapeExpressionView.createLeftArgView(this, binOp); 
                   addSubviewToTape(_endOfTapeView);
                }

                _endOfTapeView = TapeExpressionView.createRightArgView(this, binOp);
                _endOfTapeView.setEnabled(isEnabled());
                addSubviewToTape(_endOfTapeView);
                // Passes false because loadExpression has already given the Total its subtotal.
                setSubtotalAndAppendToTape(binOp, false);
                }
        } else if (exp instanceof UnaryExpression) {
            UnaryExpression uexp = (UnaryExpression) exp;
                // Unary expressions follow the same rule: the argument gets its own line unless it
                // is the previous subtotal.
                if (_working.getSubtotal() != uexp.getArgument()) {
                   _endOfTapeView = TapeExpressionView.createMonoView(this, uexp); 
                   addSubviewToTape(_endOfTapeView);
                }

                _endOfTapeView = new TapeExpressionView(this, uexp);
                leftJustifyView(_endOfTapeView);
                addSubviewToTape(_endOfTapeView);
                setSubtotalAndAppendToTape(uexp, false);
        } else
            throw new PlaywriteInternalError("unknown operation type");
    }

    /**
     * Resizes the tape window to getBestTapeSize when the two differ, and returns true if the tape
     * content is still larger than the visible area, telling callers to scroll the new line into
     * view. It returns false when the root view, tape window or scroller is missing.
     */
    boolean maximizeTape () {
    
        RootView rootView = PlaywriteRoot.getMainRootView();
        if (rootView == null || _tapeWindow == null || _tapeScroller == null ) return false;
        Size bestTapeSize = getBestTapeSize();
        if (bestTapeSize.width != _tapeWindow.width() || bestTapeSize.height != _tapeWindow.height()) {
            _tapeWindow.disableDrawing();
            _tapeWindow.sizeTo(bestTapeSize.width, bestTapeSize.height);
            _tapeWindow.reenableDrawing();
            }
        return (_tapeView.height() > _tapeScrollView.height() || 
			_tapeView.width() > _tapeScrollView.width());
        }
        

    // Adjust the size of the window to make it as big as possible before
    // the scroller has to put up the scrollbars.
    private Size getBestTapeSize() {
        // Starts from the tape window's current size and adds dy and dx to it.
        _tapeSizeCache.width = 0;
        _tapeSizeCache.height = 0;
        RootView rootView = PlaywriteRoot.getMainRootView();
        if (rootView == null || _tapeWindow == null || _tapeScroller == null ) return _tapeSizeCache;
        
        Rect windowBounds = _tapeWindow.bounds();
        _tapeSizeCache.width = _tapeWindow.width();
        _tapeSizeCache.height = _tapeWindow.height();
        
        // Vertical change needed to show all the content; e.g. 400 pixels of tape in a 180-pixel
        // scroll view with the scroller at x 1 gives 2 + 400 - 180 - 1 = 221. Growth is capped by
        // the room below the window in the root view, and shrinking stops at the calculator's
        // height; e.g. a 300-high tape beside a 212-high calculator shrinks by at most 88.
        int dy = 2 + _tapeView.height() - _tapeScrollView.height() - _tapeScroller.x();
        if (dy > 0) {
            int maxDy = rootView.height() - windowBounds.maxY();
            dy = Math.min(dy, maxDy);
            } else if (dy < 0) {
                int minDy = height()-windowBounds.height;
                dy = Math.max(dy, minDy);
                }
        
        // The horizontal change adds room for the handle and a scroll arrow. Growth is capped by
        // the room to the right, and shrinking stops at the calculator's width; capping minDx at 0
        // keeps this branch from ever growing the window.
        int dx = 1 + _tapeView.width() - _tapeScrollView.width() + _tapeButton.width() + ScrollableArea.SCROLL_ARROW_WIDTH;
		if (dx > 0) {
            int maxDx = rootView.width() - windowBounds.maxX();
            dx = Math.min(dx, maxDx);
            } else if (dx < 0) {
                int minDx = width()-windowBounds.width;			
				if (minDx > 0) minDx = 0;
            	dx = Math.max(dx, minDx);
                } else
                    dx = 0;
        
        if (dx!= 0 || dy != 0) {
            _tapeSizeCache.sizeBy(dx, dy);
            }
        return _tapeSizeCache;
        }

        
    // This method should be called whenever a new subview is added to the tape
    // so that we can handle scrolling correctly.
    private void addSubviewToTape (View view) {
		_tapeView.disableDrawing();
        // A new line takes the calculator's current enabled state, and the tape scrolls to it when
        // the content overflows.
        if (view instanceof Enableable) {
            ((Enableable) view).setEnabled(isEnabled());
            }
        _tapeView.addSubview(view);
        _tapeView.layoutView(0,0);
        if (maximizeTape()) {
            _tapeView.scrollRectToVisible(view.bounds());
            }
		_tapeView.reenableDrawing();
        }
        
    /**
     * Marks the tape dirty so that it recomputes its minimum size, then resizes it and lays it
     * out.
     */
    private void layoutTape () {
        _tapeView.setDirty(true);  // update size requirements of TV.contentSize
        _tapeView.sizeToMinSize();
        _tapeView.layoutView(0, 0);
        }

    /**
     * Serves the name only before a Total exists, as the assert requires.
     */
    public String getName() {
        ASSERT.isTrue(_total == null);
        return _totalName;
        }

    /**
     * Before a Total exists, the name is kept for show() to give to the new Total; afterwards only
     * the name view is refreshed.
     */
    public void setName(String name) {
        if (_total == null) {
            _totalName = name;
        } else {
            _displaySubtotal.updateNameView();
            }
        }

        
       
    public void windowDidBecomeMain(Window window) {
    	}
    
   
    /**
     * A hidden panel is dropped from the factory cache, so the next OPEN_PANEL for its factory
     * builds a new window, and it is no longer tracked as a dependant.
     */
    public void windowDidHide(Window window) {
        Object panelFactory = _windowToPanelFactoryMap.remove(window);
        if (panelFactory != null) {
            _panelFactoryToWindowMap.remove(panelFactory);
            }
        _dependantWindows.removeElement(window);
        _dependantWindowLocs.remove(window);
        }


    public void windowDidResignMain(Window window) {
    	}


    /**
     * Records each newly shown window once, together with its position, which performCommand
     * compares against to close panels that have not been moved.
     */
    public void windowDidShow(Window window) {
        if ( ! _dependantWindows.containsIdentical(window)) {
            _dependantWindows.addElement(window);
            _dependantWindowLocs.put(window, new Point(window.bounds().x, 
                   window.bounds().y));
            }
        }

    public boolean windowWillHide(Window window) {
        return true;
    	}

    public boolean windowWillShow(Window window) {
        return true;
        }

    public void windowWillSizeBy(Window window, Size size) {
    	}

      

	public PanelButton createPanelButton (StorableToken op) {
        return new PanelButton(this, op);
    	}	
		

    public void textEditingDidBegin(TextField tf) {
        }
        
    public void textWasModified(TextField tf) {
        if (tf.descendsFrom(_display)) {
            // In initial, HO, HS or HSU, the whole field text goes to the state as a digit, with
            // _userTypingOnDisplay set so that setArgument does not overwrite the field. In other
            // states the text becomes the argument and the open tape line mirrors it.
            if (_state == initial || _state == HO || _state == HS || _state == HSU)
            {
                _userTypingOnDisplay = true;
                _state.digit(this, tf.stringValue());
                _userTypingOnDisplay = false;
            }
            else {
                _argument = tf.stringValue();
                if (_endOfTapeView.syncWithDisplay()) {
                    layoutTape();
                    }
                }
            } 
        else if (_endOfTapeView != null && tf.descendsFrom(_endOfTapeView)) {
            // Edits in the open tape line become the argument and are shown on the display.
            _argument = tf.stringValue();
            _display.updateView();
            _displayView.setDragImageDirty();
            }
        }
        
    public boolean textEditingWillEnd(TextField tf, int endCondition, boolean changed) {
        return true;
        }
    
    public void textEditingDidEnd(TextField tf, int endCondition, boolean changed) {
    	}


    }
