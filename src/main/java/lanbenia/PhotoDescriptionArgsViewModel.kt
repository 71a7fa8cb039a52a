package lanbenia

import androidx.lifecycle.SavedStateHandle
import app.belsarix.PostPhotoAddFriendsFragmentArgs
import app.stories2.BaseViewModel
import com.torribex.live.presentation.viewmodels.common.ContentDescription
import com.torribex.live.presentation.viewmodels.common.ContentTag
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import javax.inject.Inject

class PhotoDescriptionArgsViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : BaseViewModel() {
        // Navigation arguments read from the saved state; "content" is required and non-null
        val args = PostPhotoAddFriendsFragmentArgs().apply {
            // The key must exist; a stored null is rejected separately below.
            if (!savedStateHandle.contains("content")) {
                throw IllegalArgumentException("Required argument \"content\" is missing and does not have an android:defaultValue")
            }
            val content = savedStateHandle.get<Array<ContentDescription>>("content")
                ?: throw IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.")
            arguments["content"] = content
        }
        /**
         * With default replay and buffer, emissions made while nothing collects are dropped.
         */
        val eventsFlow = MutableSharedFlow<DescriptionResult>()
        val eventSender: SharedFlow<DescriptionResult> = eventsFlow.asSharedFlow()
        /**
         * StateFlow skips values equal to the current one, and arrays compare by identity.
         */
        val descriptionsState = MutableStateFlow(args.content)
        val descriptions: StateFlow<Array<ContentDescription>> = descriptionsState
        /**
         * Separate list copy of the arguments, nullable unlike descriptionsState.
         */
        val scaledState = MutableStateFlow<List<ContentDescription>?>(args.content.toList())
        val scaledFlow: StateFlow<List<ContentDescription>?> = scaledState
        /**
         * Buffered events wait for a receiver; receiveAsFlow hands each one to a single collector.
         */
        private val eventChannel = Channel<DescriptionResult>(Channel.BUFFERED)
        val eventFlow = eventChannel.receiveAsFlow()
        private val saveChannel = Channel<DescriptionResult>(Channel.BUFFERED)
    val saveFlow = saveChannel.receiveAsFlow()

    /** What the tag-people screen hears: back ([DescriptionBackEvent]), or done ([DescriptionResultEvent]). */
    interface Navigation

    val events get() = eventsFlow
    val navigation get() = eventSender
    val contentDescriptions get() = descriptions

    /** The photo shown in the pager: the tags over it are its tags, and a picked profile is tagged on it. */
    val currentDescription = MutableStateFlow(args.content.first())
    val current: StateFlow<ContentDescription> get() = currentDescription
    val addTagChannel = Channel<ContentTag>(Channel.BUFFERED)
    val addTag = addTagChannel.receiveAsFlow()
    private val removeTagChannel = Channel<ContentTag>(Channel.BUFFERED)
    val removeTag = removeTagChannel.receiveAsFlow()

    fun selectPage(position: Int) {
        currentDescription.value = descriptionsState.value[position]
    }

    /** A tapped tag is taken off the photo shown. */
    fun removeTag(tag: ContentTag) {
        (currentDescription.value.tags as MutableList<ContentTag>).remove(tag)
        sendSafe(removeTagChannel, tag)
    }

    /** A tap on the photo at (x, y) asks for the profile to tag there. */
    fun tag(x: Float, y: Float) {
        emitScoped(eventsFlow, app.editpost.AddFriendsEventTag(x, y))
    }

    fun back() {
        emitScoped(eventsFlow, DescriptionBackEvent)
    }

    /** Done: the photos go back to the description with the tags set on them. */
    fun complete() {
        emitScoped(eventsFlow, DescriptionResultEvent(args.content))
    }
}
