/*
 * PointF subclass that only adds a static int constant equal to 0.
 */
package app.gesture;

import android.graphics.PointF;

public final class ZeroPoint extends PointF {

    public static final int ZERO_FLAG;

    static {
        ZERO_FLAG = 0;
    }
}
