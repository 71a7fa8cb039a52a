/*
 * Holds the state of the flips creation screen: the video path from the navigation arguments, the
 * playback position that the fragment writes, and the video duration read once at construction.
 * back() and next() emit navigation events on a shared flow, and the fragment collects them to
 * navigate. next() builds the segment from the current position to the full duration.
 */
package com.torribex.live.presentation.fragments.flips.creation

import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.stories2.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.media.ThumbnailGenerator
import app.upload2.MediaStorage
import app.data.dao.MediaCacheTask
import app.flips.FlipsDestination as Navigation
import app.flips.FlipsDone
import app.flips.VideoSegment

class CreateFlipsViewModel(
    savedStateHandle: SavedStateHandle,
    task: MediaCacheTask,
    val videoProvider: ThumbnailGenerator,
    editor: MediaStorage
) : BaseViewModel() {

    val videoPath: String = CreateFlipsFragmentArgs.fromSavedStateHandle(savedStateHandle).video

    /**
     * With no replay, an event emitted while nobody collects is dropped and is not delivered
     * later.
     */
    private val eventChannel = MutableSharedFlow<Navigation>()
    val eventFlow = eventChannel.asSharedFlow()

    private val videoProgressChannel = MutableSharedFlow<Long>(replay = 1)

    val playbackPosition = MutableStateFlow(0L)
    /**
     * Read synchronously while the view model is constructed; it is -1 when the duration key is
     * absent, and that value then becomes next()'s endMs.
     */
    val videoDuration: MutableStateFlow<Long> = run {
        val uri = Uri.parse(videoPath)
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(videoProvider.context, uri)
        val durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        val duration = if (durationText != null) durationText.toLong() else -1L
        retriever.release()
        MutableStateFlow(duration)
    }

    /** Closes the screen (the merged OtherProfileActionRef's kind 17). */
    fun back() {
        emitScoped(eventChannel, FlipsDone)
    }

    /**
     * Opens the publish preview with the segment from the playback position, read at the tap, to
     * the end of the video (the merged OtherProfileActionRef's kind 18): position 3000 of 15000
     * gives 3000..15000.
     */
    fun next() {
        emitScoped(
            eventChannel,
            VideoSegment(
                startMs = playbackPosition.value,
                endMs = videoDuration.value,
                video = videoPath,
            ),
        )
    }
}
