/* Stand-in for the host application (not the real application): CharacterInstance, a character
 * made from a prototype; it is stored with its prototype. */
package COM.drataza.playwrite;

import COM.drataza.ifc.netscape.util.Enumeration;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class CharacterInstance extends CocoaCharacter {
    private Watcher _appearanceUpdater;

    public CharacterInstance() {
    }

    /** Starts with the prototype's world, name and appearance. */
    CharacterInstance(CocoaCharacter prototype) {
        _prototype = prototype;
        _world = prototype.getWorld();
        _name = prototype.getName();
        Variable appearance = Variable.systemVariable(SYS_APPEARANCE_VARIABLE_ID, this);
        appearance.setValue(this, appearance.getValue(prototype));
    }

    public Appearance getCurrentAppearance() {
        return (Appearance) Variable.systemVariable(SYS_APPEARANCE_VARIABLE_ID, this).getValue(this);
    }

    /** Copies the source's values of its variables, the transient ones only when asked. */
    public void copyVariableValuesFrom(CocoaCharacter source, boolean withTransient) {
        for (Enumeration e = source.getVariableList().elements(); e.hasMoreElements();) {
            Variable v = (Variable) e.nextElement();
            Object value = withTransient || !v.isTransient() ? v.getValue(source) : null;
            if (value != null) {
                v.setValue(this, value);
            }
        }
    }

    /** Marks the instance's views for redrawing. */
    public Watcher getAppearanceUpdater() {
        if (_appearanceUpdater == null) {
            _appearanceUpdater = new Watcher() {
                public void update(Object variable, Object value) {
                    for (PlaywriteView view : views()) {
                        view.setDirty(true);
                    }
                }
            };
        }
        return _appearanceUpdater;
    }

    public void sizeInPixelsToSizeInSquaresFix() {
        sizeToSquares();
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeObject(getPrototype());
        super.writeExternal(out);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        _prototype = (CocoaCharacter) in.readObject();
        _world = _prototype.getWorld();
        super.readExternal(in);
    }
}
