/*
 * Holds the paints and gradient stops for drawing a shadow and derives its colors from one base
 * color. The color arrays and stop positions are static, so every instance shares them and can
 * overwrite them.
 */
package shadow;

import androidx.core.graphics.ColorUtils;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowDrawer {

    public static final int[] threeStopColors = new int[3];
    public static final float[] threeStopPositions = new float[]{0.0f, 0.5f, 1.0f};
    public static final int[] fourStopColors = new int[4];
    public static final float[] fourStopPositions = new float[]{0.0f, 0.0f, 0.5f, 1.0f};
    public final Path shadowPath = new Path();

    public final Paint clearPaint = new Paint();
    public final Paint ambientPaint = new Paint();
    public final Paint blurPaint;
    public final Paint spotPaint;

    public int ambientColor;
    public int penumbraColor;
    public int umbraColor;

    {
        // Runs after the field initializers above it, so ambientPaint already exists when
        // setShadowColor uses it.
        setShadowColor(Color.BLACK);
        clearPaint.setColor(Color.TRANSPARENT);

        blurPaint = new Paint(Paint.DITHER_FLAG);
        blurPaint.setStyle(Paint.Style.FILL);

        // Copies blurPaint's flags and fill style, so both start out identical.
        spotPaint = new Paint(blurPaint);
    }

    // Derives the three shadow tones from one base color by alpha (68, 20, 0).
    public final void setShadowColor(int shadowColor) {
        ambientColor = ColorUtils.setAlphaComponent(shadowColor, 68);
        penumbraColor = ColorUtils.setAlphaComponent(shadowColor, 20);
        umbraColor = ColorUtils.setAlphaComponent(shadowColor, 0);

        // Only the ambient tone is applied to a paint here; the other two are just stored.
        ambientPaint.setColor(ambientColor);
    }
}
