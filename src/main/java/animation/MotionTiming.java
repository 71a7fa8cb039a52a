package animation;

import android.animation.TimeInterpolator;

import java.util.Objects;

/**
 * The timing of one animated property of a {@link MotionSpec}: start delay, duration, interpolator
 * and repetition, as read from the property's animator. Two timings are equal when all five match,
 * so two specs built from the same animators are equal.
 */
public final class MotionTiming {
    public long delay;
    public long duration;
    public TimeInterpolator interpolator;
    public int repeatCount;
    public int repeatMode;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MotionTiming)) {
            return false;
        }
        MotionTiming that = (MotionTiming) other;
        return delay == that.delay && duration == that.duration && repeatCount == that.repeatCount
                && repeatMode == that.repeatMode && Objects.equals(interpolator, that.interpolator);
    }

    @Override
    public int hashCode() {
        return Objects.hash(delay, duration, interpolator, repeatCount, repeatMode);
    }
}
