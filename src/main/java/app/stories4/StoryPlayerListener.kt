/*
 * Player listener for one story page: it ties playback to the page's EvvoDorViewHolder, starting,
 * resuming or pausing the progress view, sizing the current progress bar and the transition timer
 * once the media is ready, and moving to the next story when playback ends. Errors and endings
 * release the holder's player.
 */
package app.stories4

import android.view.View
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.stories3.EvvoDorViewHolder
import com.torribex.live.domain.models.events.EventType
import story.adapter.holder.PlayerHolder

class StoryPlayerListener(private val presenter: PlayerHolder) : Player.Listener {

    /** Set while the holder's page plays on the shared player (EvvoDorViewHolder.showStory). */
    var active = false

    /**
     * True until playback first starts; later starts resume the progress instead of starting it,
     * and nothing here sets it back.
     */
    private var firstPlay = true

    override fun onPlayerError(error: PlaybackException) {
        // An error releases the player but does not call next.
        presenter.release()
        error.printStackTrace()
    }

    /**
     * Every cast below assumes the listener's holder is a EvvoDorViewHolder; any other holder
     * throws ClassCastException.
     */
    override fun onIsPlayingChanged(playWhenReady: Boolean) {
        if (playWhenReady){
            // The first start begins the progress at the pager's current item and the player's
            // position, 0 when the holder has no player.
            if (firstPlay){
                (presenter.listener.holder as EvvoDorViewHolder).getProgressView().startProgress(
                    (presenter.listener.holder as EvvoDorViewHolder).getPager().currentItem,
                    (presenter.listener.holder as EvvoDorViewHolder).exoPlayer?.currentPosition ?: 0
                )
                firstPlay = false
            } else {
                (presenter.listener.holder as EvvoDorViewHolder).getProgressView().resumeCurrent()
            }
        } else {
            (presenter.listener.holder as EvvoDorViewHolder).getProgressView().pauseCurrent()
        }
    }

    override fun onRenderedFirstFrame() {
        // Hides the overlay image once the first video frame is on screen.
        presenter.overlayImage.visibility = View.GONE
    }

    override fun onPlaybackStateChanged(state: Int) {
        // Playback states other than ready and ended are ignored.
        when (state) {
            ExoPlayer.STATE_READY -> {
                // The current page's bar gets this duration, 0 without a player, and the timer
                // fires at 90% of it: a 10000 ms clip gives 9000 ms; restart applies the new
                // timeout.
                val duration = presenter.getPlayerView().player?.duration ?: 0L
                (presenter.listener.holder as EvvoDorViewHolder).getProgressView().progressBars[(presenter.listener.holder as EvvoDorViewHolder).getPager().currentItem].setDuration(
                    duration
                )
                (presenter.listener.holder as EvvoDorViewHolder).transitionTimer.timeoutMillis =
                    (duration * 0.9).toLong()
                (presenter.listener.holder as EvvoDorViewHolder).transitionTimer.restart()
            }
            ExoPlayer.STATE_ENDED -> {
                // The finished clip is released, the hold event is tracked with the two uuids,
                // then next moves on.
                presenter.release()
                (presenter.listener.holder as EvvoDorViewHolder).storyTracker.trackEventWithParam(
                    EventType.STORY_HOLD_MORE,
                    (presenter.listener.holder as EvvoDorViewHolder).getEvvoDorUuid2(),
                    (presenter.listener.holder as EvvoDorViewHolder).getStoryUuid2()
                )
                (presenter.listener.holder as EvvoDorViewHolder).next()
            }
        }
    }
}
