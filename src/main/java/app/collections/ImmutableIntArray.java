/*
 * Wraps an int array with value-based equals, hashCode and toString; the array is kept by
 * reference, not copied, and length is read from it once at construction.
 */
package app.collections;

import com.google.common.base.Preconditions;

import java.io.Serializable;

public final class ImmutableIntArray implements Serializable {
    public static final int ZERO;
    public final int length;
    public final int[] values;

    static {
        ZERO = 0;
        new ImmutableIntArray(new int[0]);
    }

    public ImmutableIntArray(int[] values) {
        this.length = values.length;
        this.values = values;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ImmutableIntArray)) {
            return false;
        }
        ImmutableIntArray immutableIntArray = (ImmutableIntArray) obj;
        int otherLength = immutableIntArray.length;
        int length = this.length;
        if (length != otherLength) {
            return false;
        }
        for (int index = 0; index < length; index++) {
            // Both index checks always pass, since index is below length and the two lengths were
            // just found equal.
            Preconditions.checkElementIndex(index, length);
            int value = this.values[index];
            Preconditions.checkElementIndex(index, immutableIntArray.length);
            if (value != immutableIntArray.values[index]) {
                return false;
            }
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int hash = 1;
        // Same fold as java.util.Arrays.hashCode(int[]): for {1, 2} it gives (1 * 31 + 1) * 31 + 2
        // = 994.
        for (int index = 0; index < this.length; index++) {
            hash = (hash * 31) + this.values[index];
        }
        return hash;
    }

    @Override // java.lang.Object
    public final String toString() {
        int length = this.length;
        // Empty arrays return early because the code below reads values[0] with no check.
        if (length == 0) {
            return "[]";
        }
        // Capacity is a guess of five characters per element; the builder grows if the numbers
        // print longer.
        StringBuilder sb = new StringBuilder(length * 5);
        sb.append('[');
        int[] values = this.values;
        sb.append(values[0]);
        for (int index = 1; index < length; index++) {
            sb.append(", ");
            sb.append(values[index]);
        }
        sb.append(']');
        return sb.toString();
    }
}
