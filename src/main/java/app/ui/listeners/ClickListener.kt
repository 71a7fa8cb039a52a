package app.ui.listeners

import app.stories3.MineStoriesViewHolder
import com.skydoves.balloon.Balloon
import android.view.View
import android.widget.CheckBox
import app.audio.ui.PlayableWaveView
import app.holders.PhotoContentItem
import app.videocover.VideoCoverAdapter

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
            // A tile of the video cover chooser, handed to its listener.
            6 -> (owner as VideoCoverAdapter).listener.onItemClick(arg as PhotoContentItem)
            // The own story's menu: its delete button closes the menu and reports the shown media.
            1 -> {
                (arg as Balloon).dismiss()
                (owner as MineStoriesViewHolder).listener.onMenuItemClick(owner.currentStoryMedia)
            }
        }
    }
}
