/*
 * Polls the host's player once a second inside a coroutine until the scope is cancelled. Each pass
 * updates the remaining-time label and fires the seen event only while playbackPending is false.
 */
package app.comment.holder

import app.feed.post.VideoItemViewHolder
import com.torribex.live.domain.models.events.EventType
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class VideoProgressTracker(
   private val host: VideoItemViewHolder,
   private val postUuid: String,
) {

    // Shows the remaining time every second and reports the video as seen once half of it has played.
    suspend fun CoroutineScope.track() {
        while (isActive) {
            // Skips the update when no player is attached but keeps looping.
            host.player?.let { player ->
                val timeNowMills = player.currentPosition
                // Gives the remaining time; for example, duration 60000 at position 20000 leaves
                // 40000 ms, which is formatted as a Date.
                val current = player.duration - timeNowMills
                host.timeDurationText?.text = host.timeFormat.format(Date(current))

                when {
                    // Fires once remaining time is at most half the duration, e.g. 30000 of 60000,
                    // then sets playbackPending so it does not repeat.
                    !host.playbackPending and
                            (current <= player.duration.div(2)) -> {
                        host.playbackPending = true
                        host.postEventsHandler.trackEvent(EventType.POST_VIDEO_SEEN, postUuid)
                    }
                    else -> Unit
                }
            }
            delay(1000)
        }
    }
}
