package com.torribex.live.presentation.viewmodels.content.story.video

import android.graphics.Bitmap
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.media.ThumbnailGenerator
import app.media.audio.AudioExtractor
import app.media3.MultiRoleDelegate
import search.SearchRepository
import app.stories2.BaseViewModel
import app.stories5.StoryRepository
import app.colors.ColorItem
import app.fonts.FontItem
import app.story.editor.ClearEditorUpdate
import app.story.editor.ConfirmDeleteEvent
import app.story.editor.CloseEditorEvent
import app.story.editor.LinkEvent
import app.story.editor.AddTextEvent
import app.story.editor.EditorUpdate
import app.story.editor.InputEvent2
import stories.carousel.VideoStoryItem
import com.torribex.live.data.models.VideoMetadata
import com.torribex.live.domain.models.HumanTag
import com.torribex.live.domain.models.Link
import com.torribex.live.domain.models.LinkSettings
import com.torribex.live.domain.models.ProfileItem
import com.torribex.live.domain.models.VideoDescription
import com.torribex.live.domain.models.VideoStoryMedia
import com.torribex.live.presentation.viewmodels.content.story.models.ProfileContext
import com.torribex.live.presentation.viewmodels.content.story.models.SourceContext
import com.torribex.live.presentation.viewmodels.content.story.models.TextAlignment
import com.torribex.live.presentation.viewmodels.content.story.models.VideoStoryContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.withContext
import android.graphics.BitmapFactory
import androidx.lifecycle.viewModelScope
import com.torribex.live.presentation.viewmodels.content.story.models.InputContext
import com.torribex.live.presentation.viewmodels.content.story.models.LinkContext
import com.torribex.live.presentation.viewmodels.content.story.models.PictureContext
import editor.EditorMode
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import androidx.paging.PagingData
import app.adapters.DiffComparable
import app.search.SearchProfilesUseCase

class StoryVideoEditorViewModel(
    private val firstUseCase: MultiRoleDelegate,
    private val secondUseCase: MultiRoleDelegate,
    private val repository: SearchRepository,
    private val fileStore: StoryRepository,
    private val pathStore: AudioExtractor,
    private val videoProvider: ThumbnailGenerator,
    private val cacheStore: AudioExtractor,
    private val mediaHelper: StoryRepository,
    private val dispatcher: StoryRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * This throws when "video" is missing or null, so the view model cannot exist without a source
     * video.
     */
    private val video: String = run {
        if (!savedStateHandle.contains("video")) {
            throw IllegalArgumentException("Required argument \"video\" is missing and does not have an android:defaultValue")
        }
        savedStateHandle.get<String>("video")
            ?: throw IllegalArgumentException("Argument \"video\" is marked as non-null but was passed a null value.")
    }

    /**
     * This buffer lets senders continue without waiting for the UI. With receiveAsFlow, each event
     * reaches only one collector.
     */
    val eventChannel = Channel<PageResultState>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    @Throws(IOException::class)
    suspend fun buildStoryContext(
        seekStart: Long,
        seekEnd: Long,
        videoFilePath: String,
        videoMetadata: VideoMetadata
    ): VideoStoryContext {
        // Each story gets its own output path. Its thumbnail is the frame at seekStart.
        val path = pathStore.tempFiles.createOutputPath()
        val thumbnail = videoProvider.saveFrameAt(videoFilePath, seekStart)
        return VideoStoryContext(
            videoPath = videoFilePath,
            seekStart = seekStart,
            seekEnd = seekEnd,
            outputPath = path,
            thumbnailPath = thumbnail,
            sourceContext = SourceContext.emptyWithMetadata(videoMetadata)
        )
    }

    val contexts = MutableStateFlow<List<VideoStoryItem>>(emptyList())

    val contextsAlias: StateFlow<List<VideoStoryItem>> = contexts


    val textAlignment = MutableStateFlow(TextAlignment.Center)

    val textAlignmentAlias: StateFlow<TextAlignment> = textAlignment



    val selectedText = MutableStateFlow<VideoTextView?>(null)
    val selectedTextAlias: StateFlow<VideoTextView?> = selectedText

    val mode = MutableStateFlow<EditorUpdate>(ClearEditorUpdate)
    val modeAlias: StateFlow<EditorUpdate> = mode


    override val isLoading = MutableStateFlow(false)
    val isLoadingAlias: StateFlow<Boolean> = isLoading

    fun selectSticker(item: FontItem) {
        // Tapping the current sticker resets it to the first option rather than clearing it, so a
        // sticker is always selected.
        if (selectedSticker.value.fontResId == item.fontResId) {
            selectedSticker.value = stickerOptions.value.first()
        } else {
            selectedSticker.value = item
        }
        // Fresh items are built from the palette, so only the current choice ends up marked
        // selected.
        val fontItems = secondUseCase.colorPalette.toStickerItems()
        fontItems.firstOrNull { it.fontResId == selectedSticker.value.fontResId }?.selected = true
        stickerOptions.value = fontItems
    }

    fun selectDuration(item: ColorItem) {
        if (selectedDuration.value.color == item.color) {
            selectedDuration.value = durationOptions.value.first()
        } else {
            selectedDuration.value = item
        }
        val durationItems = firstUseCase.colorPalette.toDurationItems()
        durationItems.firstOrNull { it.color == selectedDuration.value.color }?.selected = true
        durationOptions.value = durationItems
    }

    fun togglePicker(item: ColorItem) {
        // Unlike duration and sticker, this option can be cleared to null by tapping it again.
        val isAlreadySelected = selectedOption.value?.color == item.color
        if (isAlreadySelected) {
            selectedOption.value = null
        } else {
            selectedOption.value = item
        }
        // A fresh list marks only the tapped item. It is marked only while it remains selected.
        val updatedOptions = firstUseCase.colorPalette.toDurationItems().apply {
            firstOrNull { it.color == item.color }?.selected = selectedOption.value != null
        }
        pickerOptions.value = updatedOptions
    }


    val durationOptions = MutableStateFlow<List<ColorItem>>(firstUseCase.colorPalette.toDurationItems())

    val durationOptionsAlias = durationOptions

    /**
     * The palette must not be empty, or first() throws while the view model is being built. The
     * same applies to the sticker palette.
     */
    val selectedDuration = MutableStateFlow(durationOptions.value.first())

    val selectedDurationAlias: StateFlow<ColorItem> = selectedDuration

    val pickerOptions = MutableStateFlow(firstUseCase.colorPalette.toDurationItems())

    val pickerOptionsAlias = pickerOptions

    val selectedOption = MutableStateFlow<ColorItem?>(null)

    val selectedOptionAlias: StateFlow<ColorItem?> = selectedOption

    val stickerOptions = MutableStateFlow(secondUseCase.colorPalette.toStickerItems())

    val stickerOptionsAlias = stickerOptions

    val selectedSticker = MutableStateFlow(stickerOptions.value.first())

    val selectedStickerAlias: StateFlow<FontItem> = selectedSticker

    /**
     * The editor closes directly only when no story has links, inputs or source changes. Otherwise
     * it asks for confirmation first.
     */
    fun validateContent() {
        val hasLinks = contexts.value.any { it.storyContext.links.isNotEmpty() }
        val hasInputs = contexts.value.any { it.storyContext.inputs.isNotEmpty() }
        val hasChanges = contexts.value.any { it.storyContext.sourceContext.isChanged }
        if (!hasLinks && !hasInputs && !hasChanges) {
            sendSafe(eventChannel, CloseEditorEvent)
        } else {
            sendSafe(eventChannel, ConfirmDeleteEvent)
        }
    }

    /**
     * This channel is a rendezvous channel with no buffer, so a send waits until a collector takes
     * it.
     */
    private val signalChannel = Channel<PageResultState>()
    val signalFlow = signalChannel.receiveAsFlow()

    private suspend fun saveBitmap(bitmap: Bitmap, file: File) {
        withContext(Dispatchers.IO) {
            // PNG is lossless, so the quality value has no effect. The use block closes the stream
            // even if compress throws.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    private suspend fun splitVideoIntoContexts(videoPath: String): List<VideoStoryItem> {
        val uri = Uri.parse(videoPath)
        val retriever = MediaMetadataRetriever()
        val videoMetadata = try {
            retriever.setDataSource(videoProvider.context, uri)
            // Missing metadata becomes -1 rather than failing. Those values are passed on in
            // VideoMetadata.
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: -1L
            val frameCount =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT)?.toLong() ?: -1L
            val bitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)?.toLong() ?: -1L
            VideoMetadata(duration, frameCount, bitrate)
        } finally {
            // The retriever is released here because only these three values are needed from it.
            retriever.release()
        }
        // The non-null assertion throws if the copy into the cache gives no file. The stories read
        // the cached copy, not the original path.
        val mediaFile = cacheStore.tempFiles.copyToCache(videoPath, "temp_upload_videos")!!
        val storyItems = mutableListOf<VideoStoryItem>()
        val preferredDuration = 15_000L
        val mediaPath = mediaFile.path
        // Whole 15 s segments, rounded down. A missing duration of -1 gives 0 segments and a
        // remainder of -1, so one story from 0 to -1 is built below.
        var storyCount = (videoMetadata.duration / preferredDuration).toInt()
        // Full 15-second segments, at most four stories
        for (i in 0..<storyCount) {
            val seekStart = preferredDuration * i
            val seekEnd = preferredDuration * (i + 1)
            val storyItem = buildStoryContext(
                seekStart,
                seekEnd,
                videoFilePath = mediaPath,
                videoMetadata = videoMetadata
            )
            val storyVideoItem = VideoStoryItem(
                number = i + 1,
                storyContext = storyItem,
                selected = i == 0
            )
            storyItems.add(storyVideoItem)
            // Stopping at four stories drops the rest of a video longer than 60 s, including any
            // remainder.
            if (storyItems.size == 4) {
                return storyItems
            }
        }

        // A remainder of up to five seconds is appended to the last story
        val remainingDuration = videoMetadata.duration % preferredDuration
        // The remainder is cut to whole seconds before the check, so 5_900 ms still counts as
        // 5_000 and is merged. A remainder of 0 also merges, which leaves seekEnd where it was and
        // never adds an empty story. If there are no full segments, this branch is skipped.
        if (remainingDuration / 1000L * 1000L <= 5000L && storyItems.isNotEmpty()) {
            val lastItem = storyItems.last()
            val updatedContext =
                lastItem.storyContext.copy(seekEnd = videoMetadata.duration)
            storyItems[storyItems.lastIndex] =
                VideoStoryItem(
                    number = lastItem.number,
                    storyContext = updatedContext,
                    selected = lastItem.selected
                )
            return storyItems
        }

        // This is reached when there is a remainder of 6 s or more, or when the video is shorter
        // than 15 s. Example: 47_300 ms gives stories 0–15_000, 15_000–30_000, 30_000–45_000, and
        // the 2_300 ms remainder is merged into the third. At 52_000 ms, a fourth story covers
        // 45_000–52_000.
        val lastStoryItem = buildStoryContext(
            videoMetadata.duration - (remainingDuration),
            videoMetadata.duration,
            videoFilePath = mediaPath,
            videoMetadata = videoMetadata
        )
        storyItems.add(
            VideoStoryItem(
                number = storyItems.size + 1,
                storyContext = lastStoryItem,
                selected = storyItems.isEmpty()
            )
        )
        return storyItems
    }

    companion object {
        fun createColorItems(colors: List<Int>) = colors.map { ColorItem(it) }

        private fun List<Int>.toDurationItems() = map { ColorItem(it) }

        private fun List<Int>.toStickerItems() = map { FontItem(fontResId = it) }

        private fun extractMentions(description: String, suggestions: List<ProfileItem>): ArrayList<ProfileContext> {
            // A mention is "@" followed by letters, digits or underscores. For example, "hi @ann,
            // @bob_1!" yields ann and bob_1.
            val mentionStrings = "@[a-zA-Z0-9_]+".toRegex().findAll(description)
                .toList()
                .map { it.value.removePrefix("@") }
            val profileContexts = ArrayList<ProfileContext>()
            for (mentionString in mentionStrings) {
                // Mentions that match no suggestion login are dropped, and repeated mentions are
                // kept. A null avatar becomes "".
                val profileContext = suggestions.firstOrNull { it.login == mentionString }
                    ?.let { ProfileContext(it.uuid, it.login, it.avatar ?: "") }
                if (profileContext != null) {
                    profileContexts.add(profileContext)
                }
            }
            return profileContexts
        }

        private fun toVideoStoryMedia(
            videoStoryContext: VideoStoryContext,
            customVideoPath: String?
        ): VideoStoryMedia {
            // Without a recorded rect, the full frame at the origin is used. Rect(0, 0, 1080,
            // 1920) gives a center of (540, 960).
            val positionRect = (videoStoryContext.sourceContext.actualRect ?: Rect(
                0,
                0,
                videoStoryContext.sourceContext.width,
                videoStoryContext.sourceContext.height
            ))
            val videoDescription = VideoDescription(
                seekStartTimeUs = videoStoryContext.seekStart,
                seekEndTimeUs = videoStoryContext.seekEnd,
                centerX = (positionRect.right + positionRect.left) / 2.0f,
                centerY = (positionRect.bottom + positionRect.top) / 2.0f,
                zoom = videoStoryContext.sourceContext.scale,
                rotation = videoStoryContext.sourceContext.rotationDegree,
                width = videoStoryContext.sourceContext.width,
                height = videoStoryContext.sourceContext.height,
                originalPath = customVideoPath
                    ?: videoStoryContext.outputPath,
                needsFilters = videoStoryContext.isMuted,
                originalDurationInMs = videoStoryContext.sourceContext.duration,
                originalFps = videoStoryContext.sourceContext.frameCount,
                originalBitrate = videoStoryContext.sourceContext.bitrate
            )
            val videoPath = videoStoryContext.videoPath
            val linkList =
                videoStoryContext.links.map { linkContext ->
                    val positionInfo = linkContext.sourceContext.positionInfo
                    val videoUrl = linkContext.url
                    val x = positionInfo.x
                    val y = positionInfo.y
                    val z = positionInfo.z
                    val angle = positionInfo.angle
                    val width = positionInfo.width
                    val height = positionInfo.height
                    val linkDescription = linkContext.description

                    Link(
                        uuid = "",
                        url = videoUrl,
                        centerX = x,
                        centerY = y,
                        zoom = z,
                        rotation = angle,
                        width = width,
                        height = height,
                        settings =
                        LinkSettings(
                            description = linkDescription
                        )
                    )
                }

            val list =
                videoStoryContext.inputs.flatMap { it.profileTags }.map { profile ->
                    HumanTag(
                        userId = profile.uuid,
                        firstName = profile.login,
                        lastName = profile.avatar,
                        centerX  = profile.positionInfo.x,
                        centerY = profile.positionInfo.y,
                        zoom  = profile.positionInfo.z,
                        rotation  = profile.positionInfo.angle,
                        width = profile.positionInfo.width,
                        height = profile.positionInfo.height
                    )
                }
            return VideoStoryMedia(
                videoPath,
                videoDescription,
                linkList,
                list
            )
        }
    }
    /** What the screen is told to do: close, confirm dropping the changes, or choose a cover. */
    interface Navigation

    /** The text tool's state: [ClearEditorUpdate] while no text is open. */
    interface EditState

    /** Text mode is open, with [mode]'s picker selected. */
    data class TextEditState(val mode: EditorMode) : EditState

    /** No story of the day yet: the stories go to the cover step first. */
    class ChooseCover(val contexts: List<VideoStoryContext>) : Navigation

    /** Where the screen goes; validateContent's answers go to [eventChannel] instead. */
    val navigationChannel = Channel<Navigation>(Channel.BUFFERED)
    val navigation = navigationChannel.receiveAsFlow()

    /** The stories cut from the video, and the one shown and edited. */
    val content: StateFlow<List<VideoStoryItem>>
        get() = contexts
    val current: StateFlow<VideoTextView?>
        get() = selectedText

    init {
        // The selected story follows the stories row: the first cut until another one is tapped.
        viewModelScope.launch { contexts.collect { list -> selectedText.value = list.firstOrNull { it.isSelected } } }
    }

    fun selectStory(item: VideoStoryItem) {
        contexts.value = contexts.value.map { it.copy(isSelected = it.number == item.number) }
    }

    val mutableEditState = MutableStateFlow<EditState>(ClearEditorUpdate)
    val editState: StateFlow<EditState>
        get() = mutableEditState

    /** The text tool's colours and fonts. */
    val colorsProvider: MultiRoleDelegate
        get() = firstUseCase
    val mutableFontColors = MutableStateFlow(createColorItems(firstUseCase.colorPalette))
    val fontColors: StateFlow<List<ColorItem>>
        get() = mutableFontColors
    val mutableCurrentFontColor = MutableStateFlow(mutableFontColors.value.firstOrNull())
    val currentFontColor: StateFlow<ColorItem?>
        get() = mutableCurrentFontColor
    val mutableForegroundColors = MutableStateFlow(createColorItems(firstUseCase.colorPalette))
    val foregroundColors: StateFlow<List<ColorItem>>
        get() = mutableForegroundColors
    val mutableCurrentForegroundColor = MutableStateFlow<ColorItem?>(null)
    val currentForegroundColor: StateFlow<ColorItem?>
        get() = mutableCurrentForegroundColor
    val mutableFonts = MutableStateFlow(secondUseCase.colorPalette.map { FontItem(fontResId = it) })
    val fonts: StateFlow<List<FontItem>>
        get() = mutableFonts
    val mutableCurrentFont = MutableStateFlow(mutableFonts.value.firstOrNull())
    val currentFont: StateFlow<FontItem?>
        get() = mutableCurrentFont
    val mutableTextAlignment: MutableStateFlow<TextAlignment>
        get() = textAlignment

    fun selectFontColor(item: ColorItem) {
        mutableCurrentFontColor.value = item
        mutableFontColors.value = mutableFontColors.value.map { it.copy(isSelected = it.color == item.color) }
    }

    /** A tapped text background colour is chosen; tapped again, the background is cleared. */
    fun selectForegroundColor(item: ColorItem) {
        val chosen = if (mutableCurrentForegroundColor.value?.color == item.color) null else item
        mutableCurrentForegroundColor.value = chosen
        mutableForegroundColors.value = mutableForegroundColors.value.map { it.copy(isSelected = it.color == chosen?.color) }
    }

    fun selectFont(item: FontItem) {
        mutableCurrentFont.value = item
        mutableFonts.value = mutableFonts.value.map { it.copy(selected = it.fontResId == item.fontResId) }
    }

    /** The colour and font picks as StoryVideoEditorCallback hands them on. */
    fun applyColor(item: ColorItem) = selectFontColor(item)

    fun applyAlternateColor(item: ColorItem) = selectForegroundColor(item)

    fun applyFont(item: FontItem) = selectFont(item)

    fun selectAlignment(alignment: TextAlignment) {
        textAlignment.value = alignment
    }

    /** The alignment button steps to the next alignment. */
    fun setTextAlignment() {
        textAlignment.value = textAlignment.value.next()
    }

    /**
     * Opens text mode for a new text; tapped again while it is open, the typed text goes on the
     * story, or into the tapped text that text mode was opened on ([InputEvent2] in [mode]).
     */
    fun addText() {
        if (mutableEditState.value is TextEditState) {
            sendSafe(navigationChannel, AddTextEvent)
        } else {
            mode.value = ClearEditorUpdate
            mutableEditState.value = TextEditState(EditorMode.None)
        }
    }

    /**
     * The typed text goes on the shown story as an input layer, in the chosen font, colours and
     * alignment, with the mentioned ones of [profiles] as its tags (as app/story/editor/AddInputCoroutine
     * builds it), and text mode closes.
     */
    fun addText(text: String, width: Int, height: Int, size: Float, opacity: Float, profiles: List<ProfileItem>) {
        val selected = selectedText.value ?: return
        val input = InputContext(
            width,
            height,
            text,
            mutableCurrentFont.value?.fontResId ?: 0,
            mutableCurrentFontColor.value?.color ?: android.graphics.Color.WHITE,
            mutableCurrentForegroundColor.value?.color,
            textAlignment.value,
            size,
            opacity,
            sourceContext = SourceContext.empty()
        )
        input.profileTags.addAll(extractMentions(text, profiles))
        selected.storyContext.inputs.add(input)
        sendSafe(addedInputChannel, input)
        mutableEditState.value = ClearEditorUpdate
    }

    fun showFontColorPicker() {
        mutableEditState.value = TextEditState(EditorMode.FontColor)
    }

    fun showForegroundColorPicker() {
        mutableEditState.value = TextEditState(EditorMode.FontBackground)
    }

    fun showFontsPicker() {
        mutableEditState.value = TextEditState(EditorMode.Font)
    }

    /** Back: without changes the editor closes, else it asks first. */
    fun handleBack() {
        val changed = contexts.value.any {
            it.storyContext.links.isNotEmpty() || it.storyContext.inputs.isNotEmpty() || it.storyContext.sourceContext.isChanged
        }
        sendSafe(navigationChannel, if (changed) ConfirmDeleteEvent else CloseEditorEvent)
    }

    /** The sound of the shown story is turned off or on again. */
    val isMuted = MutableStateFlow(false)

    fun mute() {
        val muted = !(selectedText.value?.storyContext?.isMuted ?: isMuted.value)
        selectedText.value?.storyContext?.isMuted = muted
        isMuted.value = muted
    }

    /** The layers put on the shown story, and taken off it. */
    val addedInputChannel = Channel<InputContext>(Channel.BUFFERED)
    val addedInput = addedInputChannel.receiveAsFlow()
    val updatedInputChannel = Channel<InputContext>(Channel.BUFFERED)
    val updatedInput = updatedInputChannel.receiveAsFlow()
    val removedInputChannel = Channel<InputContext>(Channel.BUFFERED)
    val removedInput = removedInputChannel.receiveAsFlow()
    val addedPictureChannel = Channel<PictureContext>(Channel.BUFFERED)
    val addedPicture = addedPictureChannel.receiveAsFlow()
    val removedPictureChannel = Channel<PictureContext>(Channel.BUFFERED)
    val removedPicture = removedPictureChannel.receiveAsFlow()
    val addedLinkChannel = Channel<LinkContext>(Channel.BUFFERED)
    val addedLink = addedLinkChannel.receiveAsFlow()
    val removedLinkChannel = Channel<LinkContext>(Channel.BUFFERED)
    val removedLink = removedLinkChannel.receiveAsFlow()

    /** A placed text is tapped: text mode opens on it (InputEvent2), to update it on close. */
    fun editInput(context: InputContext) {
        mode.value = InputEvent2(context)
        mutableEditState.value = TextEditState(EditorMode.None)
    }

    /**
     * Text mode opened on a placed text closes: the typed text, the chosen font, colours and
     * alignment, the size and opacity and the text's mentions go into that same text, which the
     * screen draws again in its place (as app/content/ClickDispatcher's kind 3 does).
     */
    fun updateInput(context: InputContext, text: String, size: Float, opacity: Float, profiles: List<ProfileItem>) {
        context.text = text
        context.fontRes = mutableCurrentFont.value?.fontResId ?: 0
        context.color = mutableCurrentFontColor.value?.color ?: android.graphics.Color.WHITE
        context.mentionColor = mutableCurrentForegroundColor.value?.color
        context.textAlignment = textAlignment.value
        context.size = size
        context.opacity = opacity
        context.profileTags.clear()
        context.profileTags.addAll(extractMentions(text, profiles))
        sendSafe(updatedInputChannel, context)
        mode.value = ClearEditorUpdate
        mutableEditState.value = ClearEditorUpdate
    }

    fun removeInput(context: InputContext) {
        selectedText.value?.storyContext?.inputs?.remove(context)
        sendSafe(removedInputChannel, context)
    }

    fun addPicture(path: String) {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        val picture = PictureContext(path, bounds.outWidth, bounds.outHeight, SourceContext.empty())
        selectedText.value?.storyContext?.pictureContext?.add(picture)
        sendSafe(addedPictureChannel, picture)
    }

    fun removePicture(context: PictureContext) {
        selectedText.value?.storyContext?.pictureContext?.remove(context)
        sendSafe(removedPictureChannel, context)
    }

    fun addLink(url: String, description: String) {
        val link = LinkContext(url, description)
        selectedText.value?.storyContext?.links?.add(link)
        sendSafe(addedLinkChannel, link)
    }

    fun updateLink(context: LinkContext, url: String, description: String) {
        sendSafe(removedLinkChannel, context)
        context.url = url
        context.description = description
        sendSafe(addedLinkChannel, context)
    }

    fun removeLink(context: LinkContext) {
        selectedText.value?.storyContext?.links?.remove(context)
        sendSafe(removedLinkChannel, context)
    }

    /** The link button opens the link screen for a new link. */
    fun showAddLink() {
        sendSafe(navigationChannel, LinkEvent(null))
    }

    /** A placed link is tapped: the link screen opens on it. */
    fun editLink(context: LinkContext) {
        sendSafe(navigationChannel, LinkEvent(context))
    }

    /** The add-photo button opens the add-photo screen; its pick comes back to addPicture. */
    fun addPhoto() {
        sendSafe(navigationChannel, cb.EditorAddPhotoEvent)
    }

    /** The mention button turns the profile search on or off. */
    val tagProfileState = MutableStateFlow(false)
    val searchProfile = MutableSharedFlow<String>(extraBufferCapacity = 1)
    var profileQuery: String = ""

    fun tagProfile() {
        tagProfileState.value = !tagProfileState.value
    }

    /** While tagging, the word after the last "@" of the text is searched for among profiles. */
    fun onTextChanged(text: String) {
        if (!tagProfileState.value) return
        val at = text.lastIndexOf('@')
        if (at >= 0) searchProfile.tryEmit(text.substring(at + 1))
    }

    /** The profiles that the server finds for the mention being typed. */
    val foundProfiles = MutableStateFlow(PagingData.empty<DiffComparable>())

    /** Runs until the next query: the server's pages of profiles for [query] go to [foundProfiles]. */
    suspend fun searchProfiles(query: String) {
        profileQuery = query
        SearchProfilesUseCase(repository.searchService).searchItems(query).collect { foundProfiles.value = it }
    }

    /**
     * The save button: the foreground as shown goes on the shown story's output image, and each
     * story, its video under that foreground, goes to the device's gallery (app/story/editor/SaveVideoCoroutine).
     */
    fun saveCapture(bitmap: Bitmap) = launchSafe {
        val selected = selectedText.value ?: return@launchSafe
        saveBitmap(bitmap, File(selected.storyContext.outputPath))
        contexts.value.forEach { mediaHelper.api.compressAndUploadVideo(toVideoStoryMedia(it.storyContext, null)) }
    }

    /**
     * The publish button: the foreground goes on the shown story's output image, then with a story
     * of the day the stories are added to it and the editor closes; without one they go to the
     * cover step.
     */
    fun publish(bitmap: Bitmap) = launchSafe {
        val selected = selectedText.value ?: return@launchSafe
        saveBitmap(bitmap, File(selected.storyContext.outputPath))
        if (dispatcher.api.isCurrentEvvoDorExist()) {
            mediaHelper.api.addVideosToStory(ArrayList(contexts.value.map { toVideoStoryMedia(it.storyContext, null) }))
            sendSafe(navigationChannel, CloseEditorEvent)
        } else {
            sendSafe(navigationChannel, ChooseCover(contexts.value.map { it.storyContext }))
        }
    }

    val tagChannel = Channel<PageResultState>(Channel.BUFFERED)
    val tagFlow = tagChannel.receiveAsFlow()


    val linkChannel = Channel<PageResultState>(Channel.BUFFERED)
    val linkFlow = linkChannel.receiveAsFlow()

    val saveChannel = Channel<PageResultState>(Channel.BUFFERED)
    val saveFlow = saveChannel.receiveAsFlow()


    val cancelChannel = Channel<PageResultState>(Channel.BUFFERED)
    val cancelFlow = cancelChannel.receiveAsFlow()

    val trimChannel = Channel<PageResultState>(Channel.BUFFERED)
    val trimFlow = trimChannel.receiveAsFlow()

    val moveChannel = Channel<PageResultState>(Channel.BUFFERED)
    val moveFlow = moveChannel.receiveAsFlow()

    val resizeChannel = Channel<PageResultState>(Channel.BUFFERED)
    val resizeFlow = resizeChannel.receiveAsFlow()

    val rotateChannel = Channel<PageResultState>(Channel.BUFFERED)
    val rotateFlow = rotateChannel.receiveAsFlow()

    /**
     * This block is last, so every flow above is already set up before the split writes to
     * contexts.
     */
    init {
        launchSafe { contexts.value = splitVideoIntoContexts(video) }
    }


}
