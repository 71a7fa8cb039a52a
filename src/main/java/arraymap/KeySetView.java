/*
 * Exposes the keys of an ArrayMap as a live Set. Reads, removals and clear go straight to the map,
 * while add and addAll are refused. Iteration uses ArrayMapIterator in key mode, and both toArray
 * forms copy the keys in map order.
 */
package arraymap;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class KeySetView<E> implements Set<E> {
    public final ArrayMap map;


    public KeySetView(ArrayMap<E> map) {
        this.map = map;
    }

    @Override
    public final boolean add(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection<? extends E> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        map.clear();
    }

    @Override
    public final boolean contains(Object o) {
        return map.containsKey(o);
    }

    @Override
    public final boolean containsAll(Collection<?> collection) {
        Iterator<?> iterator = collection.iterator();
        while (iterator.hasNext()) {
            if (!map.containsKey(iterator.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Set)) {
            return false;
        }
        Set set = (Set)obj;
        try {
            // Equal to any Set of the same size whose every element is a key here. If checking the
            // other set's elements against the map throws NullPointerException or
            // ClassCastException, the sets are treated as unequal.
            if (size() == set.size() && containsAll(set)) {
                return true;
            }
            return false;
        }
        catch (NullPointerException nullPointerException) {
            return false;
        }
        catch (ClassCastException classCastException) {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        ArrayMap map = this.map;
        int size = map.size;
        int result = 0;
        // Sums the key hashes, with null counting as 0, so the result matches any Set holding the
        // same keys regardless of order.
        for (int i = size - 1; i >= 0; i--) {
            Object obj = map.keyAt(i);
            int hashCode;
            if (obj == null) {
                hashCode = 0;
            } else {
                hashCode = obj.hashCode();
            }
            result += hashCode;
        }
        return result;
    }

    @Override
    public final boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public final Iterator<E> iterator() {
        return new ArrayMapIterator<E>(map, 0);
    }

    @Override
    public final boolean remove(Object o) {
        ArrayMap map = this.map;
        // A removal happens only when the map finds the key at index 0 or above. Otherwise the set
        // is unchanged and false is returned.
        int index = map.indexOfKey(o);
        if (index >= 0) {
            map.removeAt(index);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection<?> collection) {
        ArrayMap arrayMap = map;
        // Change is detected by comparing the size before and after, so elements not in the map,
        // or repeated in the collection, add nothing.
        int size = arrayMap.size;
        for (Object next : collection) {
            arrayMap.remove(next);
        }
        return size != arrayMap.size;
    }

    @Override
    public final boolean retainAll(Collection<?> collection) {
        return map.retainKeys(collection);
    }

    @Override
    public final int size() {
        return map.size;
    }

    @Override
    public final Object[] toArray() {
        ArrayMap arrayMap = this.map;
        int size = arrayMap.size;
        Object[] array = new Object[size];
        for (int i = 0; i < size; i++) {
            array[i] = arrayMap.keyAt(i);
        }
        return array;
    }

    @Override
    public final <T> T[] toArray(T[] array) {
        return (T[])this.map.toArrayAt(0, array);
    }
}
