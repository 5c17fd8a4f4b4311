/* Stand-in for the host application (not the real application): SpecialPrototype, the prototype of
 * a plug-in character. fillInObject (what the host does for a new one) and readExternal give it its
 * standard variables (appearance, width and height in squares) and then the plug-in's own. */
package COM.drataza.playwrite;

import java.io.IOException;
import java.io.ObjectInput;

public abstract class SpecialPrototype extends CocoaCharacter {
    public static String SYS_SPECIAL_WIDTH_VARIABLE_ID = "width";

    public static String SYS_SPECIAL_HEIGHT_VARIABLE_ID = "height";

    static {
        new Variable(null, SYS_SPECIAL_WIDTH_VARIABLE_ID, Variable.STD_NUMBER_ACCESSOR, true).setDefaultValue(new Double(1));
        new Variable(null, SYS_SPECIAL_HEIGHT_VARIABLE_ID, Variable.STD_NUMBER_ACCESSOR, true).setDefaultValue(new Double(1));
    }

    public SpecialPrototype() {
    }

    public void add(Variable variable) {
        getVariableList().add(variable);
    }

    /** Sets world, name and appearance, makes the variables and, when initialize is set, their values. */
    public void fillInObject(World world, String name, Appearance appearance, boolean initialize) {
        _world = world;
        _name = name;
        addStandardVariables();
        Variable.setSystemValue(SYS_APPEARANCE_VARIABLE_ID, this, appearance);
        addSpecialCharacterSystemVariables();
        if (initialize) {
            initVariables();
        }
    }

    private void addStandardVariables() {
        add(Variable.newSystemVariable(SYS_APPEARANCE_VARIABLE_ID, this));
        add(Variable.newSystemVariable(SYS_SPECIAL_WIDTH_VARIABLE_ID, this));
        add(Variable.newSystemVariable(SYS_SPECIAL_HEIGHT_VARIABLE_ID, this));
    }

    /** Width and height of old stored prototypes were pixels: they become squares. */
    public void sizeVariableFix() {
        sizeToSquares();
    }

    public abstract CharacterInstance makeInstance();

    public void init(World world) {
        fillInObject(world, getClass().getName(), null, true);
    }

    public void initVariables() {
    }

    public void addSpecialCharacterSystemVariables() {
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        addStandardVariables();
        addSpecialCharacterSystemVariables();
        super.readExternal(in);
    }
}
