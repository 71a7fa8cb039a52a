/*
 * Immutable holder for one int position, fixed when the object is constructed.
 */
package app.favorites;

public final class PositionHolder{
    public final int position;


    public PositionHolder(
            int position) {
        this.position = position;
    }
}
