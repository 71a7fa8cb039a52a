package app.concurrency

import app.chat.audio2.AudioPlayerState
import app.chat.audio2.MediaItem
import app.flow.FlowCollectAction
import audiorecord.AudioRecordScreen
import audiorecord.AudioRecordUpdater
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn

/**
 * Binds a row's audio record view ([AudioRecordScreen.getView]) to the shared player
 * ([AudioRecordScreen.getScope]) for the row's audio [MediaItem].
 */
object CommentBindHelper {
    /** A message shown over a view for durationMs (MessagePopup). */
    fun create(context: android.content.Context, owner: androidx.lifecycle.LifecycleOwner, text: CharSequence, durationMs: Long) =
        MessagePopup(context, owner, text, durationMs)

    /** The feed's name for [create] (FeedToastSuspend). */
    @JvmStatic
    fun makeToast(context: android.content.Context, owner: androidx.lifecycle.LifecycleOwner, text: CharSequence, durationMs: Long) =
        create(context, owner, text, durationMs)

    /** The posts lists' name for [create] (ShowErrorToastCoroutine). */
    @JvmStatic
    fun make(context: android.content.Context, owner: androidx.lifecycle.LifecycleOwner, text: CharSequence, durationMs: Long) =
        create(context, owner, text, durationMs)

    /**
     * The view's controls: play starts the item (or resumes it when it is the current one), the
     * play box unchecked pauses, a seek moves the player; the timer starts at the item's duration.
     */
    @JvmStatic
    fun bindHeader(screen: AudioRecordScreen, item: MediaItem) {
        val view = screen.getView() ?: return
        // Rows built without the audio player (the flips rows) play no audio.
        val player: app.audio2.AudioRecordPlayer = screen.getScope() ?: return
        view.timerTime = item.duration
        view.onPlayClicked = { box ->
            if (box?.isChecked == true) {
                if (player.isCurrent(item.itemId)) player.resume() else player.play(item)
            } else {
                player.pause()
            }
        }
        view.onSeekProgressChanged = { progress -> if (player.isCurrent(item.itemId)) player.seekTo(progress) }
    }

    /** The audio comment rows' names for [bindHeader] and [bindFooter] (AudioCommentHolder, SubcommentAudioViewHolder). */
    @JvmStatic
    fun bindAudioRecord(screen: AudioRecordScreen, item: MediaItem) = bindHeader(screen, item)

    @JvmStatic
    fun bindPlaybackState(screen: AudioRecordScreen, item: MediaItem) = bindFooter(screen, item)

    @JvmStatic
    fun bindAudioView(screen: AudioRecordScreen, item: MediaItem) = bindHeader(screen, item)

    @JvmStatic
    fun bindAudioState(screen: AudioRecordScreen, item: MediaItem) = bindFooter(screen, item)

    /**
     * The item's player state (kept by the player under the item's id, where notifyState writes)
     * is collected into the view by AudioRecordUpdater while the row's scope lives.
     */
    @JvmStatic
    fun bindFooter(screen: AudioRecordScreen, item: MediaItem) {
        val state = (screen.getScope() ?: return).loadingTasks.getOrPut(item.itemId) {
            MutableStateFlow(AudioPlayerState(false, 0f, item.duration, false, null))
        }
        @Suppress("UNCHECKED_CAST")
        FlowCollectAction(state, AudioRecordUpdater(screen, null) as suspend (AudioPlayerState) -> Unit, 1)
            .launchIn(screen.getActions())
    }

    /**
     * A story media's URL for its preview (FeedStoryLoader): the server's URL, which [storage]
     * reads through its cache when played; a blank path gives null (no preview).
     */
    fun resolveUrl(urlPath: String, storage: androidx.media3.datasource.cache.CacheDataSource.Factory): String? =
        urlPath.ifBlank { null }

    /**
     * The post's video from [url] through the cache, set on [player] from [startPositionMs]
     * (VideoScrollListener prepares and starts it).
     */
    fun prepareMediaSource(
        player: androidx.media3.exoplayer.ExoPlayer,
        url: String,
        cacheDataSourceFactory: androidx.media3.datasource.cache.CacheDataSource.Factory,
        startPositionMs: Long
    ) {
        val source = androidx.media3.exoplayer.source.ProgressiveMediaSource.Factory(cacheDataSourceFactory)
            .createMediaSource(androidx.media3.common.MediaItem.fromUri(url))
        player.setMediaSource(source, startPositionMs)
    }
}
