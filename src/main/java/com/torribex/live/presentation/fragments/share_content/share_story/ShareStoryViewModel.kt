/*
 * View model for sharing a story: construction reads the two required arguments, storyUuid and
 * mediaUuid, into ShareStoryFragmentArgs and fails with IllegalArgumentException if either is
 * missing or null. Submitting hands both ids, the cached selection and the typed text to the story
 * repository. It then emits success and the closing event for the base fragment.
 */
package com.torribex.live.presentation.fragments.share_content.share_story

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import app.messaging.MessageRepository
import search.ResourceProvider
import ui.sharecontent.BaseShareContentViewModel
import ui.sharecontent.ShareContentEvent
import share.story.ShareStoryFragmentArgs
import app.stories5.StoryRepository
import javax.inject.Inject

@HiltViewModel
class ShareStoryViewModel @Inject constructor(
    private val storyRepository: StoryRepository,
    messageRepository: MessageRepository,
    resourceProvider: ResourceProvider,
    savedStateHandle: SavedStateHandle
) : BaseShareContentViewModel(messageRepository, resourceProvider) {

    private val arguments: ShareStoryFragmentArgs

    init {
        val storyArguments = ShareStoryFragmentArgs()
        if (!savedStateHandle.contains("storyUuid")) {
            throw IllegalArgumentException("Required argument \"storyUuid\" is missing and does not have an android:defaultValue")
        }
        val storyUuid = savedStateHandle.get<String>("storyUuid")
            ?: throw IllegalArgumentException("Argument \"storyUuid\" is marked as non-null but was passed a null value.")
        storyArguments.arguments["storyUuid"] = storyUuid
        // storyUuid is checked and stored before mediaUuid, so when both are missing the error
        // names storyUuid.
        if (!savedStateHandle.contains("mediaUuid")) {
            throw IllegalArgumentException("Required argument \"mediaUuid\" is missing and does not have an android:defaultValue")
        }
        val mediaUuid = savedStateHandle.get<String>("mediaUuid")
            ?: throw IllegalArgumentException("Argument \"mediaUuid\" is marked as non-null but was passed a null value.")
        storyArguments.arguments["mediaUuid"] = mediaUuid
        // arguments is assigned only after both values are stored.
        arguments = storyArguments
    }

    /**
     * Both ids and the picked users go to saveStory (the story share request), and success, then
     * the screen's closing, is emitted only after it returns; if it throws, neither emit is reached.
     */
    override fun submitQuery(query: String) {
        launchSafe {
            // Unlike the post share, the typed text is the last argument here, after the two ids
            // and the cache's contents as a list.
            storyRepository.saveStory(arguments.storyUuid, arguments.mediaUuid, getCache().toList(), query)
            _success.emit(true)
            navigationBroadcaster.emit(ShareContentEvent)
        }
    }
}
