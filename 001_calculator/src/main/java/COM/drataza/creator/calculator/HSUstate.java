package COM.drataza.creator.calculator;

/*  
 *   The user has chosen a unary op but
 *   not regurgitated the final result yet.
 *   Behavior is exactly like HSstate.
 */
class HSUstate extends HSstate 
{
}
