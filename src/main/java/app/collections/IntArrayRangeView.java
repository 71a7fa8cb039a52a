/*
 * Presents the half-open slice [from, to) of an int array as a List of Integer without copying it.
 * set writes through to the shared array, and subList returns another view over the same array
 * with shifted bounds. Size is to - from, and search, equality and hashing read the slice directly
 * rather than through get. The constructor checks neither bounds nor order; toString, like
 * isEmpty, needs at least one element in the range.
 */
package app.collections;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

import app.primitives.IntArraySearch;

public final class IntArrayRangeView extends AbstractList implements RandomAccess, Serializable {
    public final int[] array;
    public final int from;
    public final int to;

    public IntArrayRangeView(int from, int to, int[] array) {
        this.array = array;
        this.from = from;
        this.to = to;
    }

    @Override // java.util.AbstractList, java.util.Collection, java.util.List
    public final boolean contains(Object obj) {
        // The view's bounds are passed to IntArraySearch.indexOf; anything that is not an Integer,
        // including null, yields false.
        if ((obj instanceof Integer) && IntArraySearch.indexOf(this.array, ((Integer) obj).intValue(), this.from, this.to) != -1) {
            return true;
        }
        return false;
    }

    @Override // java.util.AbstractList, java.util.Collection, java.util.List
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Two views are compared element by element without boxing; any other List falls back to
        // AbstractList.equals.
        if (obj instanceof IntArrayRangeView) {
            IntArrayRangeView intArrayRangeView = (IntArrayRangeView) obj;
            int size = size();
            if (intArrayRangeView.size() != size) {
                return false;
            }
            for (int i = 0; i < size; i++) {
                // Each side is offset by its own from, so views at different positions of
                // different arrays are equal when their contents match.
                if (this.array[this.from + i] != intArrayRangeView.array[intArrayRangeView.from + i]) {
                    return false;
                }
            }
            return true;
        }
        return super.equals(obj);
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object get(int i) {
        Preconditions.checkElementIndex(i, size());
        return Integer.valueOf(this.array[this.from + i]);
    }

    @Override // java.util.AbstractList, java.util.Collection, java.util.List
    public final int hashCode() {
        int hash = 1;
        // Uses the List.hashCode formula over the slice, so it agrees with any equal List: the
        // slice {1, 2} gives 994.
        for (int index = this.from; index < this.to; index++) {
            hash = (hash * 31) + this.array[index];
        }
        return hash;
    }

    @Override // java.util.AbstractList, java.util.List
    public final int indexOf(Object obj) {
        if (obj instanceof Integer) {
            // The search result is made relative by subtracting from: a result of 5 with from = 3
            // gives list index 2.
            int indexOf = IntArraySearch.indexOf(this.array, ((Integer) obj).intValue(), this.from, this.to);
            if (indexOf >= 0) {
                return indexOf - this.from;
            }
            return -1;
        }
        return -1;
    }

    // Empty ranges are never created; subList returns Collections.emptyList() instead.
    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean isEmpty() {
        return false;
    }

    @Override // java.util.AbstractList, java.util.List
    public final int lastIndexOf(Object obj) {
        if (obj instanceof Integer) {
            int intValue = ((Integer) obj).intValue();
            // Scans backward from to - 1 down to from; i is set to -1 once it passes from, so the
            // single check below also covers not found.
            int i = this.to - 1;
            int start;
            while (true) {
                start = this.from;
                if (i < start) {
                    i = -1;
                    break;
                } else if (this.array[i] == intValue) {
                    break;
                } else {
                    i--;
                }
            }
            if (i >= 0) {
                // start holds from when the loop breaks, so i - start is the list index: from = 3
                // and a match at array index 5 give 2.
                return i - start;
            }
            return -1;
        }
        return -1;
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object set(int i, Object obj) {
        // The cast runs before the index check, so a non-Integer argument throws
        // ClassCastException even for a bad index; a null value passes the cast, then fails on
        // getClass with a NullPointerException after the index check but before the array is
        // written.
        Integer value = (Integer) obj;
        Preconditions.checkElementIndex(i, size());
        int position = this.from + i;
        int[] values = this.array;
        int previous = values[position];
        value.getClass();
        values[position] = value.intValue();
        return Integer.valueOf(previous);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final int size() {
        return this.to - this.from;
    }

    @Override // java.util.AbstractList, java.util.List
    public final List subList(int fromIndex, int toIndex) {
        // Indexes are relative to this view: checkPositionIndexes requires 0 <= fromIndex <=
        // toIndex <= size(), and from is added to both, so a view over [2, 8) with subList(1, 3)
        // covers array indexes 3 and 4.
        Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
        if (fromIndex == toIndex) {
            return Collections.emptyList();
        }
        int start = this.from;
        return new IntArrayRangeView(fromIndex + start, start + toIndex, this.array);
    }

    @Override // java.util.AbstractCollection
    public final String toString() {
        StringBuilder sb = new StringBuilder(size() * 5);
        sb.append('[');
        int[] values = this.array;
        int i = this.from;
        // values[from] is appended before the loop with no bounds check, so the range must hold at
        // least one element.
        sb.append(values[i]);
        while (true) {
            i++;
            if (i >= this.to) {
                sb.append(']');
                return sb.toString();
            }
            sb.append(", ");
            sb.append(values[i]);
        }
    }
}
