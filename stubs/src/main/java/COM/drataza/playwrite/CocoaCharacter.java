/* Stand-in for the host application (not the real application): CocoaCharacter, a character of a
 * world: a prototype, or an instance sharing its prototype's variables with values of its own.
 * Stored as its name and the values of its stored variables (the serializable ones). */
package COM.drataza.playwrite;

import COM.drataza.ifc.netscape.util.Enumeration;
import COM.drataza.ifc.netscape.util.Vector;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CocoaCharacter implements VariableOwner, Externalizable {
    public static String SYS_APPEARANCE_VARIABLE_ID = "appearance";

    /** Pixels per square of the board: character sizes are counted in squares. */
    public static final int SQUARE_SIZE = 32;

    static {
        new Variable(null, SYS_APPEARANCE_VARIABLE_ID, Variable.ANY_ACCESSOR, true);
    }

    CocoaCharacter _prototype;
    World _world;
    String _name;
    private VariableList _variables;
    private final List<PlaywriteView> _views = new ArrayList<PlaywriteView>();

    /** The prototype of an instance; a prototype is its own. */
    public CocoaCharacter getPrototype() {
        return _prototype != null ? _prototype : this;
    }

    public World getWorld() {
        return _world;
    }

    public String getName() {
        return _name;
    }

    public boolean isVisible() {
        return true;
    }

    /** An instance has its prototype's variables. */
    public VariableList getVariableList() {
        if (_prototype != null) {
            return _prototype.getVariableList();
        }
        if (_variables == null) {
            _variables = new VariableList();
        }
        return _variables;
    }

    public Enumeration getLegalValues(PopupVariable variable) {
        return variable.ownLegalValues();
    }

    /** The legal value equal to the value, else ILLEGAL_VALUE. */
    public Object legalValueForValue(PopupVariable variable, Object value) {
        for (Enumeration e = getLegalValues(variable); e.hasMoreElements();) {
            Object legal = e.nextElement();
            if (legal.equals(value)) {
                return legal;
            }
        }
        return Variable.ILLEGAL_VALUE;
    }

    public PlaywriteView createView() {
        return null;
    }

    public boolean affectsDisplay(Variable variable) {
        return false;
    }

    void addView(PlaywriteView view) {
        _views.add(view);
    }

    List<PlaywriteView> views() {
        return _views;
    }

    /** Turns width and height stored in pixels into squares. */
    void sizeToSquares() {
        String[] ids = { SpecialPrototype.SYS_SPECIAL_WIDTH_VARIABLE_ID, SpecialPrototype.SYS_SPECIAL_HEIGHT_VARIABLE_ID };
        for (String id : ids) {
            Variable v = Variable.systemVariable(id, this);
            Object pixels = v == null ? null : v.storedValue(this);
            if (pixels instanceof Number) {
                long squares = Math.max(1, Math.round(((Number) pixels).doubleValue() / SQUARE_SIZE));
                v.setValue(this, new Double(squares));
            }
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeUTF(_name == null ? "" : _name);
        List<Object> stored = new ArrayList<Object>();
        for (Enumeration e = getVariableList().elements(); e.hasMoreElements();) {
            Variable v = (Variable) e.nextElement();
            Object value = v.isTransient() ? null : v.getValue(this);
            if (value instanceof Serializable) {
                stored.add(v.getResourceID());
                stored.add(value);
            }
        }
        out.writeInt(stored.size() / 2);
        for (int i = 0; i < stored.size(); i += 2) {
            out.writeUTF((String) stored.get(i));
            out.writeObject(stored.get(i + 1));
        }
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        if (in instanceof WorldInStream && _world == null) {
            _world = ((WorldInStream) in).getWorld();
        }
        _name = in.readUTF();
        for (int count = in.readInt(); count > 0; count--) {
            String id = in.readUTF();
            Object value = in.readObject();
            Variable v = getVariableList().findSystemVariable(id);
            if (v != null) {
                v.setValue(this, value);
            }
        }
    }
}
