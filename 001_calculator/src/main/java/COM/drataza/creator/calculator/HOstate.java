package COM.drataza.creator.calculator;

import COM.drataza.unaryoperators.UnaryOperation;

/*
 *   The state of the calculator when the user has
 *   chosen the operator but not the 2nd operand yet.
 *
 *   Possible inputs in this state
 *      digit   =   choose an operand, then merge this
 *                  state with GRAstate
 *		HLdrop	=	drop the operand onto the calculator
 *            	    	and enter the HSstate  
 *		binary	=	replace the current operator
 *		unaryOp	=	ignored
 */
class HOstate extends GLAstate 
{
	public boolean digit( CalculatorWindow calc, String digit ) 
	{
       calc.setArgument( null );
       calc.appendArgument( digit );     
       calc.setState( CalculatorWindow.GRA );
       return true;
    }

	/**
	 * A dropped value is taken as a whole second operand and completes it at once (HS), whereas
	 * typed digits stay open in GRA.
	 */
	public boolean drop( CalculatorWindow calc, int context, Object droppee ) 
	{ 
       calc.setArgument( droppee );
       calc.setState( CalculatorWindow.HS );
       return true;    
    }

	public boolean unaryOp( CalculatorWindow calc, UnaryOperation unop ) 
	{
		// Returns false: a unary op is ignored until the second operand exists.
		return false;	    
	}

	public boolean equals( CalculatorWindow calc )
	{
		if ( calc.forceEquals() ) 
		{
			
			//  didn't type a complete argument
	    	
	    	calc.setState( CalculatorWindow.HS );
		}
	 	return true;
	}
	
	public boolean clear( CalculatorWindow calc ) 
	{
	  // Clear abandons the chosen operator and returns to the single-argument HLA state.
	  calc.revertToHLA( );
    	
	  return true;
    }
}
