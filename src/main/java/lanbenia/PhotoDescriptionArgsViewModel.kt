package lanbenia

import androidx.lifecycle.SavedStateHandle
import app.belsarix.PostPhotoAddFriendsFragmentArgs
import app.stories2.BaseViewModel
import com.torribex.live.presentation.viewmodels.common.ContentDescription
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
}
