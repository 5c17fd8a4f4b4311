/* Stand-in for the host application (not the real application): ObjectProxy, what a world stores
 * in place of a shared object; resolve gives the object back when the world is read. Its own part
 * of the stored data is empty here. */
package COM.drataza.playwrite;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class ObjectProxy implements Externalizable {
    public ObjectProxy() {
    }

    public void writeExternal(ObjectOutput out) throws IOException {
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    }

    public abstract Object resolve(WorldBuilder worldBuilder);
}
