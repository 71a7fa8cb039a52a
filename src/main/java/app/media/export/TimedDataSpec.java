/*
 * Pairs a data spec with a start time in microseconds. Ordering compares start times only, so two
 * specs that start together compare as equal.
 */
package app.media.export;

import androidx.media3.common.util.Util;

import androidx.media3.datasource.DataSpec;

public final class TimedDataSpec implements Comparable {
    public final long startTimeUs;
    public final DataSpec dataSpec;

    public TimedDataSpec(long startTimeUs, DataSpec dataSpec) {
        this.startTimeUs = startTimeUs;
        this.dataSpec = dataSpec;
    }

    @Override
    public final int compareTo(Object timedDataSpec) {
        long otherStartTimeUs = ((TimedDataSpec) timedDataSpec).startTimeUs;
        int version = Util.SDK_INT;
        long startTimeUs = this.startTimeUs;
        // Explicit comparisons avoid the overflow that subtracting long values could cause; for
        // example, 7000 against 5000 gives 1.
        return startTimeUs < otherStartTimeUs ? -1 : startTimeUs == otherStartTimeUs ? 0 : 1;
    }
}
