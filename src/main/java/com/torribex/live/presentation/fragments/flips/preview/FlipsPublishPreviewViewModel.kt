/*
 * Holds the preview state taken from navigation arguments: the video path and the start and end of
 * the trim in milliseconds. fileToPlay emits the video URI only once all three are set. videoCover
 * is filled by the fragment when a cover is chosen. Each navigation method builds its event from
 * the current state values at the moment it is called.
 */
package com.torribex.live.presentation.fragments.flips.preview

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.stories2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import app.flips3.PublishPreviewFragmentArgs

@HiltViewModel
class FlipsPublishPreviewViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    private val args = PublishPreviewFragmentArgs.fromSavedStateHandle(savedStateHandle)

    /**
     * "" and -1 mean unset. For example, video "a.mp4" with start 0 and end -1 gives null, and
     * filterNotNull drops it.
     */
    private val videoPath = MutableStateFlow("")
    private val startMs = MutableStateFlow(-1L)
    private val endMs = MutableStateFlow(-1L)

    val fileToPlay = combine(videoPath, startMs, endMs) { video, start, end ->
        if (video.isEmpty() || start == -1L || end == -1L) null else Uri.parse(video)
    }.filterNotNull()

    private val coverPath = MutableStateFlow("")

    private val _navigation = MutableSharedFlow<Navigation>()
    val navigation = _navigation.asSharedFlow()

    val videoCover = MutableStateFlow<Uri?>(null)

    init {
        // The three values are set separately. combine only produces a URI once it sees the last
        // of them, so the order does not matter.
        emitScoped(videoPath, args.video)
        emitScoped(startMs, args.startMs)
        emitScoped(endMs, args.endMs)
    }

    fun back() {
        emitScoped(_navigation, Navigation.Back)
    }

    fun toChooseCover() {
        // Parses the path as it stands at the moment of the call.
        emitScoped(_navigation, Navigation.ToChooseCover(Uri.parse(videoPath.value)))
    }

    fun next() {
        // The cover is whatever the fragment stored last, or null if none was chosen. The trim
        // bounds are passed as they came from the arguments.
        emitScoped(_navigation, Navigation.Next(Uri.parse(videoPath.value), videoCover.value, startMs.value, endMs.value))
    }

    sealed interface Navigation {

        class ToChooseCover(video: Uri?): Navigation {

            val video: Uri? = video
        }

        class Next(video: Uri?, videoCover: Uri?, val startMs: Long, val endMs: Long): Navigation {

            val video: Uri? = video
            val videoCover: Uri? = videoCover
        }

        object Back : Navigation
    }
}
