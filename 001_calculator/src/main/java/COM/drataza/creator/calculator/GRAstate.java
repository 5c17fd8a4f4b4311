package COM.drataza.creator.calculator;

import COM.drataza.operators.OperationType;
import COM.drataza.unaryoperators.UnaryOperation;

/*
 * The user has pressed a digit (dot) or a key 
 * from the keypad since the most recent operator,
 * so what is in the display is the result of 
 * supplying this operation an argument.
 *
 * We are in the middle of typing the second argument
 *
 * Possible inputs in this state
 *	   	digit		=	an argument
 *		unaryOp		=	apply the operator now
 *		binaryOp	=	complete the argument and
 *						start a new op
 *		equals		=	complete the argument
 *		clear		=	zap the argument value
 *
 */
class GRAstate extends HOstate 
{

	public boolean digit( CalculatorWindow calc, String digit ) 
	{
	    calc.appendArgument( digit );
	    return true;
	}



    public boolean unaryOp( CalculatorWindow calc, UnaryOperation op ) 
    {
        calc.setUnaryOperation( op );
        // The unary op applies to the argument typed so far and moves to HSU.
        calc.setState( CalculatorWindow.HSU );
        return true;
    }

    /*
     *  Complete the current argument, then
     *  start the new operation.
     */
    public boolean binaryOp( CalculatorWindow calc, OperationType op ) 
    {
       // Entering HS first completes the typed argument, so the new operator starts from the
       // finished value.
       calc.setState( CalculatorWindow.HS );
       calc.setOperation( op );
       calc.setState( CalculatorWindow.HO );
       return true;
    }


    public boolean equals( CalculatorWindow calc ) 
    {
        calc.setState( CalculatorWindow.HS );
   	 	return true;
    }

    public boolean clear( CalculatorWindow calc ) 
    {
 
       Object arg = calc.getArgument();

       // The first clear zeroes the argument. A second clear, with the argument already 0, reverts
       // to HO and waits for a new second operand.
       if( arg.equals( new Integer(0 )))
		{
      		calc.revertToHO();
		}
       else
		{
      		calc.setArgument( new Integer(0) );
      		
		}
       return true;
    }
}
