/*
 * Extends the timer-and-waveform row with a play toggle: a CheckBox whose default button is
 * removed, so the background drawable and tint set through the properties are all it shows, sized
 * as a square and wired to a shared ClickListener.
 */
package app.audio.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.CheckBox
import app.ui.listeners.ClickListener
import com.torribex.live.R

abstract class PlayableWaveView(
    context: Context,
    attrs: AttributeSet,
) : WaveTimerView(context, attrs) {

    val btnPlay: CheckBox

    var drawablePlay: Drawable? = null
        set(value) {
            field = value
            btnPlay.background = value
        }

    var drawablePlayTint: ColorStateList? = null
        set(value) {
            field = value
            btnPlay.backgroundTintList = value
        }

    var onPlayClicked: ((CheckBox?) -> Unit)? = null

    /**
     * Setting isChecked from code does not fire the click listener set in init.
     */
    fun setPlayChecked(checked: Boolean) {
        btnPlay.isChecked = checked
    }

    init {
        btnPlay = CheckBox(context).apply {
            setButtonDrawable(null)
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
                height = resources.getDimensionPixelSize(R.dimen.chat_audio_contacts_list_item_height)
                // Width copies the height just read from the dimension, making the button square.
                width = height
            }
            val padding = resources.getDimensionPixelSize(R.dimen.padding_no_extra_small)
            setPadding(padding, padding, padding, padding)
            setOnClickListener(ClickListener(this@PlayableWaveView, 27, this))
        }
    }
}
