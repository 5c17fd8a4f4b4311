/* Stand-in for the host application's expression engine (not the real engine): Total, the named
 * result of a calculation; it stands for the subtotal it wraps (or for nothing). */
package COM.drataza.operators;

import COM.drataza.ifc.netscape.application.Color;
import COM.drataza.playwrite.Named;

public class Total extends Subtotal implements Named {
    public static final Color TOTAL_BACKGROUND_COLOR = new Color(255, 255, 204);

    private Subtotal _subtotal;
    private String _name;
    private Named _auxNamed;

    public Total(Subtotal subtotal) {
        super(null);
        _subtotal = subtotal;
    }

    public Subtotal getSubtotal() {
        return _subtotal;
    }

    public void resetSubtotal(Subtotal subtotal) {
        _subtotal = subtotal;
    }

    public Creator getExpression() {
        return _subtotal == null ? null : _subtotal.getExpression();
    }

    public Object getResult() {
        return _subtotal == null ? null : _subtotal.getResult();
    }

    public void reevaluate() {
        if (_subtotal != null) _subtotal.reevaluate();
    }

    public Object evaluates(Expression expression) {
        if (_subtotal != null && _subtotal == expression) return _subtotal;
        return super.evaluates(expression);
    }

    public String getName() {
        return _name;
    }

    /** Sets the name and tells the aux named object (the calculator showing this total). */
    public void setName(String name) {
        _name = name;
        if (_auxNamed != null) _auxNamed.setName(name);
    }

    public void setAuxNamed(Named auxNamed) {
        _auxNamed = auxNamed;
    }
}
