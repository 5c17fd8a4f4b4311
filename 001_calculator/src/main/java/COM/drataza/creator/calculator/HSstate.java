package COM.drataza.creator.calculator;

/*
 *   The user has chosen a unary op or
 *   chosen Equals to display the result of
 *   a calculation (no operator active).
 *
 *   Possible inputs in this state
 *	   	binaryOp	= 	start a new op
 *		digit		=	discard the argument and
 *						start a new one
 *		HLdrop		=	replace the argument
 *		clear		=	same as typing 0
 *
 */
class HSstate extends GLAstate  implements CalculatorResource.CalculatorIDs 
{
	
	public boolean digit( CalculatorWindow calc, String digit ) 
	{
	    // Clears the shown result first, so the inherited digit starts a new argument instead of
	    // appending to the result.
	    calc.setArgument( null );
	    return super.digit( calc, digit );     
	}

    public boolean drop( CalculatorWindow calc, int context, Object droppee ) 
    {
       calc.setArgument( null );
       return super.drop( calc, context, droppee );    
    }
    
    public boolean clear( CalculatorWindow calc) 
    {
    	// Same as pressing the zero key; the localized text keeps the display matching that
    	// button.
    	return digit( calc,  CalculatorResource.getText(SYS_CALC_ZERO_ID)); 
    }
 }
