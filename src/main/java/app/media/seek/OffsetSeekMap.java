package app.media.seek;

import app.dispatch.BitTrackingWrapper;

import U0.A_2;
import U0.B_2;
import U0.C_2;
import U0.u_2;

/**
 * Forwards to a wrapped seek map and adds a fixed offset to the second value
 * of both returned seek points.
 */
public final class OffsetSeekMap extends u_2 {

    /**
     * The holder of the offset added to the seek points
     */
    public final BitTrackingWrapper timeOffset;

    /**
     * The seek map whose seek points are adjusted
     */
    public final B_2 upstream;

    /**
     * Creates a new OffsetSeekMap.
     *
     * @param timeOffset The holder of the offset to add
     * @param delegate The seek map passed to the forwarding base class
     * @param upstream The seek map whose seek points are adjusted
     */
    public OffsetSeekMap(BitTrackingWrapper timeOffset, B_2 delegate, B_2 upstream) {
        // Calls other than j go through the base class to delegate, while j reads upstream. The
        // two maps may differ.
        super(delegate);
        // The offset is read on every j call, so a changed value applies to later seek points.
        // Only the second value of each point is shifted.
        this.timeOffset = timeOffset;
        this.upstream = upstream;
    }

    /**
     * Returns the wrapped seek map's seek points with the offset added.
     *
     * @param timeUs The seek target
     * @return The adjusted pair of seek points
     */
    @Override
    public A_2 j(long timeUs) {
        // Get the original seek points from the wrapped seek map
        A_2 original = upstream.j(timeUs);
        
        // Add the offset to the second value of both seek points
        return new A_2(
                new C_2(original.a.a, original.a.b + timeOffset.value),
                new C_2(original.b.a, original.b.b + timeOffset.value)
        );
    }
}
