package app.media.seek;

import app.dispatch.BitTrackingWrapper;

import androidx.media3.extractor.ForwardingSeekMap;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

/**
 * Forwards to a wrapped seek map and adds a fixed offset to the second value
 * of both returned seek points.
 */
public final class OffsetSeekMap extends ForwardingSeekMap {

    /**
     * The holder of the offset added to the seek points
     */
    public final BitTrackingWrapper timeOffset;

    /**
     * The seek map whose seek points are adjusted
     */
    public final SeekMap upstream;

    /**
     * Creates a new OffsetSeekMap.
     *
     * @param timeOffset The holder of the offset to add
     * @param delegate The seek map passed to the forwarding base class
     * @param upstream The seek map whose seek points are adjusted
     */
    public OffsetSeekMap(BitTrackingWrapper timeOffset, SeekMap delegate, SeekMap upstream) {
        // Calls other than getSeekPoints go through the base class to delegate, while
        // getSeekPoints reads upstream. The two maps may differ.
        super(delegate);
        // The offset is read on every getSeekPoints call, so a changed value applies to later
        // seek points. Only the second value of each point is shifted.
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
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        // Get the original seek points from the wrapped seek map
        SeekMap.SeekPoints original = upstream.getSeekPoints(timeUs);
        
        // Add the offset to the second value of both seek points
        return new SeekMap.SeekPoints(
                new SeekPoint(original.first.timeUs, original.first.position + timeOffset.value),
                new SeekPoint(original.second.timeUs, original.second.position + timeOffset.value)
        );
    }
}
