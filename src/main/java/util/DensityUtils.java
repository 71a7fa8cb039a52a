package util;

import android.content.Context;

/** Converts density-independent pixels to pixels, rounding up. */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return (int) Math.ceil(context.getResources().getDisplayMetrics().density * dp);
    }
}
