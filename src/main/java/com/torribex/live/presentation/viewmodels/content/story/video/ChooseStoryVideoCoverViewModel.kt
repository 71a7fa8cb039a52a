/*
 * Backs the screen for picking a story video's cover. Construction reads the required "content"
 * array of VideoStoryContext from the SavedStateHandle, throwing IllegalArgumentException if it is
 * absent or null. It then caches a paged flow of cover frames in viewModelScope. Cover requests
 * and choice events go out through MutableEventFlow instances, each wrapped in an EventFlow for
 * readers.
 */
package com.torribex.live.presentation.viewmodels.content.story.video

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.events.EventFlow
import app.events.MutableEventFlow
import app.events.MutableValueFlow
import app.flow.PagingCacheUtils
import app.holders.PhotoContentItem
import app.messages.MessageSource
import app.stories2.BaseViewModel
import com.torribex.live.presentation.viewmodels.content.story.models.VideoStoryContext
import com.torribex.live.presentation.viewmodels.content.post.video.coverFrames
import java.util.HashMap
import androidx.paging.PagingData
import app.story.editor.VideoCoverEvent
import kotlinx.coroutines.flow.Flow

class ChooseStoryVideoCoverViewModel(
    messageSource: MessageSource,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    val coverState: Flow<PagingData<PhotoContentItem>>

    val contexts: Array<VideoStoryContext>

    init {
        // Reads the required "content" navigation argument.
        val arguments = HashMap<String, Any>()
        // Checking contains first separates a missing key from one stored as null, so each gets
        // its own message.
        if (!savedStateHandle.contains("content")) {
            throw IllegalArgumentException("Required argument \"content\" is missing and does not have an android:defaultValue")
        }
        val content = savedStateHandle.get<Array<VideoStoryContext>>("content")
            ?: throw IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.")
        arguments["content"] = content
        @Suppress("UNCHECKED_CAST")
        contexts = arguments["content"] as Array<VideoStoryContext>
    }

    val coverRequests = MutableEventFlow<VideoCoverEvent>()

    val isLoadingState = MutableValueFlow(false)
    /**
     * Same object as isLoadingState, so a value set through either name is seen through both.
     */
    val isCoverPicked = isLoadingState
    val coverRequestsFlow = EventFlow(coverRequests)
    val choiceEvents = MutableEventFlow<StoryVideoCoverChoice>()
    val choiceEventsFlow = EventFlow(choiceEvents)

    lateinit var coverOptions: PhotoContentItem

    init {
        // Caching in viewModelScope keeps loaded pages across collector restarts until the view
        // model is cleared.
        coverState = PagingCacheUtils.cachedIn(
            coverFrames(messageSource, viewModelScope),
            viewModelScope,
        )
    }
}
