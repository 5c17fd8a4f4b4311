/* Stand-in for the host application (not the real application): SpecialInstance, an instance of a
 * plug-in's special prototype. */
package COM.drataza.playwrite;

public class SpecialInstance extends CharacterInstance {
    public SpecialInstance() {
    }

    public SpecialInstance(SpecialPrototype prototype) {
        super(prototype);
    }
}
