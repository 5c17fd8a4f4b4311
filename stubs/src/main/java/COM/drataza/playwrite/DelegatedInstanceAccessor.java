/* Stand-in for the host application (not the real application): DelegatedInstanceAccessor. For
 * character instances it hands the value to its delegate; for anything else (a prototype) it keeps
 * the value itself. */
package COM.drataza.playwrite;

public class DelegatedInstanceAccessor implements VariableDirectAccessor {
    private final VariableDirectAccessor _delegate;

    public DelegatedInstanceAccessor(VariableDirectAccessor delegate) {
        _delegate = delegate;
    }

    public Object getDirectValue(Variable variable, VariableOwner owner) {
        return owner instanceof CharacterInstance ? _delegate.getDirectValue(variable, owner)
                : variable.storedValue(owner);
    }

    public void setDirectValue(Variable variable, VariableOwner owner, Object value) {
        if (owner instanceof CharacterInstance) {
            _delegate.setDirectValue(variable, owner, value);
        } else {
            variable.storeValue(owner, value);
        }
    }

    public Object constrainDirectValue(Variable variable, VariableOwner owner, Object value) {
        return owner instanceof CharacterInstance ? _delegate.constrainDirectValue(variable, owner, value) : value;
    }

    Object mapUnboundDirect(Variable variable, VariableOwner owner) {
        return owner instanceof CharacterInstance && _delegate instanceof EnumeratedVariable.EnumeratedAccessor
                ? ((EnumeratedVariable.EnumeratedAccessor) _delegate).mapUnboundDirect(variable, owner) : null;
    }
}
