package COM.drataza.creator.calculator;

import COM.drataza.ifc.netscape.application.Button;
import COM.drataza.ifc.netscape.application.Point;
import COM.drataza.ifc.netscape.application.Rect;
import COM.drataza.ifc.netscape.application.Target;
import COM.drataza.ifc.netscape.application.View;
import COM.drataza.ifc.netscape.util.Vector;
import COM.drataza.operators.Expression;
import COM.drataza.operators.OperationManager;
import COM.drataza.operators.Subtotal;
import COM.drataza.playwrite.ASSERT;
import COM.drataza.playwrite.Debug;
import COM.drataza.playwrite.EditorController;
import COM.drataza.playwrite.PlaywriteButton;
import COM.drataza.playwrite.PlaywriteRoot;
import COM.drataza.playwrite.Resource;
import COM.drataza.playwrite.RuleEditor;
import COM.drataza.playwrite.ViewGlue;
import COM.drataza.playwrite.World;
import COM.drataza.playwrite.internationalization.ResourceIDs;
import COM.drataza.unaryoperators.UnaryExpression;

/**
 * Controller -
 * controller code for the calculator.  handles
 * proper management of the different calculator windows.
 */
public final class Controller implements Target, EditorController, CalculatorResource.CalculatorIDs, ResourceIDs.RuleEditorIDs 
{

	// used in creating rule editor button
	private static final String LAUNCH_RULE_EDIT_CALC = "COM.drataza.creator.calculatorLAUNCH";
	
	/**
	 * Set by initExtension. registerPanelFactory asserts it is non-null, so factories can only be
	 * registered after initExtension has run.
	 */
	private static Controller _controller;
	
	// the classes this controller edits
	private static final Class[] _editedClasses  = { Subtotal.class, OperationManager.class, UnaryExpression.class };
    
    // the calculator used as part of the rule editor (as opposed to a calculator from the Insert menu or
    // a calculator from some other source).  It is unique.
	private CalculatorWindow 	_ruleEditorCalc;

    // the registered PanelFactories
	private Vector _panelFactoryList 		= new Vector( 4 );
	
    // the currently active editors in the environment
	private Vector _openEditors 				= new Vector( 4 );
	
	// the location of the rule editor calculator when it was first closed
	private Point _editorLocation				= null;
	
	
	
	public static void initExtension( Object pluginID ) 
	{
		_controller = new Controller();
		
		PlaywriteButton calculatorButton = PlaywriteButton.createButton( 
			Resource.getButtonImage("RE c"),
			Resource.getAltButtonImage("RE c"),
			LAUNCH_RULE_EDIT_CALC, _controller );
			
		calculatorButton.setToolTipText(CalculatorResource.getText(SYS_CALC_TITLE_ID));

		// need to tell the RuleEditor it now exists.

		RuleEditor.addControlViewButton(calculatorButton);

		// register as the editor for calculations
		
		PlaywriteRoot.app().registerEditor(_controller);
	}


	/**
	 * Does nothing. The button and editor registered by initExtension stay in place.
	 */
	public static void dropExtension( Object pluginID ) 
	{

     // Oops, you really can't drop this plugin yet.
		
	}


	/*********** INTERFACE COM.drataza.playwrite.EditorController ****************/


	public Class[] getEditedClasses( ) 
	{
		return _editedClasses;
	}


	public boolean canEdit(Object object ) 
	{
		return (object instanceof Subtotal);
	}


	public boolean displayEditorFor(Object object, ViewGlue view ) 
	{
		CalculatorWindow cw = (CalculatorWindow)getEditorFor( object );
		
		// Callers must check getEditorFor first, because a second calculator for the same object
		// fails this assertion.
		ASSERT.isTrue( (cw == null) );
		
		View vw = view.view();	
		// The view must sit in a RuleEditor window, or this cast throws ClassCastException.
		RuleEditor ruleEditor = (RuleEditor)(vw.window());
		World world = ruleEditor.getWorld();
       	
		// A Subtotal that is not an Expression passes canEdit but is refused here: false is
		// returned and no window opens.
		if (!(object instanceof Expression)) 
		{
			Debug.print(true,"Non-expression passed to Calculator.Controller ignored");
			
			return false;
		}	
		
       	cw = new CalculatorWindow( world, this, _panelFactoryList );	
       			    
       	// Converting to root coordinates (null view) places the calculator over the edited view.
       	Rect rootBounds = vw.convertRectToView(null, vw.localBounds());
		cw.setRuleEditor(ruleEditor);
		cw.loadExpression( (Expression)object);
		cw.moveTo(rootBounds.x, rootBounds.y);
       	// Editing is enabled only while the rule editor is recording or editing.
       	cw.setEnabled( RuleEditor.isRecordingOrEditing() );
		cw.show();
				
		_openEditors.addElement( cw );
				
		return true;
	}
				
				
	public EditorController.Editor getEditorFor(Object object ) 
	{
    	CalculatorWindow cw;
		
    	// Linear search; the first open calculator whose isEditing matches is returned.
    	for( int i = 0; i < _openEditors.size(); i++ )
    	{
			cw = (CalculatorWindow)_openEditors.elementAt( i );
			
			if( cw.isEditing( object ) )
	    		return cw;
		}
		
		return null;
	}


	public void destroyEditorFor(Object object ) 
	{
		CalculatorWindow cw =(CalculatorWindow)getEditorFor( object );
	    
		if( cw != null )
	    	cw.close();
	}

	void calculatorClosed( CalculatorWindow cw ) 
	{
		// This is called when a calculator is closed.  If it is the rule
		// editor calculator, clear pointers to that calc, so a new one will
		// be built if the Calculator button is pushed again.
		
		if( _ruleEditorCalc == cw )
		{
	    	// Only the position at the first close is kept. Later closes never overwrite it, and
	    	// every reopening uses it.
	    	if( _editorLocation == null )
				_editorLocation = new Point(_ruleEditorCalc.x(), _ruleEditorCalc.y());
			_ruleEditorCalc = null;
		}
		
		// Removal is by identity, not equals, so only this exact window is dropped.
		_openEditors.removeElementIdentical( cw );
	}



	/**
	 * registerPanelFactory - registers a PanelFactory with the calculator.  The calculator
	 * uses the registered factories whenever it needs to insert a description panel.
	 *
	 * @see PanelFactory
	 * 
	 */
	public static void registerPanelFactory( PanelFactory factory ) 
	{
		ASSERT.isNotNull( factory );
		ASSERT.isNotNull( _controller );
		ASSERT.isNotNull( _controller._panelFactoryList );
		
		// Registering the same factory twice has no effect.
		_controller._panelFactoryList.addElementIfAbsent( factory );
	}




 



	/*********** INTERFACE COM.drataza.ifc.netscape.application.Target ***************/


    /**
     * Respond to a button click in the rule editor 
     * @param name The command that this button executes
     * @param param a reference to the object that sent this command (should be a button)
     */
	public void performCommand(String name, Object param ) 
	{
		// Any other command is printed and ignored.
		if( ! (LAUNCH_RULE_EDIT_CALC.equals( name ) ) )
		{
	    	System.out.println("invalid command passed to rule editor controller");	
	    	return;
		}
		
		ASSERT.isTrue(param instanceof Button);	

		Button b = (Button)(param);
		// param must be a Button inside a RuleEditor window, or the casts throw.
		RuleEditor re = (RuleEditor) (b.window());

		// There is a single rule editor calculator; it is reused across clicks until
		// calculatorClosed clears it.
		if( _ruleEditorCalc == null ) 
		{
	    	_ruleEditorCalc = new CalculatorWindow( re.getWorld(), this, _panelFactoryList );
	    	_ruleEditorCalc.setRuleEditor( re );
	    
	    	_openEditors.addElement( _ruleEditorCalc );
	    
	    	// The first time, the calculator opens at the button's position. After its first
	    	// close, it reopens where it was then.
	    	if( _editorLocation == null ) 
	    	{
				Rect rootBounds = b.superview().convertRectToView(null, b.bounds());		
		       	_ruleEditorCalc.moveTo(rootBounds.x, rootBounds.y);

	    	}
	    	else 
	       		_ruleEditorCalc.moveTo( _editorLocation.x, _editorLocation.y );
          
		}

		// Always enabled here, unlike displayEditorFor, which depends on recording or editing.
		_ruleEditorCalc.setEnabled( true );
		_ruleEditorCalc.show();
	}
 


}
