package COM.drataza.creator.calculator;

import COM.drataza.operators.Op;
import COM.drataza.operators.OperationType;
import COM.drataza.operators.Subtotal;

/*
 *  The user has pressed a binary op or equals with some HL
 *  argument in the display.  On equals the op is Add
 *  if the argument is numeric and AppendChar otherwise.
 */
class GLAstate extends InitialState 
{
	
	public boolean binaryOp( CalculatorWindow calc, OperationType o ) 
	{
		calc.setOperation( o );
		calc.setState( CalculatorWindow.HO );
		return true;
	}


    public boolean equals( CalculatorWindow calc )
    {
        Object arg = calc.getArgument();

        if( arg instanceof Number ) 
        {
	    	// A Number argument finishes with Add. A Subtotal whose result is a Number is treated
	    	// the same way.
	    	binaryOp( calc, Op.Add );
        }
        else if( (arg instanceof Subtotal ) &&
	       ((Subtotal)arg).getResult() instanceof Number ) 
	    {
	    
			//  treat it like a nested calc
			 
	    	binaryOp( calc, Op.Add );
        }
        else 
        {
	      	// Any other argument, such as a string, is combined with AppendChar instead.
	      	binaryOp( calc, Op.AppendChar );
        }

	  	// binaryOp has just set HO. Only when forceEquals reports true does the calculator go on
	  	// to HS.
	  	if ( calc.forceEquals() ) 
	  	{
	    	// the argument is incomplete, so force it
	    
	    	calc.setState( CalculatorWindow.HS );
	  	}
	 	return true;
    }



    /**
     * Only the argument is reset to 0; the operation and the state are kept.
     */
    public boolean clear( CalculatorWindow calc ) 
    {	
      // 	want to clear the final argument

	  calc.setArgument( new Integer( 0 ) );	
	  return true;
    }
}
