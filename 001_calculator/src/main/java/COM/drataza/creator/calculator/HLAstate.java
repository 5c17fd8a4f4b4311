package COM.drataza.creator.calculator;

/*
 *   The state when an operand has been dropped onto the
 *   display but binary op not chosen yet (only HL arg in display).
 *
 *   Possible inputs in this state
 *	   	digit		= 	drop the operand
 *						then get most of the action of GLAstate       
 *		clear		=	reset display to a 0
 *		HLdrop		=	remain in this state
 *		binaryOp	=	set the operator;
 *						enter the HOstate
 *
 */
class HLAstate extends GLAstate {


    public boolean digit( CalculatorWindow calc, String digit ) 
    {
       // A typed digit discards the dropped operand and starts a fresh typed argument in GLA.
       calc.setArgument( null );
       calc.appendArgument( digit );     
       calc.setState( CalculatorWindow.GLA );
       return true;
    }


    public boolean clear( CalculatorWindow calc ) 
    {

	   // Clear keeps the HLA state and only shows 0.
	   calc.setArgument( new Integer(0) );      
       return true;

    }
}
