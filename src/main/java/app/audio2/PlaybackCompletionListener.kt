/*
 * Resets playback when a file finishes, choosing by mode what target is.
 */
package app.audio2

import android.media.MediaPlayer
import app.chat.audio2.AudioPlayerState
import com.torribex.live.presentation.views.audio.wave.NewPostAudioRecordView

class PlaybackCompletionListener(
    private val player: MediaPlayer,
    private val target: Any,
    private val mode: Int
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        when (this.mode) {
            // target is the new-post record view
            0 -> {
                val recordView = this.target as NewPostAudioRecordView
                // Rewinding to the start shows the full duration on the timer and unchecks play,
                // so the next press plays from the beginning.
                player.pause()
                player.seekTo(0)
                recordView.seekBarProgress = 0.0f
                recordView.timerTime = player.duration.toLong()
                recordView.setPlayChecked(false)
                return
            }

            // target is the list audio player
            else -> {
                val audioPlayer = this.target as AudioRecordPlayer
                player.pause()
                // Stops the timer the same way AudioRecordPlayer.pause() does.
                audioPlayer.currentTimer?.run {
                    if (!ready) {
                        timer?.cancel()
                    }
                    ready = true
                }
                val audioPlayerPlayer = audioPlayer.player
                val duration = audioPlayerPlayer.duration.toLong()
                // Unlike the ON_STOP reset, the fourth flag is set here.
                audioPlayer.notifyState(AudioPlayerState(false, 0.0f, duration, true, null))
                audioPlayerPlayer.seekTo(0)
                return
            }
        }
    }
}
