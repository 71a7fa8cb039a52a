/*
 * Rating bar that hands itself to a CursorLoadContinuation helper, which is initialised with the
 * same attributes and default style as the view. When the helper holds a bitmap, onMeasure widens
 * the bar to that bitmap's width times the star count and keeps the measured height.
 */
package ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.RatingBar;

public final class TintRatingBar extends RatingBar {
    public final CursorLoadContinuation helper;

    public TintRatingBar(Context ctx, AttributeSet attrs) {
        super(ctx, attrs, 2130969666);
        SyncLocks.checkViewContext(this, getContext());
        helper = new CursorLoadContinuation(this);
        helper.init(attrs, 2130969666);
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Bitmap sampleTile = (Bitmap) helper.bitmap;
        if (sampleTile != null) {
            // For example, a 24-pixel-wide tile with 5 stars asks for 120 pixels, which is then
            // resolved against widthMeasureSpec.
            setMeasuredDimension(
                resolveSizeAndState(sampleTile.getWidth() * getNumStars(),
                    widthMeasureSpec, 0), getMeasuredHeight());
        }
    }
}
