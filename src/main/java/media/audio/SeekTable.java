/*
 * SeekMap over parallel arrays of times and byte positions. It is seekable only if the table has
 * entries. getSeekPoints finds the last entry at or before the requested time and pairs it with
 * the following entry unless the match is exact or is the last entry. For example, with times
 * {1000, 2000} and positions {10, 20}, the stored arrays become {0, 1000, 2000} and {0, 10, 20}. A
 * query for 1500 returns (1000, 10) and (2000, 20); a query for 3000 returns (2000, 20) twice.
 */
package media.audio;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

/**
 * A {@link SeekMap} implementation backed by a seek table.
 */
public final class SeekTable implements SeekMap {

    public final long[] timesUs;
    public final long[] positions;
    public final long durationUs;
    public final boolean hasEntries;

    public SeekTable(long durationUs, long[] positions, long[] timesUs) {
        // Mismatched lengths throw IllegalArgumentException.
        Assertions.checkArgument(positions.length == timesUs.length);
        int length = timesUs.length;
        hasEntries = length > 0;
        // The extra entry guarantees that any time before the first listed entry has an entry at
        // or before it. A table that already starts at 0 or earlier is kept as is.
        if (hasEntries && timesUs[0] > 0) {
            // Prepend a zero entry at index 0.
            this.positions = new long[length + 1];
            this.timesUs = new long[length + 1];
            System.arraycopy(positions, 0, this.positions, 1, length);
            System.arraycopy(timesUs, 0, this.timesUs, 1, length);
        } else {
            // Here the caller's arrays are stored directly, so later changes to them show through.
            this.positions = positions;
            this.timesUs = timesUs;
        }
        this.durationUs = durationUs;
    }

    @Override
    public boolean isSeekable() {
        return hasEntries;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        if (!hasEntries) {
            // An empty table can only seek to the start.
            return new SeekMap.SeekPoints(SeekPoint.START, SeekPoint.START);
        }
        // Inclusive and stay-in-bounds flags mean an exact match returns its own index and a time
        // below every entry returns index 0.
        int targetIndex = Util.binarySearchFloor(timesUs, timeUs, true, true);
        SeekPoint seekPoint = new SeekPoint(timesUs[targetIndex], positions[targetIndex]);
        // A second, distinct point is offered only when the time falls strictly between two
        // entries.
        if (timesUs[targetIndex] != timeUs && targetIndex != timesUs.length - 1) {
            SeekPoint nextSeekPoint = new SeekPoint(timesUs[targetIndex + 1], positions[targetIndex + 1]);
            return new SeekMap.SeekPoints(seekPoint, nextSeekPoint);
        } else {
            return new SeekMap.SeekPoints(seekPoint, seekPoint);
        }
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

}
