/*
 * Walks an ArrayMap by position and returns itself from next instead of creating entry objects.
 * getKey, getValue, setValue, equals, hashCode and toString therefore all read the map at the
 * current index, so a returned entry always reflects where the iterator is now. Each of these
 * throws IllegalStateException unless next has been called since the last remove.
 */
package arraymap;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/** Iterates the map's entries, acting itself as the entry at the current position. */
public final class EntryIterator<K, V> implements Iterator<Map.Entry<K, V>>, Map.Entry<K, V> {
    public boolean canRemove;
    public final ArrayMap map;
    public int index;
    public int size;

    public EntryIterator(ArrayMap map) {
        this.map = map;
        // size holds the last valid index and index starts one before the first, so next
        // pre-increments. For a map of 2, size is 1; next yields index 0 and then 1, and hasNext
        // then sees 1 < 1 and stops.
        size = map.size - 1;
        index = -1;
    }

    @Override
    public final boolean equals(Object other) {
        if (!canRemove) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        else if (!(other instanceof Map.Entry)) {
            return false;
        }

        else {
            Map.Entry otherEntry = (Map.Entry)other;
            Object key = otherEntry.getKey();
            int index = this.index;
            ArrayMap map = this.map;
            Object ownKey = map.keyAt(index);
            // Key and value are each matched by identity or by equals, so two null keys, or two
            // null values, count as equal.
            if (key == ownKey || key != null && key.equals(ownKey)) {
                Object value = otherEntry.getValue();
                Object ownValue = map.valueAt(this.index);
                if (value == ownValue || value != null && value.equals(ownValue)) {
                    return true;
                }
                else {
                    return false;
                }
            }

            else {
                return false;
            }
        }
    }

    @Override
    public final K getKey() {
        if (!canRemove) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        } else {
            return (K)map.keyAt(index);
        }
    }

    @Override
    public final V getValue() {
        if (!canRemove) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        } else {
            return (V)map.valueAt(index);
        }
    }

    @Override
    public final boolean hasNext() {
        return index < size;
    }

    @Override
    public final int hashCode() {
        if (!canRemove) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        else {
            int index = this.index;
            ArrayMap map = this.map;
            Object key = map.keyAt(index);
            Object value = map.valueAt(this.index);

            int result;
            int hashCode;
            if (key == null) {
                result = 0;
            }
            else {
                result = key.hashCode();
            }
            if (value == null) {
                hashCode = 0;
            }
            else {
                hashCode = value.hashCode();
            }
            // XOR of the key and value hashes, with null counting as 0, as Map.Entry defines.
            return result ^ hashCode;
        }

    }

    @Override
    public final Map.Entry<K, V> next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        } else {
            index++;
            canRemove = true;
            return this;
        }
    }

    @Override
    public final void remove() {
        if (!canRemove) {
            throw new IllegalStateException();
        } else {
            // After removal the later entries shift down, so index and size both drop by one and
            // the next call to next lands on the entry that moved into this slot.
            map.removeAt(index);
            index -= 1;
            size -= 1;
            canRemove = false;
        }
    }


    @Override
    public final V setValue(Object value) {
        if (!canRemove) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        } else {
            return (V)map.setValueAt(index, value);
        }
    }

    @Override
    public final String toString() {
        // Goes through getKey and getValue, so it throws the same IllegalStateException when no
        // entry is current.
        return getKey() + "=" + getValue();
    }
}
