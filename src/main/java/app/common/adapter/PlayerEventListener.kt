package app.common.adapter

import android.view.View
import android.widget.Toast
import androidx.media3.common.Player
import androidx.media3.common.PlaybackException as ExoPlaybackException
import app.common.binding.StopableTimer
import app.common.binding.viewContext
import androidx.media3.common.Player.Listener as StepListener
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class PlayerEventListener(
    val f: VideoPostViewHolder,
) : StepListener {

    /**
     * While this is true, the next switch into playing restarts hideTimer instead of resuming it.
     * play sets it back to true for each new playback.
     */
    var autoPlayPending: Boolean = true

    private var shownError: ExoPlaybackException? = null

    /**
     * A null error is ignored. Each error's message is shown once as a short toast, by whichever callback sees it first.
     */
    override fun onPlayerErrorChanged(p0: ExoPlaybackException?) {
        if (p0 != null && p0 !== shownError) {
            shownError = p0
            Toast.makeText(
                f.viewContext(),
                p0.message,
                Toast.LENGTH_SHORT,
            ).show()
        }
    }

    override fun onPlayerError(p0: ExoPlaybackException) {
        if (p0 === shownError) return
        shownError = p0
        Toast.makeText(
            f.viewContext(),
            p0.message,
            Toast.LENGTH_SHORT,
        ).show()
    }

    override fun onPlaybackStateChanged(
        state: Int,
    ) {

        if (state == Player.STATE_READY) {

            val exoPlayer = f.exoPlayer
            // With no player, the duration counts as 0, so the timer runs 2000 ms and the slider
            // stays hidden.
            val freight = exoPlayer?.getDuration() ?: 0L

            // Each READY replaces the timer. It runs for the duration plus 2 s, so a 12000 ms
            // video gets a 14000 ms timer.
            f.hideTimer = StopableTimer(
                freight + 2000L,

                PlayerResetAction(
                    f,
                    0
                ),
            )
            // Lets the seen event fire again for this playback.
            f.seenReported = false

            // Videos shorter than 15 seconds hide the progress slider.
            f.getProgressSlider().setVisibility(
                if (
                    freight < 15L.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
                ) View.INVISIBLE else View.VISIBLE
            )
            f.getProgressSlider().setValue(0f)

            // The slider range is 0 to the duration in milliseconds, matching the position values.
            f.getProgressSlider().setValueTo(freight.toFloat())
        }
    }

    override fun onRenderedFirstFrame() {
        f.getThumbnailView().setVisibility(View.GONE)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {

            if (autoPlayPending) {
                autoPlayPending = false
                f.hideTimer?.restart()
            } else {

                f.hideTimer?.eventFlow?.value = StopableTimer.Event.Restart
            }
        } else {
            f.hideTimer?.eventFlow?.value = StopableTimer.Event.Stop
        }
    }

}
