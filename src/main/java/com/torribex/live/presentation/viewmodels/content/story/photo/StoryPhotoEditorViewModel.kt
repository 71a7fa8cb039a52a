package com.torribex.live.presentation.viewmodels.content.story.photo

import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import app.repository.ProfileRepository
import app.stories2.BaseViewModel
import app.colors.ColorItem
import cb.EditorCloseEvent
import cb.EditorDiscardDialogEvent
import cb.EditorDoneEvent
import app.fonts.FontItem
import app.stories5.StoryRepository
import app.media.audio.AudioExtractor
import app.messages.MessageSource
import saving.ContentSaver
import app.stories.StoryItem
import com.torribex.live.domain.models.ProfileItem
import com.torribex.live.presentation.viewmodels.content.story.models.ProfileContext
import com.torribex.live.presentation.viewmodels.content.story.models.SourceContext
import com.torribex.live.presentation.viewmodels.content.story.models.StoryContext
import com.torribex.live.presentation.viewmodels.content.story.models.TextAlignment
import java.io.File
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow

class StoryPhotoEditorViewModel(
    private val profileRepo: ProfileRepository,
    private val sourceRepo: ProfileRepository,
    private val contentSaver: ContentSaver,
    private val fileStore: MessageSource,
    private val photoStorage: AudioExtractor,
    private val firstImageLoader: StoryRepository,
    private val secondImageLoader: StoryRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    companion object {
        /**
         * toInt() keeps the low 32 bits of a Long and truncates a fraction.
         */
        fun toProfileItems(items: List<Number>): ArrayList<ColorItem> {
            val mapped = ArrayList<ColorItem>(items.size)
            for (item in items) {
                mapped.add(ColorItem(item.toInt()))
            }
            return mapped
        }

        fun toSourceItems(items: List<Number>): ArrayList<FontItem> {
            val mapped = ArrayList<FontItem>(items.size)
            for (item in items) {
                mapped.add(FontItem(item.toInt()))
            }
            return mapped
        }

        /**
         * Mentions are "@" followed by ASCII letters, digits or underscores, and must match a
         * login exactly, case included; unmatched mentions are dropped and a repeated mention adds
         * the profile again.
         */
        fun findMentionedProfiles(text: String, profiles: List<ProfileItem>): ArrayList<ProfileContext> {
            val mentions = Regex("@[a-zA-Z0-9_]+")
                .findAll(text)
                .toList()
                .map { it.value.removePrefix("@") }

            val result = arrayListOf<ProfileContext>()
            for (mention in mentions) {
                val profile = profiles.firstOrNull { profile ->
                    profile.login == mention
                }

                val profileContext = profile?.let {
                    ProfileContext(
                        it.uuid,
                        it.login,
                        it.avatar.orEmpty()
                    )
                }

                profileContext?.let(result::add)
            }
            return result
        }
    }

    // Same checks as the navigation arguments for "photos"
    private val photos: Array<String> = run {
        // Checking the key first tells a missing argument apart from one stored as null.
        if (!savedStateHandle.contains("photos")) {
            throw IllegalArgumentException("Required argument \"photos\" is missing and does not have an android:defaultValue")
        }
        savedStateHandle.get<Array<String>>("photos")
            ?: throw IllegalArgumentException("Argument \"photos\" is marked as non-null but was passed a null value.")
    }

    private suspend fun loadStoryContext(photoPath: String): StoryContext {
        val preparedPath = photoStorage.files.prepare(photoPath)
        return StoryContext(
            photoPath,
            preparedPath,
            SourceContext.empty()
        )
    }

    init {
        launchSafe {
            _sortOrderFlow.value = buildStoryContexts(photos)
        }
    }

    private val editorEvents = MutableSharedFlow<Any>()
    val editorEventsFlow = editorEvents.asSharedFlow()

    private val _sortOrderFlow = MutableStateFlow<List<StoryItem>>(emptyList())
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

    /**
     * Unbuffered, so a send suspends until a collector takes the value.
     */
    private val _discardFlow = Channel<Any>()
    val discardFlow = _discardFlow.receiveAsFlow()

    private val _inlineEmojisFlow = MutableStateFlow<List<ColorItem>>(toProfileItems(profileRepo.getProfiles()))
    val inlineEmojisFlow: StateFlow<List<ColorItem>> = _inlineEmojisFlow

    /**
     * Needs at least one colour from the repository, since first() throws on an empty list.
     */
    private val _clickableEntities = MutableStateFlow(inlineEmojisFlow.value.first())
    val clickableEntities: StateFlow<ColorItem> = _clickableEntities

    /**
     * Built from a fresh call so selection flags here never touch the list in inlineEmojisFlow.
     */
    private val _scrollViewFlow = MutableStateFlow<List<ColorItem>>(toProfileItems(profileRepo.getProfiles()))
    val scrollViewFlow: StateFlow<List<ColorItem>> = _scrollViewFlow

    private val _layoutStatus = MutableStateFlow<ColorItem?>(null)
    val layoutStatus: StateFlow<ColorItem?> = _layoutStatus

    private val _availableSourceProfiles = MutableStateFlow<List<FontItem>>(toSourceItems(sourceRepo.getProfiles()))
    val availableSourceProfiles: StateFlow<List<FontItem>> = _availableSourceProfiles

    /**
     * Needs at least one font from the repository, since first() throws on an empty list.
     */
    private val _sizeSyncFlow = MutableStateFlow(availableSourceProfiles.value.first())
    val sizeSyncFlow: StateFlow<FontItem> = _sizeSyncFlow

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

    fun refreshSaveEnabled() {
        val storiesFlow = _sortOrderFlow.value
        // The set counts as modified when photos were removed or added, or any story has links,
        // inputs or a changed source.
        val hasModification =
                photos.size != storiesFlow.size ||
                storiesFlow.any { it.storyContext.links.isNotEmpty() } ||
                storiesFlow.any { it.storyContext.inputs.isNotEmpty() } ||
                storiesFlow.any { it.storyContext.sourceContext.isChanged() }

        val eventDispatcher = editorEvents
        // Modified sets get the discard dialog; otherwise the editor finishes and the status
        // returns to close.
        if (hasModification) {
            emitScoped(eventDispatcher, EditorDiscardDialogEvent)
        } else {
            emitScoped(eventDispatcher, EditorDoneEvent)
            _checkStatusFlow.value = EditorCloseEvent
        }
    }

    fun selectSource(item: FontItem) {
        // Picking the current font again falls back to the first font, so a font is always
        // selected.
        if (_sizeSyncFlow.value.fontResId == item.fontResId) {
            _sizeSyncFlow.value = _availableSourceProfiles.value.first()
        } else {
            _sizeSyncFlow.value = item
        }

        // Rebuilt from the repository so only the current font carries the selected flag.
        val profiles = toSourceItems(sourceRepo.getProfiles())
        profiles.find { it.fontResId == _sizeSyncFlow.value.fontResId }?.selected = true
        _availableSourceProfiles.value = profiles
    }

    fun selectProfile(item: ColorItem) {
        // Picking the current colour again falls back to the first colour.
        if (_clickableEntities.value.color == item.color) {
            _clickableEntities.value = _inlineEmojisFlow.value.first()
        } else {
            _clickableEntities.value = item
        }

        val profiles = toProfileItems(profileRepo.getProfiles())
        profiles.find { it.color == _clickableEntities.value.color }?.selected = true
        _inlineEmojisFlow.value = profiles
    }

    /**
     * Unlike selectProfile, toggling the current colour off leaves no selection at all.
     */
    fun toggleProfile(item: ColorItem) {
        if (_layoutStatus.value?.color == item.color) {
            _layoutStatus.value = null
        } else {
            _layoutStatus.value = item
        }

        val profiles = toProfileItems(profileRepo.getProfiles())
        // The flag goes on the tapped colour and is false when it was just toggled off.
        profiles.find { it.color == item.color }?.selected = _layoutStatus.value != null
        _scrollViewFlow.value = profiles
    }

    private suspend fun saveBitmapToFile(bitmap: Bitmap, target: File) {
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            // use closes the stream even if compress throws; quality 100 is the maximum JPEG
            // setting.
            target.outputStream().use { output ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output)
            }
        }
    }

    /**
     * Paths are prepared one after another; three photos give ids 1, 2 and 3, with only the first
     * flagged true.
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
}
