/*
 * Immutable triple of ints; the constructor takes first, second, then index.
 */
package app.ranges;

public final class RangeEntry {
    public final int first;
    public final int index;
    public final int second;

    public RangeEntry(int first, int second, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
    }
}
