/* Stand-in for the host application (not the real application): VariableAlias, a reference to
 * one variable of one owner. As an operand it stands for the variable's current value. */
package COM.drataza.playwrite;

import COM.drataza.ifc.netscape.application.View;
import COM.drataza.operators.Expression;

public class VariableAlias implements Expression {
    private final Variable _variable;
    private final VariableOwner _owner;

    public VariableAlias(Variable variable, VariableOwner owner) {
        _variable = variable;
        _owner = owner;
    }

    /** The variable's value for its owner, read each time. */
    public Object eval() {
        return _variable.getValue(_owner);
    }

    public Object evaluates(Expression expression) {
        return null;
    }

    public Expression[] subexpressions() {
        return null;
    }

    /** A view that shows the variable's value. */
    public View createBestCaseView() {
        return new ValueView(new ValueView.DisplayOnlySetterGetter() {
            public boolean isInteractive() {
                return false;
            }

            public Object getValue() {
                return eval();
            }

            public View createViewFor(Object model) {
                return null;
            }
        }, false, false, null);
    }

    public String toString() {
        return String.valueOf(eval());
    }
}
