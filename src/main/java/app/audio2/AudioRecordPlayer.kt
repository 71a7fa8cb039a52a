/*
 * Plays list audio items through one shared MediaPlayer, loading each item's file through
 * LoadAudioRecordViewModel. play() switches the current item and either emits a cached file or
 * starts a download, cancelling the pending one. The loader's events are collected into
 * PlayAudioFile. Per-item playback state is pushed through the flows in loadingTasks, keyed by
 * itemId, and only the current item's flow is updated. Lifecycle events reset everything on
 * ON_STOP and release the player on ON_DESTROY.
 */
package app.audio2

import android.media.AudioAttributes
import android.media.MediaPlayer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.chat.audio2.AudioPlayerState
import app.chat.audio2.MediaItem
import app.flow.FlowCollectAction
import app.loading.AudioLoadTask
import renravia.LoadAudioRecordCoroutine
import app.common.binding.CountdownTimerBase
import com.torribex.live.presentation.viewmodels.renravia.LoadAudioRecordViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import java.io.File

class AudioRecordPlayer(
    val loader: LoadAudioRecordViewModel,
    lifecycleOwner: LifecycleCoroutineScope
) : LifecycleEventObserver {

    @JvmField val player = MediaPlayer()

    @JvmField var currentItem: MediaItem? = null
    @JvmField var currentTimer: CountdownTimerBase? = null

    /**
     * Maps itemId to that item's state flow; notifyState updates only ids present here, so an item
     * with no entry gets no updates.
     */
    @JvmField val loadingTasks = mutableMapOf<String, MutableStateFlow<AudioPlayerState>>()

    init {
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .build()
        player.setAudioAttributes(audioAttributes)

        // Files loaded by the view model, whether cached or downloaded, arrive here and are played
        // by PlayAudioFile.
        FlowCollectAction(
            loader.events as kotlinx.coroutines.flow.Flow<File?>,
            PlayAudioFile(this, null) as suspend (File?) -> Unit,
            1
        ).launchIn(lifecycleOwner)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

        if (event == Lifecycle.Event.ON_STOP) {
            // The current item gets an idle state that keeps its duration (0 when there is none)
            // before it is cleared, and the player returns to idle through reset().
            val duration = currentItem?.duration ?: 0L
            notifyState(AudioPlayerState(false, 0.0f, duration, false, null))

            this.currentItem = null

            currentTimer?.run {
                timer?.cancel()
                remaining = 0L
            }
            currentTimer = null

            player.reset()
        }

        if (event == Lifecycle.Event.ON_DESTROY) {
            player.release()
        }

    }

    fun isCurrent(itemId: String) = currentItem?.itemId == itemId

    fun pause() {
        player.pause()
        // The timer is cancelled only while ready is false and ready is then set, so a second
        // pause skips the cancel.
        currentTimer?.run {
            if (!ready) {
                timer?.cancel()
            }
            ready = true
        }
    }

    fun seekTo(f: Float) {
        // f is a percentage of the duration: with 60000 ms and f = 25, the seek goes to 15000 ms.
        val seek = player.duration * (f / 100f)
        player.seekTo(seek.toInt())
    }

    fun play(item: MediaItem) {

        // Playing the item that is already current does nothing here, so it neither restarts nor
        // reloads.
        if (item.itemId != currentItem?.itemId) {

            currentTimer?.run {
                timer?.cancel()
                remaining = 0L
            }
            currentTimer = null

            // sent to the previously current item before switching
            notifyState(AudioPlayerState(false, 0.0f, currentItem?.duration ?: 0L, false, null))

            currentItem = item

            val url = item.url
            // An item with a null url still becomes current, but nothing is loaded for it.
            if (url != null) {
                // A cached file skips the download and goes straight into the loader's event
                // stream.
                val file = loader.recordCache[url]
                if (file != null) {
                    loader.mutableEvents.tryEmit(file)
                } else {
                    val queue = loader.pendingRecords
                    // only one download at a time: cancel the pending one
                    val previous = queue.poll()
                    if (previous != null) {
                        previous.job.cancel(null)
                    }
                    val separator = File.separator
                    // The file name is the last path segment of the url: ".../a/b.m4a" gives
                    // "b.m4a".
                    val fileName = url.substringAfterLast(separator)
                    val job = loader.viewModelScope.launch(
                        block = LoadAudioRecordCoroutine(loader, url, fileName)
                    )
                    queue.add(AudioLoadTask(url, fileName, job))
                }
            }

        }

    }

    fun resume() {
        // Only a current (paused) item is resumed: an idle player has no source to start.
        if (currentItem == null) return
        player.start()
        currentTimer?.start()
    }

    fun notifyState(state: AudioPlayerState) {
        // With no current item the state is dropped.
        val item = currentItem
        if (item != null) {
            loadingTasks[item.itemId]?.value = state
        }
    }

}
