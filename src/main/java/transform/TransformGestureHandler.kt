package transform

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.torribex.live.presentation.viewmodels.content.story.models.SourceContext

/**
 * Moves a layer of a story page with one finger and keeps its transform in a [SourceContext]:
 * [onDrag] is told true while the layer is dragged and false when it is let go, [onTransform]
 * follows each change of the transform, and a tap without a drag calls [onClick].
 */
class TransformGestureHandler(
    private val view: View,
    private val onTransform: () -> Unit = {},
    private val onDrag: (Boolean) -> Unit = {},
    private val onClick: () -> Unit = {}
) {

    /** Only told whether the layer is dragged, as the story video editor's pictures are. */
    constructor(view: View, onMove: (Boolean) -> Unit) : this(view, {}, onMove, {})

    /** The story video editor's name for [attach]. */
    fun bind(context: SourceContext) = attach(context)

    /** Shows the view with the stored transform and starts following its touches. */
    @SuppressLint("ClickableViewAccessibility")
    fun attach(context: SourceContext) {
        view.translationX = context.translationX
        view.translationY = context.translationY
        view.rotation = context.rotationDegree
        view.scaleX = context.scale
        view.scaleY = context.scale
        val touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
        var downX = 0f
        var downY = 0f
        var startX = 0f
        var startY = 0f
        var dragging = false
        view.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                    startX = context.translationX
                    startY = context.translationY
                    dragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downX
                    val dy = event.rawY - downY
                    if (!dragging && dx * dx + dy * dy > touchSlop * touchSlop) {
                        dragging = true
                    }
                    if (dragging) {
                        context.translationX = startX + dx
                        context.translationY = startY + dy
                        view.translationX = context.translationX
                        view.translationY = context.translationY
                        onTransform()
                        onDrag(true)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (dragging) {
                        onDrag(false)
                    } else if (event.actionMasked == MotionEvent.ACTION_UP) {
                        onClick()
                    }
                    dragging = false
                }
            }
            true
        }
    }
}
