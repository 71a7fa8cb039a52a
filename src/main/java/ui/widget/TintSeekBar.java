/*
 * Seek bar that keeps a PlaybackController helper holding an extra drawable. The view passes
 * drawable-state changes and state jumps on to that drawable. It draws the helper's tick marks
 * after the normal seek bar drawing.
 */
package ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class TintSeekBar extends SeekBar {

    public final PlaybackController helper;

    public TintSeekBar(Context context, AttributeSet attrs) {
         super(context, attrs, 2130969718);
    SyncLocks.checkViewContext(this, getContext());
    helper = new PlaybackController(this);
    helper.init(attrs, 2130969718);

    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();

        Drawable drawable = helper.drawable;
        // Only a stateful drawable gets the view's state. The view is invalidated only when
        // setState reports a change, so unchanged states cause no redraw.
        if (drawable != null && drawable.isStateful()) {
            if (drawable.setState(helper.view.getDrawableState())) {
                helper.view.invalidateDrawable(drawable);
            }
        }
    }

    @Override
    public final void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();

        Drawable drawable = helper.drawable;
        // With no helper drawable there is nothing to jump, but the base class jump above has
        // still run.
        if (drawable != null) {
            drawable.jumpToCurrentState();
        }
    }


    @Override
    public synchronized void onDraw(Canvas canvas) {
        // super draws first, so the tick marks are painted on top of what it drew.
        super.onDraw(canvas);
        helper.drawTickMarks(canvas);
    }


}
