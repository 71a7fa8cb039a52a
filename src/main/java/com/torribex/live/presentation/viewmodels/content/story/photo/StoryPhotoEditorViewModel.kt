/*
 * Drives a photo story editor: the photo paths from the saved state become numbered pages, built
 * on a background coroutine so that the page list and the selected page stay empty until that work
 * ends. StateFlows hold the pages, the current page, the text alignment, font colour, foreground
 * colour, font and picker status. One-shot screen events go out through a SharedFlow, and layer
 * changes go out through buffered channels. The cb functions that add text, pictures, links and
 * pages, and that publish, take the view model itself and work through the alias properties near
 * the end. The remove and select methods act on whichever page is currently selected.
 */
package com.torribex.live.presentation.viewmodels.content.story.photo

import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import app.content.story.StoryEditorResources
import app.stories2.BaseViewModel
import app.colors.ColorItem
import cb.EditorCloseEvent
import cb.EditorDiscardDialogEvent
import cb.EditorDoneEvent
import app.fonts.FontItem
import app.stories5.StoryRepository
import app.media.audio.AudioExtractor
import app.messages.MessageSource
import app.upload2.MediaStorage
import app.stories.StoryItem
import com.torribex.live.domain.models.ProfileItem
import com.torribex.live.presentation.viewmodels.content.story.models.ProfileContext
import com.torribex.live.presentation.viewmodels.content.story.models.SourceContext
import com.torribex.live.presentation.viewmodels.content.story.models.StoryContext
import com.torribex.live.presentation.viewmodels.content.story.models.TextAlignment
import java.io.File
import cb.EditorErrorEvent
import cb.FontColorPickerState
import cb.FontsPickerState
import cb.ForegroundColorPickerState
import cb.LinkContextEvent
import cb.TextInputEditEvent
import cb.addLink as addLinkToPage
import cb.addInput
import cb.addPicture
import cb.buildStoryPages
import cb.publishStory
import cb.updateLink as updateLinkOnPage
import com.torribex.live.presentation.viewmodels.content.story.models.InputContext
import com.torribex.live.presentation.viewmodels.content.story.models.LinkContext
import com.torribex.live.presentation.viewmodels.content.story.models.PictureContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import storyeditor.EditorClosedState
import storyeditor.TextEditOpenState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.adapters.DiffComparable
import app.search.SearchProfilesUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import search.SearchRepository

/**
 * Colours come from profileRepo and fonts from sourceRepo, even though both have the same type.
 * photoStorage supplies temporary photo paths, contentSaver puts files in the gallery, and
 * searchRepository supplies the service used for mention searches.
 */
class StoryPhotoEditorViewModel(
    private val profileRepo: StoryEditorResources,
    private val sourceRepo: StoryEditorResources,
    private val contentSaver: MediaStorage,
    private val fileStore: MessageSource,
    private val photoStorage: AudioExtractor,
    val firstImageLoader: StoryRepository,
    val secondImageLoader: StoryRepository,
    private val searchRepository: SearchRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    companion object {
        /** The name the editor screen uses for toProfileItems: the repository's colours as items. */
        fun toColorItems(items: List<Number>): ArrayList<ColorItem> = toProfileItems(items)

        /** Saves a page's bitmap for the cb steps, which run outside the view model. */
        suspend fun saveBitmapToFile(viewModel: StoryPhotoEditorViewModel, bitmap: Bitmap, target: File) =
            viewModel.saveBitmapToFile(bitmap, target)

        /**
         * Each Number is narrowed with toInt, so a fractional value is truncated, for example 2.7
         * gives a colour of 2. The result keeps the input's order and length, and an empty input
         * gives an empty list.
         */
        fun toProfileItems(items: List<Number>): ArrayList<ColorItem> {
            val mapped = ArrayList<ColorItem>(items.size)
            for (item in items) {
                mapped.add(ColorItem(item.toInt()))
            }
            return mapped
        }

        /**
         * Works the same way as toProfileItems but builds FontItem entries, so a list of three
         * resource numbers gives three unselected fonts in the same order.
         */
        fun toSourceItems(items: List<Number>): ArrayList<FontItem> {
            val mapped = ArrayList<FontItem>(items.size)
            for (item in items) {
                mapped.add(FontItem(item.toInt()))
            }
            return mapped
        }

        fun findMentionedProfiles(text: String, profiles: List<ProfileItem>): ArrayList<ProfileContext> {
            val mentions = Regex("@[a-zA-Z0-9_]+")
                .findAll(text)
                .toList()
                .map { it.value.removePrefix("@") }

            val result = arrayListOf<ProfileContext>()
            for (mention in mentions) {
                // The match is exact and case-sensitive against login, and the first profile with
                // that login wins.
                val profile = profiles.firstOrNull { profile ->
                    profile.login == mention
                }

                // A null avatar is turned into an empty string through orEmpty, so ProfileContext
                // always receives a value.
                val profileContext = profile?.let {
                    ProfileContext(
                        it.uuid,
                        it.login,
                        it.avatar.orEmpty()
                    )
                }

                // For "hi @ann @zed" with only ann known, the result is the single context for
                // ann.
                profileContext?.let(result::add)
            }
            return result
        }
    }

    // Same checks as the navigation arguments for "photos"
    private val photos: Array<String> = run {
        // A missing key and a key that holds null are reported with different messages, but both
        // throw during construction. No editor can exist without its photos.
        if (!savedStateHandle.contains("photos")) {
            throw IllegalArgumentException("Required argument \"photos\" is missing and does not have an android:defaultValue")
        }
        savedStateHandle.get<Array<String>>("photos")
            ?: throw IllegalArgumentException("Argument \"photos\" is marked as non-null but was passed a null value.")
    }

    /**
     * Each page keeps its source path and gets a new temporary path from photoStorage, plus an
     * empty SourceContext that the modification checks later read through isChanged.
     */
    suspend fun loadStoryContext(photoPath: String): StoryContext {
        val preparedPath = photoStorage.tempFiles.createTempPhotoPath()
        return StoryContext(
            photoPath,
            preparedPath,
            SourceContext.empty()
        )
    }

    // Declared before the init block below, whose pages are built on an IO thread while the rest of
    // the constructor may still run.
    private val _sortOrderFlow = MutableStateFlow<List<StoryItem>>(emptyList())
    /** The page being edited. */
    val selectedProfileState = MutableStateFlow<StoryItem?>(null)

    /**
     * The work runs through launchSafe, so both flows keep their empty or null values until every
     * page's context has been prepared.
     */
    init {
        launchSafe {
            _sortOrderFlow.value = buildStoryContexts(photos)
            // For an empty photos array no page is selected, and the current page stays null.
            selectedProfileState.value = _sortOrderFlow.value.firstOrNull { it.isSelected }
        }
    }

    /**
     * The flow has no replay, so an event emitted while no screen collects it is lost rather than
     * delivered later.
     */
    val editorEvents = MutableSharedFlow<Any>()
    val editorEventsFlow = editorEvents.asSharedFlow()

    val sortOrderFlow: StateFlow<List<StoryItem>> = _sortOrderFlow

    private val _homeAlignmentFlow = MutableStateFlow(TextAlignment.Center)
    val homeAlignmentFlow: StateFlow<TextAlignment> = _homeAlignmentFlow

    private val _checkFlowState = MutableStateFlow<Any?>(null)
    val checkFlowState: StateFlow<Any?> = _checkFlowState

    // Track the current UI status in the editor flow
    private val _checkStatusFlow = MutableStateFlow<Any>(EditorCloseEvent)
    val checkStatusFlow: StateFlow<Any> = _checkStatusFlow

    private val _backFlowState = MutableStateFlow(false)
    val backFlowState: StateFlow<Boolean> = _backFlowState

    private val _discardFlow = Channel<Any>()
    val discardFlow = _discardFlow.receiveAsFlow()

    /**
     * The colour list for text is rebuilt from the repository on every pick, which keeps at most
     * one entry marked as selected.
     */
    private val _inlineEmojisFlow = MutableStateFlow<List<ColorItem>>(toProfileItems(profileRepo.getColors()))
    val inlineEmojisFlow: StateFlow<List<ColorItem>> = _inlineEmojisFlow

    /**
     * The first colour is the default, so the repository must return at least one colour or
     * first() throws while the view model is being built.
     */
    private val _clickableEntities = MutableStateFlow(inlineEmojisFlow.value.first())
    val clickableEntities: StateFlow<ColorItem> = _clickableEntities

    private val _scrollViewFlow = MutableStateFlow<List<ColorItem>>(toProfileItems(profileRepo.getColors()))
    val scrollViewFlow: StateFlow<List<ColorItem>> = _scrollViewFlow

    /**
     * Null here means no foreground colour, which is the starting state. toggleProfile switches
     * between null and a colour.
     */
    private val _layoutStatus = MutableStateFlow<ColorItem?>(null)
    val layoutStatus: StateFlow<ColorItem?> = _layoutStatus

    private val _availableSourceProfiles = MutableStateFlow<List<FontItem>>(toSourceItems(sourceRepo.getFonts()))
    val availableSourceProfiles: StateFlow<List<FontItem>> = _availableSourceProfiles

    /**
     * As with the colours, the first font is the default and the font list must not be empty.
     */
    private val _sizeSyncFlow = MutableStateFlow(availableSourceProfiles.value.first())
    val sizeSyncFlow: StateFlow<FontItem> = _sizeSyncFlow

    /**
     * These channels are buffered, and with receiveAsFlow each element goes to exactly one
     * collector. Two screens collecting the same flow would split the elements between them.
     */
    private val _linesResult = Channel<Any>(Channel.BUFFERED)
    val linesResult = _linesResult.receiveAsFlow()

    private val _coroutineScopeFlow = Channel<Any>(Channel.BUFFERED)
    val coroutineScopeFlow = _coroutineScopeFlow.receiveAsFlow()

    private val _decorBarResult = Channel<Any>(Channel.BUFFERED)
    val decorBarResult = _decorBarResult.receiveAsFlow()

    private val _contentVisibleFlow = Channel<Any>(Channel.BUFFERED)
    val contentVisibleFlow = _contentVisibleFlow.receiveAsFlow()

    private val _layoutResult = Channel<Any>(Channel.BUFFERED)
    val layoutResult = _layoutResult.receiveAsFlow()

    private val _resourcesFlow = Channel<Any>(Channel.BUFFERED)
    val resourcesFlow = _resourcesFlow.receiveAsFlow()

    private val _drawableFlow = Channel<Any>(Channel.BUFFERED)
    val drawableFlow = _drawableFlow.receiveAsFlow()

    /**
     * A change is counted when pages were added or removed, or any page has links, text inputs or
     * a changed source. Pictures alone do not count.
     */
    fun refreshSaveEnabled() {
        val storiesFlow = _sortOrderFlow.value
        val hasModification =
                photos.size != storiesFlow.size ||
                storiesFlow.any { it.storyContext.links.isNotEmpty() } ||
                storiesFlow.any { it.storyContext.inputs.isNotEmpty() } ||
                storiesFlow.any { it.storyContext.sourceContext.isChanged }

        val eventDispatcher = editorEvents
        // With no changes the editor reports done and also resets the status to EditorCloseEvent,
        // so an open picker is closed.
        if (hasModification) {
            emitScoped(eventDispatcher, EditorDiscardDialogEvent)
        } else {
            emitScoped(eventDispatcher, EditorDoneEvent)
            _checkStatusFlow.value = EditorCloseEvent
        }
    }

    fun selectSource(item: FontItem) {
        // Picking the current font again falls back to the first entry. With fonts A, B, C and B
        // current, picking B selects A, while picking C selects C.
        if (_sizeSyncFlow.value.fontResId == item.fontResId) {
            _sizeSyncFlow.value = _availableSourceProfiles.value.first()
        } else {
            _sizeSyncFlow.value = item
        }

        // A fresh list is built so that the flag from the previous pick is cleared before the new
        // current font is marked.
        val profiles = toSourceItems(sourceRepo.getFonts())
        profiles.find { it.fontResId == _sizeSyncFlow.value.fontResId }?.selected = true
        _availableSourceProfiles.value = profiles
    }

    fun selectProfile(item: ColorItem) {
        // Picking the current font colour falls back to the first colour in the list, because a
        // font colour is never left empty.
        if (_clickableEntities.value.color == item.color) {
            _clickableEntities.value = _inlineEmojisFlow.value.first()
        } else {
            _clickableEntities.value = item
        }

        val profiles = toProfileItems(profileRepo.getColors())
        profiles.find { it.color == _clickableEntities.value.color }?.isSelected = true
        _inlineEmojisFlow.value = profiles
    }

    fun toggleProfile(item: ColorItem) {
        // Unlike the font colour, picking the current foreground colour clears it to null instead
        // of falling back to a default.
        if (_layoutStatus.value?.color == item.color) {
            _layoutStatus.value = null
        } else {
            _layoutStatus.value = item
        }

        val profiles = toProfileItems(profileRepo.getColors())
        // Once the colour has been cleared no entry is marked, so the rebuilt list shows nothing
        // selected.
        profiles.find { it.color == item.color }?.isSelected = _layoutStatus.value != null
        _scrollViewFlow.value = profiles
    }

    /**
     * The bitmap is written on the IO dispatcher as a JPEG at quality 100, and any existing
     * content in the target file is replaced.
     */
    private suspend fun saveBitmapToFile(bitmap: Bitmap, target: File) {
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            target.outputStream().use { output ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output)
            }
        }
    }

    /**
     * Pages are prepared one after another in photo order and numbered from 1. With three photos
     * the ids are 1, 2 and 3, and only page 1 starts out selected.
     */
    private suspend fun buildStoryContexts(photoUris: Array<String>): List<StoryItem> =
        photoUris.indices.map { index ->
            val photoPath = photoUris[index]
            StoryItem(
                index + 1,
                loadStoryContext(photoPath),
                index == 0
            )
        }
    /** Where the editor screen goes next: the editor's EditorEvents. */
    interface Navigation

    /** Whether a text is being edited: storyeditor.EditorClosedState or TextEditOpenState. */
    interface EditState

    // The names under which the editor screen (StoryPhotoEditorFragment) and the cb steps read
    // the state above.
    val repository: StoryEditorResources get() = profileRepo
    /**
     * The mutable aliases give the cb functions write access to the same flows the screen reads,
     * so values written there reach the screen directly.
     */
    val sortOrderState: MutableStateFlow<List<StoryItem>> get() = _sortOrderFlow
    val content: Flow<List<StoryItem>> get() = sortOrderFlow
    val mutableNavigation: MutableSharedFlow<Any> get() = editorEvents
    /**
     * Only events that implement Navigation get through this flow. Other values on editorEvents
     * are skipped for this collector.
     */
    val navigation: Flow<Navigation> get() = editorEventsFlow.filterIsInstance()
    val mutableTextAlignment: MutableStateFlow<TextAlignment> get() = _homeAlignmentFlow
    val textAlignment: Flow<TextAlignment> get() = homeAlignmentFlow
    val mutableFontColors: MutableStateFlow<List<ColorItem>> get() = _inlineEmojisFlow
    val fontColors: Flow<List<ColorItem>> get() = inlineEmojisFlow
    @Suppress("UNCHECKED_CAST")
    val mutableCurrentFontColor: MutableStateFlow<ColorItem?> get() = _clickableEntities as MutableStateFlow<ColorItem?>
    val currentFontColor: Flow<ColorItem> get() = clickableEntities
    val mutableForegroundColors: MutableStateFlow<List<ColorItem>> get() = _scrollViewFlow
    val foregroundColors: Flow<List<ColorItem>> get() = scrollViewFlow
    val mutableCurrentForegroundColor: MutableStateFlow<ColorItem?> get() = _layoutStatus
    val currentForegroundColor: Flow<ColorItem?> get() = layoutStatus
    val mutableFonts: MutableStateFlow<List<FontItem>> get() = _availableSourceProfiles
    val fonts: Flow<List<FontItem>> get() = availableSourceProfiles
    @Suppress("UNCHECKED_CAST")
    val mutableCurrentFont: MutableStateFlow<FontItem?> get() = _sizeSyncFlow as MutableStateFlow<FontItem?>
    val currentFont: Flow<FontItem> get() = sizeSyncFlow
    // The layer channels: a text added, changed, removed; a picture added, removed; a link added,
    // removed.
    val linksChannel: Channel<Any> get() = _linesResult
    val alignChannel: Channel<Any> get() = _contentVisibleFlow
    val sizeChannel: Channel<Any> get() = _resourcesFlow
    val fontChannel: Channel<Any> get() = _drawableFlow
    val inputsChannel: Channel<Any> get() = _coroutineScopeFlow
    /**
     * Because the channel flows hand out each element only once, an element of another type that
     * reaches this collector is discarded and is not seen elsewhere.
     */
    val addedInput: Flow<InputContext> get() = linesResult.filterIsInstance()
    val updatedInput: Flow<InputContext> get() = coroutineScopeFlow.filterIsInstance()
    val removedInput: Flow<InputContext> get() = decorBarResult.filterIsInstance()
    val addedPicture: Flow<PictureContext> get() = contentVisibleFlow.filterIsInstance()
    val removedPicture: Flow<PictureContext> get() = layoutResult.filterIsInstance()
    val addedLink: Flow<LinkContext> get() = resourcesFlow.filterIsInstance()
    val removedLink: Flow<LinkContext> get() = drawableFlow.filterIsInstance()
    // The names under which cb/AddInputCoroutine reads the text controls and reports the text done.
    val sourceSelectionState: StateFlow<FontItem> get() = sizeSyncFlow
    val selectedSourceState: StateFlow<ColorItem> get() = clickableEntities
    val mentionState: StateFlow<ColorItem?> get() = layoutStatus
    val textAlignmentState: StateFlow<TextAlignment> get() = homeAlignmentFlow
    val uiStatusState: MutableStateFlow<Any> get() = _checkStatusFlow
    val uiStatus: Flow<Any> get() = checkStatusFlow

    val current: Flow<StoryItem?> get() = selectedProfileState

    /**
     * Text mode is open while this holds TextEditOpenState. addText and editInput open it, and
     * resetEditor closes it.
     */
    val mutableEditState = MutableStateFlow<EditState>(EditorClosedState)
    val editState: Flow<EditState> get() = mutableEditState

    /**
     * The single extra buffer slot lets tryEmit succeed without suspending. A query emitted while
     * an earlier one is still waiting in that buffer can be dropped.
     */
    private val mutableSearchProfile = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val searchProfile: Flow<String> get() = mutableSearchProfile
    private val mutableTagProfileState = MutableStateFlow(false)
    val tagProfileState: Flow<Boolean> get() = mutableTagProfileState
    private var profileQuery = ""

    /** Another page of the story is picked in the pages row. */
    fun selectTool(item: StoryItem) {
        // Pages are compared with equals and their flags are changed in place. The list itself is
        // not replaced, so the new current page reaches screens through selectedProfileState.
        _sortOrderFlow.value.forEach { it.isSelected = it == item }
        selectedProfileState.value = item
    }

    /**
     * These three picks keep the font-colour, foreground and font rules described for
     * selectProfile, toggleProfile and selectSource.
     */
    fun selectFontColor(item: ColorItem) = selectProfile(item)

    fun selectForegroundColor(item: ColorItem) = toggleProfile(item)

    fun selectFont(item: FontItem) = selectSource(item)

    fun selectAlignment(alignment: TextAlignment) {
        _homeAlignmentFlow.value = alignment
    }

    /** The alignment button steps Left, Center, Right. */
    fun setTextAlignment() {
        _homeAlignmentFlow.value = _homeAlignmentFlow.value.next()
    }

    /** A colour picker's swatch is pressed (true) or let go (false): the picker stays shown while pressed. */
    fun activeColorPicker(active: Boolean) {
        _checkStatusFlow.value = FontColorPickerState(active)
    }

    fun activeBackgroundColorPicker(active: Boolean) {
        _checkStatusFlow.value = ForegroundColorPickerState(active)
    }

    /** The picker buttons show their picker, or hide it when it is already shown. */
    fun showFontColorPicker() {
        val status = _checkStatusFlow.value
        // The picker becomes visible unless this same picker is already visible. From
        // FontsPickerState(true), this call shows the font-colour picker in place of the font
        // picker.
        _checkStatusFlow.value = FontColorPickerState(!(status is FontColorPickerState && status.isVisible))
    }

    fun showForegroundColorPicker() {
        val status = _checkStatusFlow.value
        _checkStatusFlow.value = ForegroundColorPickerState(!(status is ForegroundColorPickerState && status.isVisible))
    }

    fun showFontsPicker() {
        val status = _checkStatusFlow.value
        _checkStatusFlow.value = FontsPickerState(!(status is FontsPickerState && status.isVisible))
    }

    fun resetEditor() {
        mutableEditState.value = EditorClosedState
    }

    fun addText() {
        // Text mode starts from the neutral status, so the next text's EditorDoneEvent is new.
        _checkStatusFlow.value = EditorCloseEvent
        mutableEditState.value = TextEditOpenState
    }

    /** The typed text goes on the current page (cb/AddInputCoroutine), then EditorDoneEvent. */
    fun addText(text: String, width: Int, height: Int, size: Float, opacity: Float, profiles: List<ProfileItem>) =
        launchSafe { addInput(this@StoryPhotoEditorViewModel, text, width, height, size, opacity, profiles) }

    /** A placed text is tapped: text mode opens on it (TextInputEditEvent), to update it on close. */
    fun editInput(context: InputContext) {
        // The status carries the tapped input, so the text step can find the context to update
        // once text mode closes.
        _checkStatusFlow.value = TextInputEditEvent(context)
        mutableEditState.value = TextEditOpenState
    }

    fun removeInput(context: InputContext) {
        // The layer is removed from the current page's list before the screen is told. With no
        // page selected, only the notification is sent.
        selectedProfileState.value?.storyContext?.inputs?.remove(context)
        sendSafe(_decorBarResult, context)
    }

    fun removePicture(context: PictureContext) {
        selectedProfileState.value?.storyContext?.pictureContext?.remove(context)
        sendSafe(_layoutResult, context)
    }

    fun removeLink(context: LinkContext) {
        selectedProfileState.value?.storyContext?.links?.remove(context)
        sendSafe(_drawableFlow, context)
    }

    /** Opens the link screen on the tapped link. */
    fun editLink(context: LinkContext) {
        // The event goes out on the general editor flow, so it reaches a collector only while one
        // is subscribed.
        emitScoped(editorEvents, LinkContextEvent(context))
    }

    /**
     * The cb step receives the view model and places the link on the page through its aliases and
     * channels.
     */
    fun addLink(url: String, description: String) = launchSafe { addLinkToPage(this@StoryPhotoEditorViewModel, url, description) }

    fun updateLink(context: LinkContext, url: String, description: String) =
        launchSafe { updateLinkOnPage(this@StoryPhotoEditorViewModel, context, url, description) }

    /** A picture picked on the add-photo screen goes on the current page. */
    fun addPhoto(path: String) = launchSafe { addPicture(this@StoryPhotoEditorViewModel, path) }

    /** The add-photo button opens the add-photo screen; its pick comes back to addPhoto(path). */
    fun addPhoto() {
        // The event object carries no data; the chosen path returns later through addPhoto(path).
        emitScoped(editorEvents, cb.EditorAddPhotoEvent)
    }

    /** Pages picked on the add-pages screen are added after the others. */
    fun addStoryPages(paths: List<String>) = launchSafe { buildStoryPages(this@StoryPhotoEditorViewModel, paths) }

    /**
     * The add-pages button: a story holds at most 5 pages, so the add-pages screen opens with the
     * number still free, and with none free the editor says so (EditorErrorEvent).
     */
    fun addStories() {
        // With 2 pages the event carries 3, and with 5 pages it carries 0, which is the case the
        // screen reports as full.
        emitScoped(editorEvents, EditorErrorEvent(5 - _sortOrderFlow.value.size))
    }

    /** Back: with changes the editor asks whether to discard them, else it closes. */
    fun handleBack() {
        val stories = _sortOrderFlow.value
        // This uses the same test as refreshSaveEnabled, but an unchanged editor only emits
        // EditorCloseEvent and leaves the picker status alone.
        val hasModification = photos.size != stories.size ||
            stories.any { it.storyContext.links.isNotEmpty() || it.storyContext.inputs.isNotEmpty() || it.storyContext.sourceContext.isChanged }
        emitScoped(editorEvents, if (hasModification) EditorDiscardDialogEvent else EditorCloseEvent)
    }

    /** The mention button turns the profile search on or off. */
    fun tagProfile() {
        // Turning tagging off stops onTextChanged from emitting, but it does not clear
        // foundProfiles.
        mutableTagProfileState.value = !mutableTagProfileState.value
    }

    /** While tagging, the word after the last "@" of the text is searched for among profiles. */
    fun onTextChanged(text: String) {
        if (!mutableTagProfileState.value) return
        // Only the last "@" counts, so "hi @ann @bo" searches "bo", and a trailing "@" searches
        // the empty string. Text without "@" emits nothing.
        val at = text.lastIndexOf('@')
        if (at >= 0) mutableSearchProfile.tryEmit(text.substring(at + 1))
    }

    /** The profiles that the server finds for the mention being typed. */
    val foundProfiles = MutableStateFlow(PagingData.empty<DiffComparable>())
    /**
     * This holds the running search, so the next query can cancel it before starting a new one.
     */
    private var profileSearch: Job? = null

    /** The server's pages of profiles for [query] go to [foundProfiles] until the next query. */
    fun searchProfiles(query: String) {
        profileQuery = query
        // Cancelling first stops pages from an older query from overwriting the results for the
        // newer one.
        profileSearch?.cancel()
        profileSearch = viewModelScope.launch {
            SearchProfilesUseCase(searchRepository.searchService).searchItems(query).collect { foundProfiles.value = it }
        }
    }

    /** The save button: the page as shown goes to the device's gallery. */
    fun saveCapture(bitmap: Bitmap) = launchSafe {
        // Each save writes to a new temporary path, so earlier captures are not overwritten before
        // the gallery receives the file.
        val file = File(photoStorage.tempFiles.createTempPhotoPath())
        saveBitmapToFile(bitmap, file)
        contentSaver.savePhoto(file)
    }

    /** The publish button: the pages go to the server (cb/PublishStoryCoroutine). */
    fun publish(bitmap: Bitmap) = launchSafe { publishStory(this@StoryPhotoEditorViewModel, bitmap) }
}
