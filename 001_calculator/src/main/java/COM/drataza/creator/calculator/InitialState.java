package COM.drataza.creator.calculator;

import COM.drataza.operators.OperationType;
import COM.drataza.unaryoperators.UnaryOperation;

/**
 * Base state. The other states inherit any input they do not override from here.
 */
class InitialState implements CalculatorWindow.State {

    /* 
     * The argument is a list of digits.
     * We know that the argument is usually a
     * number or a string, but it could be
     * a formula or dropped HL arg, or a subtotal
     * in the display wait for the binary op,
     * then decide what to do with the first
     * argument.
     */ 
	public boolean digit( CalculatorWindow calc, String digit ) 
	{
	       // The first digit starts an argument and moves to GLA.
	       calc.appendArgument( digit );
	       calc.setState( CalculatorWindow.GLA );
	       return true;
	}

	public boolean drop( CalculatorWindow calc, int context, Object droppee ) 
	{
       calc.setArgument( droppee );
       calc.setState( CalculatorWindow.HLA );
       return true;    
    }

	public boolean unaryOp( CalculatorWindow calc, UnaryOperation op ) 
	{
        Object arg = calc.getArgument();

        // With an argument already present, the unary op is applied to it at once.
        if( arg != null ) 
        {
	    	calc.setUnaryOperation( op );
	    	calc.setState( CalculatorWindow.HSU );
	    	return true;
        }

        // build a calculation tree with a 0 and the unary operator.
    
        calc.setArgument( new Integer(0) );
        // Passing through HLA first, as a drop would, makes the 0 an operand before the unary op
        // is attached.
        calc.setState( CalculatorWindow.HLA );
        calc.setUnaryOperation( op );
        calc.setState( CalculatorWindow.HSU );
        return true;
    }


    /*
     *  The argument is a list of digits.
     *  The user chose the binary op before the
     *  first argument, which is wrong.  So we
     *  assume the argument is zero and continue on.
     */
	public boolean binaryOp( CalculatorWindow calc, OperationType op ) 
	{
       // Pressing a binary op first assumes a left operand of 0. For example, "+ 5 =" gives 0 + 5
       // = 5.
       calc.setArgument( new Integer(0) );
       calc.setState( CalculatorWindow.HLA );
       calc.setOperation( op );
       calc.setState( CalculatorWindow.HO );
       return true;
    }
	

	/**
	 * Returns false: equals with nothing entered is ignored.
	 */
	public boolean equals( CalculatorWindow calc ) 
	{
       // do nothing
       return false;
    }
    

    public boolean clear( CalculatorWindow calc ) 
    {
       // Clear resets to the initial state.
       calc.setState( CalculatorWindow.initial );
       return true;
    }
}
