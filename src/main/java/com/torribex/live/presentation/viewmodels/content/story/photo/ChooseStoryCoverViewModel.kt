/*
 * A view model for choosing a story cover from the device's photo albums. Construction reads the
 * required "content" array, then loads the photo album previews once through dependencies.delegate
 * into a replaying flow. Everything else comes from selectedIndex: coverJob follows the first
 * photo of the selected album, and outFlow pages that album's photos as tiles. back and done send
 * navigation events through eventChannel. Properties initialize in declaration order, so
 * coverItems must be assigned in the second init block before videoDurations and outFlow, which
 * read it, are built.
 */
package com.torribex.live.presentation.viewmodels.content.story.photo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.torribex.live.domain.models.ContentType
import com.torribex.live.presentation.viewmodels.content.story.models.StoryContext
import app.media3.MultiRoleDelegate
import app.holders.PhotoContentItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.media4.MediaStoreAlbumItem
import app.stories2.BaseViewModel

class ChooseStoryCoverViewModel(
    val dependencies: MultiRoleDelegate,
    savedState: SavedStateHandle
) : BaseViewModel() {
    val contents: Array<StoryContext>

    init {
        // Reads the navigation arguments out of the saved state
        val arguments = HashMap<String, Array<StoryContext>>()
        // A missing key and a null value each throw, so contents is never null after construction.
        if (!savedState.contains("content")) {
            throw IllegalArgumentException("Required argument \"content\" is missing and does not have an android:defaultValue")
        }
        val content = savedState.get<Array<StoryContext>>("content")
            ?: throw IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.")
        arguments["content"] = content
        contents = arguments["content"]!!
    }

    /**
     * With no replay or buffer, an event emitted while nothing is collecting is dropped.
     */
    val eventChannel = MutableSharedFlow<Navigation>()
    val events: SharedFlow<Navigation> = eventChannel.asSharedFlow()

    private val isLoadingState = MutableStateFlow(false)
    val isLoadingFlow: StateFlow<Boolean> = isLoadingState
    private val pageEventChannel = MutableSharedFlow<Event>()
    val pageEvents: SharedFlow<Event> = pageEventChannel.asSharedFlow()

    /**
     * Holds an album position, which is converted with toInt before it indexes the album list.
     */
    val selectedIndex = MutableStateFlow(0L)

    /**
     * Holds the picked cover. It is cleared on every index change and then set again from the new
     * album.
     */
    var coverJob: PhotoContentItem? = null

    val uiState = MutableStateFlow(PagingData.empty<PhotoContentItem>())

    /**
     * Starts as empty paging data, which cachedIn shares across collectors for the life of
     * viewModelScope.
     */
    val uiStateFlow = uiState.cachedIn(viewModelScope)

    val coverItems: SharedFlow<List<MediaStoreAlbumItem>>

    init {
        // A replay of 1 keeps the album list that is emitted during construction, so collectors
        // that subscribe later still receive it.
        val coverItemsFlow = MutableSharedFlow<List<MediaStoreAlbumItem>>(replay = 1)
        coverItems = coverItemsFlow.asSharedFlow()

        // This throws ClassCastException if the target is not a MediaStoreDelegate.
        val albumPreviews = dependencies.delegate.loadAlbumPreviews(ContentType.Photo)
        coverItemsFlow.emitScoped(albumPreviews.map(::MediaStoreAlbumItem))

        // For example, picking index 2 first clears coverJob and then sets it to a photo item
        // built from album 2's firstItemUri.
        selectedIndex.onEach { coverJob = null }.flatMapLatest { index ->
            coverItems.map { coverList ->
                coverList[index.toInt()].let { PhotoContentItem(it.firstItemUri, ContentType.Photo, false) }
            }
        }.filterNotNull().onEach { coverJob = it }.launchIn(viewModelScope)
    }

    /**
     * Has no members. It is only the element type of pageEvents.
     */
    interface Event

    /** Where the chooser goes: back, or on with the picked cover (coverJob). */
    interface Navigation {
        object Back : Navigation
        object Done : Navigation
    }

    /** True while a tile is picked: done follows it. */
    val progress = MutableStateFlow(false)
    val progressFlow: StateFlow<Boolean> = progress

    /** Tiles whose selection changed, to be drawn again. */
    val selectionUpdates = MutableSharedFlow<PhotoContentItem>()
    val stateResultChannel: SharedFlow<PhotoContentItem> = selectionUpdates.asSharedFlow()

    /** The albums' names, for the album spinner. */
    val videoDurations = coverItems.map { albums -> albums.map { it.name } }

    /** The selected album's photos, one tile each. */
    val outFlow = selectedIndex.flatMapLatest { index ->
        coverItems.map { it.getOrNull(index.toInt()) }.filterNotNull()
            .flatMapLatest { album -> dependencies.delegate.getMediaPager(album.id, ContentType.Photo) }
    }.map { page -> page.map { PhotoContentItem(it.path, ContentType.Photo, false) } }.cachedIn(viewModelScope)

    /** Done goes on with the picked cover; with none picked it does nothing. */
    fun done() {
        // Only a true progress value lets Done through.
        if (progress.value) emitScoped(eventChannel, Navigation.Done)
    }

    fun back() {
        emitScoped(eventChannel, Navigation.Back)
    }
}
