package app.media.export;

import w0.w_2;

import z0.k_2;

/**
 * Orders by start time only, so entries with different specs but equal starts compare as 0.
 */
public final class TimedDataSpec implements Comparable {
    public final long startTimeUs;
    public final k_2 dataSpec;

    public TimedDataSpec(long startTimeUs, k_2 dataSpec) {
        this.startTimeUs = startTimeUs;
        this.dataSpec = dataSpec;
    }

    @Override
    public final int compareTo(Object timedDataSpec) {
        long otherStartTimeUs = ((TimedDataSpec) timedDataSpec).startTimeUs;
        int version = w_2.a;
        long startTimeUs = this.startTimeUs;
        // Compares explicitly rather than subtracting, since a long difference cast to int can
        // overflow and flip the sign.
        return startTimeUs < otherStartTimeUs ? -1 : startTimeUs == otherStartTimeUs ? 0 : 1;
    }
}
