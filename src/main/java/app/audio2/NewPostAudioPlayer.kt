/*
 * Plays back a recorded audio file in the new-post record view. prepare() loads a file into a
 * lazily created player, registers completion and seek handling, and builds the PreviewCountdown.
 * ON_DESTROY releases the player and stops the countdown.
 */
package app.audio2

import android.media.MediaPlayer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.recordview.SeekProgressListener
import com.torribex.live.presentation.views.audio.wave.NewPostAudioRecordView
import java.io.File

class AudioPlayerController : LifecycleEventObserver {

    var recordView: NewPostAudioRecordView? = null
    var countdown: PreviewCountdown? = null
    private val mediaPlayer: Lazy<MediaPlayer> = lazy(MediaPlayerFactory.DEFAULT)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // This creates the player if prepare() never ran, then releases it.
            getPlayer().release()
            countdown?.run {
                timer?.cancel()
                remaining = 0L
            }
        }
    }

    fun getPlayer(): MediaPlayer = mediaPlayer.value

    fun prepare(view: NewPostAudioRecordView, audioFile: File) {
        recordView = view
        val player = getPlayer()
        // reset() lets the same player take a new file each time prepare() is called; prepare() is
        // synchronous and throws if the file cannot be read.
        player.reset()
        player.setDataSource(audioFile.absolutePath)
        player.prepare()
        player.setOnCompletionListener(PlaybackCompletionListener(player, view, 0))
        val duration = getPlayer().duration.toLong()
        // tick interval: a thousandth of the duration, at least 50 ms
        val interval = maxOf(50L, duration / 1000)
        countdown = PreviewCountdown(interval, view, this, duration)
        recordView?.setOnSeekProgressChanged(SeekProgressListener(2, this))
    }

}
