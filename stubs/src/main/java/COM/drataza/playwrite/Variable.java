/* Stand-in for the host application (not the real application): Variable. A variable is defined
 * once by ID (system variables are registered under it); characters get their own copy with
 * newSystemVariable. Values are kept per owner; the accessor constrains, stores and fetches them;
 * value watchers are kept per owner and told when a value changes. */
package COM.drataza.playwrite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

public class Variable implements Cloneable {
    public static VariableDirectAccessor STD_NUMBER_ACCESSOR = new NumberDirectAccessor();

    public static VariableDirectAccessor STD_STRING_ACCESSOR = new StringAccessor();

    public static VariableDirectAccessor STD_FONTSIZE_ACCESSOR = new FontSizeAccessor();

    /** Keeps any value as it is (host-side: appearance, world switches). */
    static final VariableDirectAccessor ANY_ACCESSOR = new AnyAccessor();

    public static Object ILLEGAL_VALUE = new Object() {
        public String toString() {
            return "illegal value";
        }
    };

    private static final Map<String, Variable> definitions = new HashMap<String, Variable>();

    private final ResourceBundle _bundle;
    private final String _resourceID;
    private final VariableDirectAccessor _accessor;
    private boolean _transient;
    private boolean _visible = true;
    private Object _defaultValue;
    private Map<VariableOwner, Object> _values = new HashMap<VariableOwner, Object>();
    private Map<VariableOwner, List<Watcher>> _watchers = new HashMap<VariableOwner, List<Watcher>>();

    /** A null bundle makes resourceID the name; system variables are registered by ID. */
    public Variable(ResourceBundle bundle, String resourceID, VariableDirectAccessor accessor, boolean system) {
        _bundle = bundle;
        _resourceID = resourceID;
        _accessor = accessor;
        if (system) {
            definitions.put(resourceID, this);
        }
    }

    public static void deregister(String resourceID) {
        definitions.remove(resourceID);
    }

    /** The owner's own variable with that ID (from its variable list), or null. */
    public static Variable systemVariable(String resourceID, VariableOwner owner) {
        VariableList list = owner instanceof World ? ((World) owner).getVariableList()
                : ((CocoaCharacter) owner).getVariableList();
        return list.findSystemVariable(resourceID);
    }

    /** A new variable for the owner, made from the registered definition (null if none). */
    public static Variable newSystemVariable(String resourceID, VariableOwner owner) {
        Variable definition = definitions.get(resourceID);
        if (definition == null) {
            return null;
        }
        try {
            Variable copy = (Variable) definition.clone();
            copy._values = new HashMap<VariableOwner, Object>();
            copy._watchers = new HashMap<VariableOwner, List<Watcher>>();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    public static void setSystemValue(String resourceID, VariableOwner owner, Object value) {
        systemVariable(resourceID, owner).setValue(owner, value);
    }

    public String getResourceID() {
        return _resourceID;
    }

    public String getName() {
        return _bundle == null ? _resourceID : Resource.getText(_bundle, _resourceID);
    }

    public void setTransient(boolean isTransient) {
        _transient = isTransient;
    }

    public boolean isTransient() {
        return _transient;
    }

    /** A hidden variable is not shown to users. */
    public void setVisible(boolean visible) {
        _visible = visible;
    }

    boolean isVisible() {
        return _visible;
    }

    public void setDefaultValue(Object value) {
        _defaultValue = value;
    }

    /** The accessor's value; when unbound the default, else what an enumerated accessor maps it to. */
    public Object getValue(VariableOwner owner) {
        Object value = _accessor.getDirectValue(this, owner);
        if (value == null) {
            value = _defaultValue;
        }
        if (value == null && _accessor instanceof EnumeratedVariable.EnumeratedAccessor) {
            value = ((EnumeratedVariable.EnumeratedAccessor) _accessor).mapUnboundDirect(this, owner);
        } else if (value == null && _accessor instanceof DelegatedInstanceAccessor) {
            value = ((DelegatedInstanceAccessor) _accessor).mapUnboundDirect(this, owner);
        }
        return value;
    }

    /** Constrains the value (an illegal one is dropped), stores it and tells watchers of a change. */
    public void setValue(VariableOwner owner, Object value) {
        Object constrained = _accessor.constrainDirectValue(this, owner, value);
        if (constrained == ILLEGAL_VALUE) {
            return;
        }
        Object oldValue = getValue(owner);
        _accessor.setDirectValue(this, owner, constrained);
        Object newValue = getValue(owner);
        if (newValue == null ? oldValue != null : !newValue.equals(oldValue)) {
            notifyChanged(owner, oldValue, newValue);
        }
    }

    public void notifyChanged(VariableOwner owner, Object oldValue, Object newValue) {
        List<Watcher> watchers = _watchers.get(owner);
        if (watchers != null) {
            for (Watcher watcher : new ArrayList<Watcher>(watchers)) {
                watcher.update(this, newValue);
            }
        }
    }

    public void addValueWatcher(VariableOwner owner, Watcher watcher) {
        List<Watcher> watchers = _watchers.get(owner);
        if (watchers == null) {
            _watchers.put(owner, watchers = new ArrayList<Watcher>());
        }
        if (!watchers.contains(watcher)) {
            watchers.add(watcher);
        }
    }

    public void removeValueWatcher(VariableOwner owner, Watcher watcher) {
        List<Watcher> watchers = _watchers.get(owner);
        if (watchers != null) {
            watchers.remove(watcher);
        }
    }

    /** The value stored for the owner by the standard accessors. */
    Object storedValue(VariableOwner owner) {
        return _values.get(owner);
    }

    void storeValue(VariableOwner owner, Object value) {
        if (value == null) {
            _values.remove(owner);
        } else {
            _values.put(owner, value);
        }
    }

    /** Keeps numbers; number text becomes a Number; anything else is illegal. */
    public static class NumberDirectAccessor implements VariableDirectAccessor {
        public NumberDirectAccessor() {
        }

        public Object getDirectValue(Variable variable, VariableOwner owner) {
            return variable.storedValue(owner);
        }

        public void setDirectValue(Variable variable, VariableOwner owner, Object value) {
            variable.storeValue(owner, value);
        }

        public Object constrainDirectValue(Variable variable, VariableOwner owner, Object value) {
            if (value == null || value instanceof Number) {
                return value;
            }
            Object number = value instanceof String ? Resource.parseNumberString(((String) value).trim()) : null;
            return number instanceof Number ? number : ILLEGAL_VALUE;
        }
    }

    /** Font sizes: whole numbers of at least 1. */
    static class FontSizeAccessor extends NumberDirectAccessor {
        public Object constrainDirectValue(Variable variable, VariableOwner owner, Object value) {
            Object number = super.constrainDirectValue(variable, owner, value);
            if (!(number instanceof Number)) {
                return number;
            }
            long size = Math.round(((Number) number).doubleValue());
            return size < 1 ? ILLEGAL_VALUE : (Object) Long.valueOf(size);
        }
    }

    /** Keeps text; numbers and other values become their text. */
    static class StringAccessor extends AnyAccessor {
        public Object constrainDirectValue(Variable variable, VariableOwner owner, Object value) {
            if (value instanceof Number) {
                return Resource.formatNumber((Number) value);
            }
            return value == null ? null : value.toString();
        }
    }

    static class AnyAccessor implements VariableDirectAccessor {
        public Object getDirectValue(Variable variable, VariableOwner owner) {
            return variable.storedValue(owner);
        }

        public void setDirectValue(Variable variable, VariableOwner owner, Object value) {
            variable.storeValue(owner, value);
        }

        public Object constrainDirectValue(Variable variable, VariableOwner owner, Object value) {
            return value;
        }
    }
}
