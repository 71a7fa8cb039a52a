/*
 * One iterator class serves map keys, map values and the elements of a PrivacyPolicyEventMapping,
 * and mode chooses what next reads and what remove deletes. It takes the container's size once at
 * construction and afterwards updates it only through its own removals.
 */
package arraymap;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayMapIterator<T> implements Iterator<T> {
    public boolean canRemove;
    public int index;
    public Object container;
    // 0 iterates map keys, 1 map values, 2 the elements of a PrivacyPolicyEventMapping
    public int mode;
    public int size;

    public ArrayMapIterator(PrivacyPolicyEventMapping mapping) {
        this(mapping.size);
        mode = 2;
        container = mapping;
    }

    
    public ArrayMapIterator(int size) {
        this.size = size;
    }

    
    public ArrayMapIterator(ArrayMap map, int i) {
        this(map.size);
        this.mode = i;
        this.container = map;
    }

    @Override
    public final boolean hasNext() {
        return index < size;
    }

    @Override
    public final T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        } else {
            int i = index;
            Object obj;
            switch (mode) {
                case 0:
                    obj = ((ArrayMap)container).keyAt(i);
                    break;
                case 1:
                    obj = ((ArrayMap)container).valueAt(i);
                    break;
                default:
                    obj = ((PrivacyPolicyEventMapping)container).array[i];
                    break;
            }
            // canRemove allows a single remove for the element just returned.
            index++;
            canRemove = true;
            return (T)obj;
        }
    }

    @Override
    public final void remove() {
        if (!canRemove) {
            throw new IllegalStateException();
        } else {
            // Stepping index back before removing means the element that shifts into the gap is
            // returned next. With size 3, after next returns slot 0 and index is 1, remove deletes
            // slot 0 and sets index to 0 and size to 2.
            int index = this.index - 1;
            this.index = index;
            switch (mode) {
                // Key mode and value mode both delete the whole entry at that position.
                case 0:
                    ((ArrayMap)container).removeAt(index);
                    break;
                case 1:
                    ((ArrayMap)container).removeAt(index);
                    break;
                default:
                    ((PrivacyPolicyEventMapping)container).removeAt(index);
                    break;
            }
            size--;
            canRemove = false;
        }
    }
}
