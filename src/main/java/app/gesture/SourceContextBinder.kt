/*
 * Prepares a view for one SourceContext. It attaches a ZoomRotateTouchListener built from the
 * click and interaction callbacks and a ContentLambda tied to the context. It sizes the view from
 * the context's width and height and writes the view's hit rectangle into the context. It then
 * schedules a DispatchTask to run once before the next draw.
 */
package app.gesture

import androidx.core.view.OneShotPreDrawListener
import android.graphics.Rect
import android.view.View
import app.content.DispatchTask
import app.content2.ContentLambda
import com.torribex.live.presentation.viewmodels.content.story.models.SourceContext

class SourceContextBinder(
    val view: View,
    val onUpdate: () -> Unit = UnitLambda0.ON_UPDATE,
    val onInteraction: (Boolean) -> Unit = BooleanUnitLambda.DEFAULT,
    val onClick: () -> Unit = UnitLambda0.ON_CLICK
) {

    fun bind(sourceContext: SourceContext) {

        val onTouch = ContentLambda(sourceContext, 2, this)

        val touchListener = ZoomRotateTouchListener(onClick, onInteraction, onTouch)

        view.apply {
            setOnTouchListener(touchListener)

            layoutParams.apply {
                width = sourceContext.width
                height = sourceContext.height
            }

            // The rectangle is created only when absent, so later binds reuse and overwrite the
            // same instance.
            if (sourceContext.actualRect == null) {
                sourceContext.actualRect = Rect()
            }
            // getHitRect reads the current layout in parent coordinates, so this rectangle still
            // reflects bounds from before the new width and height take effect.
            getHitRect(sourceContext.actualRect)

            requestLayout()
            // The listener fires once, before the next draw, and then removes itself, so the task
            // can see the layout that requestLayout asked for.
            OneShotPreDrawListener.add(view, DispatchTask(view, this@SourceContextBinder, sourceContext, 15))
        }
    }

}
