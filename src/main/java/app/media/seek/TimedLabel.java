package app.media.seek;

/**
 * A label with a start and an end time.
 */
public final class TimedLabel {

    /**
     * The label text
     */
    public final String label;
    /**
     * The start time
     */
    public final long startTime;

    /**
     * The end time
     */
    public final long endTime;

    /**
     * Creates a new labeled time segment.
     *
     * @param start The start time
     * @param end   The end time
     * @param label The label text
     */
    public TimedLabel(long start, long end, String label) {
        // Parameters arrive as start, end, label, unlike the field order. Nothing checks that
        // start precedes end.
        this.label = label;
        this.startTime = start;
        this.endTime = end;
    }
}
