/* Stand-in for the host application (not the real application): VariableDirectAccessor, the
 * part of a variable that constrains, stores and fetches its value for one owner. */
package COM.drataza.playwrite;

public interface VariableDirectAccessor {
    /** The value as stored for the owner, null when unbound. */
    Object getDirectValue(Variable variable, VariableOwner owner);

    void setDirectValue(Variable variable, VariableOwner owner, Object value);

    /** The value to store for a value being set, or Variable.ILLEGAL_VALUE to refuse it. */
    Object constrainDirectValue(Variable variable, VariableOwner owner, Object value);
}
