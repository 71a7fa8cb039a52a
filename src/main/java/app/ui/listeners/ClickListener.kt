package app.ui.listeners

import android.view.View
import android.widget.CheckBox
import app.audio.ui.PlayableWaveView

/**
 * One click listener for several views; kind picks what a click does on owner with arg.
 * Kind 27: the play button of a PlayableWaveView, handed to its onPlayClicked.
 */
class ClickListener(
    private val owner: Any,
    private val kind: Int,
    private val arg: Any?,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            27 -> (owner as PlayableWaveView).onPlayClicked?.invoke(arg as CheckBox?)
        }
    }
}
