/*
 * Feeds a paged media grid: for the current position and MediaFilterType it pages media from
 * dataSource.delegate, turns them into grid items and publishes them through data, while tracking
 * the selection, the selection mode and the loading flag. Two collectors started in init tie these
 * together. A change of media type clears the selection and publishes false as the new mode, and a
 * change of position or type swaps in a new pager. The selection lives in a plain list that helper
 * classes such as SelectionResetEmitter and SelectedUrisCollector can reach through items, since
 * they receive this view model.
 */
package app.media4

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.adapters.DiffItem
import app.holders.PhotoContentItem
import app.media3.MultiRoleDelegate
import app.stories2.BaseViewModel
import com.torribex.live.domain.models.ContentType
import com.torribex.live.domain.models.visualmedia.VisualMedia
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Subclasses supply computeItemCount; getMaxItemCount returns the same value unless overridden.
 */
@OptIn(ExperimentalCoroutinesApi::class)
abstract class BaseMediaViewModel(
    val dataSource: MultiRoleDelegate
) : BaseViewModel() {
    val enabled: Boolean = true
    open fun isEnabled() = enabled

    /**
     * applyPipeline returns these same objects for matching paths, so a change to one's
     * selectedNumber is also seen by rows already on screen.
     */
    private val state = mutableListOf<PhotoContentItem>()

    private val _events = MutableSharedFlow<PickerAction>()
    val events = _events.asSharedFlow()

    private val _mediaType = MutableStateFlow(MediaFilterType.PHOTO)
    val mediaType = _mediaType.asStateFlow()

    private val _position = MutableStateFlow(0L)

    private val _selectionMode = MutableStateFlow(false)
    val selectionMode = _selectionMode.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()

    private val _data = MutableStateFlow(PagingData.empty<DiffItem>())
    /**
     * cachedIn keeps the loaded pages in viewModelScope, so a collector that subscribes again gets
     * them without a fresh load.
     */
    val data = _data.cachedIn(viewModelScope)

    private val _selectedItems = MutableSharedFlow<MutableList<PhotoContentItem>>(replay = 1)
    val selectedItems = _selectedItems.asSharedFlow()

    private val _pages = MutableSharedFlow<Unit>(replay = 1)
    val pages = _pages.asSharedFlow()

    /**
     * Replays the last mode to late subscribers; both the media-type collector in init and
     * setEnabled emit here.
     */
    private val _onSelectionMode = MutableSharedFlow<Boolean>(replay = 1)
    val onSelectionMode = _onSelectionMode.asSharedFlow()

    open fun createPageFlow(
        position: Long,
        type: MediaFilterType
    ): Flow<PagingData<DiffItem>> {
        // Photos only: applyPipeline casts every item to VisualMedia.Image, so any other kind
        // would throw ClassCastException.
        val query = dataSource.delegate.getMediaPager(position, ContentType.Photo)
        return query
            .map { data -> applyPipeline(data) }
    }

    open fun getMaxItemCount(): Int = computeItemCount()

    abstract fun computeItemCount(): Int

    open fun reload() {
        // Because _pages replays one value, takePhotoFlow also fires for a subscriber that arrives
        // after the reload.
        viewModelScope.launch {
            _pages.emit(Unit)
        }
    }

    open fun applyPipeline(data: PagingData<VisualMedia>): PagingData<DiffItem> {
        return data
            .map { it as VisualMedia.Image }
            .map { photo ->
                // selected items are reused so their selection number survives a refresh
                state.firstOrNull { it.path == photo.path } ?: PhotoContentItem(photo.path, ContentType.Photo, selectionMode.value)
            }
            .map { it as DiffItem }
    }

    /**
     * Switches the selection mode, clears the current selection and returns the new mode.
     */
    fun resetSelection(selectionMode: Boolean): Boolean {
        // The mode is set first so that items built afterwards carry it. The old items are zeroed
        // before clear because pages already shown may still hold them.
        _selectionMode.value = selectionMode
        state.forEach {
            it.selectedNumber = 0
        }
        state.clear()
        _loading.value = false
        return _selectionMode.value
    }

    /**
     * This block must stay below the flows it uses, because initializers run in declaration order;
     * placed above _data or _onSelectionMode, it would read fields that are still null.
     */
    init {
        // StateFlow hands its current value to a new collector, so the initial PHOTO also triggers
        // a reset and publishes false.
        _mediaType
            .map { resetSelection(false) }
            .onEach { _onSelectionMode.emit(it) }
            .launchIn(viewModelScope)

        // At start this emits (0, PHOTO), so the photo pager loads at once. The empty page clears
        // the grid, and flatMapLatest cancels the previous pager's flow.
        combine(_position, _mediaType) { position, type -> position to type }
            .onEach { _data.value = PagingData.empty() }
            .flatMapLatest { (position, type) -> createPageFlow(position, type) }
            .onEach {
                _data.value = it
            }
            .launchIn(viewModelScope)
    }

    /** The selected items, in tap order (ToggleSelectionHandler, SelectedUrisCollector, UriAppender). */
    val items: MutableList<PhotoContentItem>
        get() = state

    val eventFlow: MutableSharedFlow<PickerAction>
        get() = _events

    val loadingState: MutableStateFlow<Boolean>
        get() = _loading

    /** True while the selection stays within computeItemCount (ToggleSelectionHandler). */
    val limitNotExceeded = MutableSharedFlow<Boolean>()

    val mediaTypeFlow: StateFlow<MediaFilterType>
        get() = mediaType

    val selectionModeFlow: SharedFlow<Boolean>
        get() = onSelectionMode

    val dataFlow: Flow<PagingData<DiffItem>>
        get() = data

    val loadingFlow: StateFlow<Boolean>
        get() = loading

    /** A reload in photo mode asks the picker for a new photo (the camera tile). */
    val takePhotoFlow: Flow<Boolean> = pages.map { true }

    /** A changed selection mode redraws the grid, whose items carry the mode. */
    val updateFlow: Flow<Boolean> = onSelectionMode.map { true }

    /** The names of the albums of the current media type. */
    val albumsFlow: Flow<List<String>> = _mediaType
        .map { type ->
            val contentType = if (type == MediaFilterType.VIDEO) ContentType.Video else ContentType.Photo
            dataSource.delegate.loadAlbumPreviews(contentType).map { it.name }
        }
        .flowOn(Dispatchers.IO)

    fun onContentTypeChanged(type: MediaFilterType) {
        _mediaType.value = type
    }

    fun setEnabled(isEnabled: Boolean) {
        viewModelScope.launch {
            // The mode is published even if it is unchanged, since _onSelectionMode is a
            // SharedFlow that does not drop equal values.
            _onSelectionMode.emit(resetSelection(isEnabled))
        }
    }

    fun back() {
        launchSafeWithoutLoading { SelectionResetEmitter(this@BaseMediaViewModel)() }
    }

    fun createPost() {
        launchSafeWithoutLoading { SelectedUrisCollector(this@BaseMediaViewModel)() }
    }
}
