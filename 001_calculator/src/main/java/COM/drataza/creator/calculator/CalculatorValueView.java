package COM.drataza.creator.calculator;

import COM.drataza.ifc.netscape.application.TextField;
import COM.drataza.ifc.netscape.application.TextFieldOwner;
import COM.drataza.operators.RandomSubtotal;
import COM.drataza.operators.Subtotal;
import COM.drataza.playwrite.Tool;
import COM.drataza.playwrite.ValueView;
import COM.drataza.playwrite.ViewGlue;

/**
 * This class is an extension of value view. Calculator values are not
 * converted to strings when dropped into a view.
 */
class CalculatorValueView extends ValueView {
	
    /**
     * Optional second listener. Each text editing callback below is passed on to it after the
     * superclass has handled it; null means nothing is forwarded.
     */
    private TextFieldOwner _owner;

    /**
     * Create an instance of CalculatorValueView with provided value setters
     * and getters
     */
    CalculatorValueView(ValueView.SetterGetter valueSetterGetter) {
	    super(valueSetterGetter);
    }


    /**
     * Create an instance of CalculatorValueView with provided value setters
     * and getters and various drag control options
     */
    CalculatorValueView(ValueView.SetterGetter valueSetterGetter, boolean acceptDrops, boolean sendDrags, Tool[] openToolList) {
	    super(valueSetterGetter, acceptDrops, sendDrags, openToolList);
    }


    void setSecondOwner( TextFieldOwner tfo ) {
	    _owner = tfo;
    }


    /**
     * Return the object associated with this view.  A Subtotal that is not a
     * RandomSubtotal is returned as the model object itself, without being
     * converted to a string; anything else is handled by ValueView.
     * @param viewGlue the ViewGlue who's object we want to return
     * @returns the object associated with this view
     */
    public Object getViewsValue(ViewGlue viewGlue) {
	    Object value = viewGlue.getModelObject();

	    // A RandomSubtotal is excluded here and goes through ValueView like any other value, so
	    // only a plain Subtotal is handed over unconverted.
	    if( (value instanceof Subtotal ) && !(value instanceof RandomSubtotal ) ) 
	        return value;

	    return super.getViewsValue( viewGlue );
    }



    public void textEditingDidBegin(TextField tf) {
	    super.textEditingDidBegin( tf );
      if ( _owner != null )
         _owner.textEditingDidBegin( tf );
    }


    public void textWasModified(TextField tf) {
	    super.textWasModified( tf );
	    if ( _owner != null )
    	 _owner.textWasModified( tf );
    }



    public boolean textEditingWillEnd(TextField tf, int reason, boolean willAccept) {
	 
        // The owner's answer is ignored, so only the superclass decides whether editing may end.
        boolean reply = super.textEditingWillEnd( tf, reason, willAccept );

        if ( _owner != null )
            _owner.textEditingWillEnd( tf, reason, willAccept );

        return reply;
    }


    public void textEditingDidEnd(TextField tf, int reason, boolean accepted) {
	
        super.textEditingDidEnd( tf, reason, accepted );

        if ( _owner != null )
            _owner.textEditingDidEnd( tf, reason, accepted );
    }


}
