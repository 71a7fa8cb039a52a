/*
 * Holds two int values that are set once by the constructor and never change.
 */
package app.parcel2;

public final class IntPair {
    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
