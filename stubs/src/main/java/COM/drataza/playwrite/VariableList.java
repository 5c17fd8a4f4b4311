/* Stand-in for the host application (not the real application): VariableList, the variables of a
 * character or of the world, in the order they were added. */
package COM.drataza.playwrite;

import COM.drataza.ifc.netscape.util.Enumeration;
import COM.drataza.ifc.netscape.util.Vector;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class VariableList {
    private static final Map<World, VariableList> worldLists = new WeakHashMap<World, VariableList>();

    private final List<Variable> _variables = new ArrayList<Variable>();

    /** The world's list; a new one holds the world's show-all-actions switch, on. */
    static synchronized VariableList of(World world) {
        VariableList list = worldLists.get(world);
        if (list == null) {
            worldLists.put(world, list = new VariableList());
            Variable showAll = new Variable(null, World.SYS_SHOW_ALL_ACTIONS_VARIABLE_ID, Variable.ANY_ACCESSOR, false);
            list.add(showAll);
            showAll.setValue(world, Boolean.TRUE);
        }
        return list;
    }

    public void add(Variable v) {
        if (!_variables.contains(v)) {
            _variables.add(v);
        }
    }

    public Enumeration elements() {
        Vector vector = new Vector(_variables.size());
        for (Variable v : _variables) {
            vector.addElement(v);
        }
        return vector.elements();
    }

    public Variable findSystemVariable(String resourceID) {
        for (Variable v : _variables) {
            if (resourceID == null ? v.getResourceID() == null : resourceID.equals(v.getResourceID())) {
                return v;
            }
        }
        return null;
    }

    /** Host side: the shown variable a user knows by that name. */
    public Variable findNamed(String name) {
        for (Variable v : _variables) {
            if (v.isVisible() && name.equals(v.getName())) {
                return v;
            }
        }
        return null;
    }
}
