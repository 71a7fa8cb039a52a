/*
 * Exposes an ArrayMap's values as a live Collection. Lookups go through indexOfValue, removals
 * delete whole entries through removeAt, and adding is refused. Iteration uses ArrayMapIterator in
 * value mode, and both toArray forms copy the values in map order.
 */
package arraymap;

import java.util.Collection;
import java.util.Iterator;

public final class ValuesView<E> implements Collection<E> {
    public final ArrayMap map;


    public ValuesView(ArrayMap<E> map) {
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
        return map.indexOfValue(o) >= 0;
    }

    @Override
    public final boolean containsAll(Collection<?> collection) {
        Iterator<?> iterator = collection.iterator();
        while (iterator.hasNext()) {
            if (!contains(iterator.next())) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public final Iterator<E> iterator() {
        return new ArrayMapIterator<E>(map, 1);
    }

    @Override
    public final boolean remove(Object o) {
        ArrayMap map = this.map;
        // Removes only the one entry at the index indexOfValue reports, even when several keys
        // share this value.
        int index = map.indexOfValue(o);
        if (index >= 0) {
            map.removeAt(index);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection<?> collection) {
        ArrayMap map = this.map;
        int size = map.size;
        boolean changed = false;
        // After removeAt shifts later entries down, i and size both step back, so the entry that
        // moved into slot i is checked next. With values a, b, c and a collection holding a and b,
        // a and then b are removed at slot 0, and the loop stops with only c left.
        for (int i = 0; i < size; i++) {
            if (collection.contains(map.valueAt(i))) {
                map.removeAt(i);
                i--;
                size--;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean retainAll(Collection<?> collection) {
        ArrayMap map = this.map;
        int size = map.size;
        boolean changed = false;
        // Same walk as removeAll with the test inverted: every entry whose value the collection
        // lacks is removed, and true is returned if any was.
        for (int i = 0; i < size; i++) {
            if (!collection.contains(map.valueAt(i))) {
                map.removeAt(i);
                i--;
                size--;
                changed = true;
            }
        }
        return changed;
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
            array[i] = arrayMap.valueAt(i);
        }
        return array;
    }

    @Override
    public final <T> T[] toArray(T[] array) {
        return (T[])this.map.toArrayAt(1, array);
    }
}
