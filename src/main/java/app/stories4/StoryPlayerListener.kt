package app.stories4

import android.view.View
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlayer
import app.stories3.EvvoDorViewHolder
import com.torribex.live.domain.models.events.EventType
import story.adapter.holder.PlayerHolder
import t0.O_2

class StoryPlayerListener(private val presenter: PlayerHolder) : O_2 {

    private var firstPlay = true

    override fun E(error: ExoPlaybackException) {
        presenter.release()
        error.printStackTrace()
    }

    /**
     * Every cast below assumes the listener's holder is a EvvoDorViewHolder; any other holder
     * throws ClassCastException.
     */
    override fun G(playWhenReady: Boolean) {
        if (playWhenReady){
            // Only the first play starts the progress bar at the current position; later plays
            // resume it.
            if (firstPlay){
                (presenter.listener.holder as EvvoDorViewHolder).progressView.startProgress(
                    (presenter.listener.holder as EvvoDorViewHolder).pager.currentItem,
                    (presenter.listener.holder as EvvoDorViewHolder).exoPlayer?.currentPosition ?: 0
                )
                firstPlay = false
            } else {
                (presenter.listener.holder as EvvoDorViewHolder).progressView.resumeCurrent()
            }
        } else {
            (presenter.listener.holder as EvvoDorViewHolder).progressView.pauseCurrent()
        }
    }

    override fun b() {
        presenter.overlayImage.value.visibility = View.GONE
    }

    override fun r(state: Int) {
        when (state) {
            ExoPlayer.STATE_READY -> {
                presenter.release()
                // The transition timer runs for 90% of the duration, e.g. 10000 ms gives 9000 ms;
                // with no player both are 0.
                val duration = presenter.playerView.player?.duration ?: 0L
                (presenter.listener.holder as EvvoDorViewHolder).progressView.progressBars[(presenter.listener.holder as EvvoDorViewHolder).pager.currentItem].setDuration(
                    duration
                )
                (presenter.listener.holder as EvvoDorViewHolder).transitionTimer.timeoutMillis =
                    (duration * 0.9).toLong()
                (presenter.listener.holder as EvvoDorViewHolder).transitionTimer.restart()
            }
            // The hold event is tracked before moving to the next story.
            ExoPlayer.STATE_ENDED -> {
                presenter.release()
                (presenter.listener.holder as EvvoDorViewHolder).storyTracker.trackEventWithParam(
                    EventType.STORY_HOLD_MORE,
                    (presenter.listener.holder as EvvoDorViewHolder).evvoDorUuid2,
                    (presenter.listener.holder as EvvoDorViewHolder).storyUuid2
                )
                (presenter.listener.holder as EvvoDorViewHolder).next()
            }
        }
    }
}
