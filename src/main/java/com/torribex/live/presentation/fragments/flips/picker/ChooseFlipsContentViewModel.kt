/*
 * Backs the video picker with an album list, a paged stream of video items for the selected album,
 * and one-shot navigation events. Album previews are loaded once at construction and replayed to
 * new collectors. Each change of selectedAlbumId cancels the previous pager and starts one for the
 * new album. Each PagingData it emits is mapped to grid items and stored in pagingState, which
 * contentFiles caches in viewModelScope. A VideoSelectedEvent arriving on fileEvents becomes a
 * ToTrim navigation.
 */
package com.torribex.live.presentation.fragments.flips.picker

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.stories2.BaseViewModel
import app.adapters.DiffItem
import com.torribex.live.domain.models.ContentType
import dagger.hilt.android.lifecycle.HiltViewModel
import app.media3.MultiRoleDelegate
import app.media4.MediaStoreAlbumItem
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.media.ThumbnailGenerator
import androidx.paging.map
import flips.picker.ContentItemCastCoroutine
import flips.picker.PickerEvent
import flips.picker.VideoSelectedEvent
import flips.picker.VideoToContentItemCoroutine
import flips.picker.VisualMediaToVideoCoroutine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class ChooseFlipsContentViewModel @Inject constructor(
    private val delegate: MultiRoleDelegate,
    videoProvider: ThumbnailGenerator
) : BaseViewModel() {

    /**
     * 0 is the initial id and the value selectAlbum(null) restores, so the first pager is
     * requested with album id 0.
     */
    private val selectedAlbumId = MutableStateFlow(0L)
    /**
     * Starts empty, so the grid shows no items until the first pager emits.
     */
    private val pagingState = MutableStateFlow(PagingData.empty<DiffItem>())

    /**
     * cachedIn keeps loaded pages in viewModelScope, so a recreated view collects them again
     * without reloading.
     */
    val contentFiles = pagingState.cachedIn(viewModelScope)

    /**
     * replay = 1 lets a view created later, for example after rotation, still receive the last
     * album list.
     */
    private val _albums = MutableSharedFlow<List<MediaStoreAlbumItem>>(replay = 1)
    val albums = _albums.asSharedFlow()

    /**
     * replay = 1: a collector that subscribes after an emission still receives the last request.
     */
    private val _takeVideo = MutableSharedFlow<Unit>(replay = 1)
    val takeVideo = _takeVideo.asSharedFlow()

    /**
     * No replay: an event emitted while no view is collecting is dropped, and it does not fire
     * again after recreation.
     */
    private val _navigation = MutableSharedFlow<Navigation>()
    val navigation = _navigation.asSharedFlow()

    /**
     * The picker's results (FlipsPickerListener): a video picked in the grid or recorded goes on to
     * be trimmed.
     */
    val fileEvents = MutableSharedFlow<PickerEvent>()

    init {
        val albums = delegate.delegate.loadAlbumPreviews(ContentType.Video).map { MediaStoreAlbumItem(it) }
        emitScoped(_albums, albums)

        // flatMapLatest cancels the previous album's pager when the id changes. Each item then
        // passes through three mappers in order: media to video, video to content item, then a
        // cast to DiffItem.
        selectedAlbumId
            .flatMapLatest { albumId -> delegate.delegate.getMediaPager(albumId, ContentType.Video) }
            .map { it.map(VisualMediaToVideoCoroutine()).map(VideoToContentItemCoroutine()).map(ContentItemCastCoroutine()) }
            .onEach { pagingState.value = it }
            .launchIn(viewModelScope)

        // The duration is not known here: the creation screen reads it from the video.
        fileEvents.filterIsInstance<VideoSelectedEvent>()
            .onEach { _navigation.emit(Navigation.ToTrim(it.video, -1L)) }
            .launchIn(viewModelScope)
    }

    fun selectAlbum(album: MediaStoreAlbumItem?) {
        // A null album, meaning nothing is selected, maps to id 0.
        selectedAlbumId.value = album?.id ?: 0L
    }

    fun back() {
        emitScoped(_navigation, Navigation.Back)
    }

    fun toVideoRecorder() {
        emitScoped(_navigation, Navigation.ToVideoRecorder)
    }

    sealed interface Navigation {
        object Back : Navigation
        object ChooseVideo : Navigation
        object ToVideoRecorder : Navigation
        class ToTrim(
            val file: String,
            val duration: Long
        ) : Navigation
    }
}
