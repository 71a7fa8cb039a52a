/*
 * Immutable pair of an int index and the value stored with it.
 */
package app.async;

public final class IndexedValue {
    public final int index;
    public final Object value;

    public IndexedValue(int index, Object value) {
        this.value = value;
        this.index = index;
    }
}
