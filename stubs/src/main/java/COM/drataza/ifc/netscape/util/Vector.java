/* Stand-in for the host's UI toolkit utilities (not the real toolkit): Vector. */
package COM.drataza.ifc.netscape.util;

import java.util.ArrayList;

/** A list whose removeElement gives back the removed object; "Identical" members compare with ==. */
public class Vector {
    private final ArrayList<Object> items;

    public Vector(int initialCapacity) {
        items = new ArrayList<>(initialCapacity);
    }

    public int size() {
        return items.size();
    }

    public Object elementAt(int index) {
        return items.get(index);
    }

    /** Null when empty. */
    public Object firstElement() {
        return items.isEmpty() ? null : items.get(0);
    }

    /** Null when empty. */
    public Object lastElement() {
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }

    public void addElement(Object element) {
        items.add(element);
    }

    /** Adds the element unless an equal one is there; true when added. */
    public boolean addElementIfAbsent(Object element) {
        if (contains(element)) return false;
        items.add(element);
        return true;
    }

    /** Removes the first element equal to the given one and returns it, or null. */
    public Object removeElement(Object element) {
        int i = items.indexOf(element);
        return i < 0 ? null : items.remove(i);
    }

    public Object removeElementIdentical(Object element) {
        int i = indexOfIdentical(element);
        return i < 0 ? null : items.remove(i);
    }

    public void removeAllElements() {
        items.clear();
    }

    public boolean contains(Object element) {
        return items.contains(element);
    }

    public boolean containsIdentical(Object element) {
        return indexOfIdentical(element) >= 0;
    }

    /** Enumerates the elements as they are now; later changes to the vector don't affect it. */
    public Enumeration elements() {
        final Object[] snapshot = items.toArray();
        return new Enumeration() {
            private int next;

            public boolean hasMoreElements() {
                return next < snapshot.length;
            }

            public Object nextElement() {
                if (next >= snapshot.length) throw new java.util.NoSuchElementException();
                return snapshot[next++];
            }
        };
    }

    private int indexOfIdentical(Object element) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) == element) return i;
        }
        return -1;
    }
}
