package app.settings3

import app.chat.audio.PlaybackCallback
import app.chat.audio2.MediaItem
import com.torribex.live.presentation.fragments.comments.BaseCommentsFragment

/**
 * The comments screens' audio rows' playback listener: the merged DelegatingAdapter's
 * PlaybackCallback role (its target a BaseCommentsFragment), on the screen's shared player.
 */
class CommentsPlaybackListener(private val target: BaseCommentsFragment<*, *>) : PlaybackCallback {

    override fun onProgress(progress: Float) {
        target.audioRecordHelper.seekTo(progress)
    }

    /** With the flag set, the item pauses when it is the current one and plays otherwise; else playback pauses. */
    override fun onStateChanged(item: MediaItem, shouldResetProgress: Boolean) {
        val player = target.audioRecordHelper
        if (shouldResetProgress) {
            if (player.isCurrent(item.itemId)) player.pause() else player.play(item)
        } else {
            player.pause()
        }
    }
}
