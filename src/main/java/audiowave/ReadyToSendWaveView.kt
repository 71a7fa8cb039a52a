package audiowave

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import app.audio.ui.WaveTimerView

/**
 * The wave row of a recorded sample that waits to be sent: the timer and seek bar of
 * WaveTimerView with a delete button (btnDelete) before them, as PlayableWaveView has its play
 * button. The subclass adds the views in its order.
 */
abstract class ReadyToSendWaveView(
    context: Context,
    attrs: AttributeSet,
) : WaveTimerView(context, attrs) {

    val btnDelete: ImageView = ImageView(context).apply {
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER_VERTICAL
        }
    }

    private var onDeleteClicked: (() -> Unit)? = null

    init {
        btnDelete.setOnClickListener { onDeleteClicked?.invoke() }
    }

    fun setDrawableDelete(drawable: Drawable?) {
        btnDelete.setImageDrawable(drawable)
    }

    fun setDrawableDeleteTint(tint: ColorStateList?) {
        btnDelete.imageTintList = tint
    }

    /** Run on a click on the delete button (read on every click). */
    fun setOnDeleteClicked(listener: (() -> Unit)?) {
        onDeleteClicked = listener
    }
}
