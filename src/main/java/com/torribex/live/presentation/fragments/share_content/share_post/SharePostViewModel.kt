/*
 * View model for sharing a post: at construction it reads the required postUuid argument into
 * SharePostFragmentArgs. On submit it sends the typed text, that post id and the cached selection
 * to the recommendations repository. It then emits success and the closing event that the base
 * fragment collects.
 */
package com.torribex.live.presentation.fragments.share_content.share_post

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import app.messaging.MessageRepository
import app.recommendations.RecommendationsRepository
import search.ResourceProvider
import ui.sharecontent.BaseShareContentViewModel
import ui.sharecontent.ShareContentEvent
import app.content2.SharePostFragmentArgs
import javax.inject.Inject

@HiltViewModel
class SharePostViewModel @Inject constructor(
    private val postRepository: RecommendationsRepository,
    messageRepository: MessageRepository,
    resourceProvider: ResourceProvider,
    savedStateHandle: SavedStateHandle,
) : BaseShareContentViewModel(messageRepository, resourceProvider) {

    private val arguments: SharePostFragmentArgs

    init {
        val postArguments = SharePostFragmentArgs()
        if (!savedStateHandle.contains("postUuid")) {
            throw IllegalArgumentException("Required argument \"postUuid\" is missing and does not have an android:defaultValue")
        }
        // A missing key and a key present with a null value both fail construction with
        // IllegalArgumentException.
        val postUuid = savedStateHandle.get<String>("postUuid")
            ?: throw IllegalArgumentException("Argument \"postUuid\" is marked as non-null but was passed a null value.")
        postArguments.arguments["postUuid"] = postUuid
        arguments = postArguments
    }

    /**
     * Success, then the screen's closing, is emitted only after sharePost returns; if it throws,
     * neither emit is reached.
     */
    override fun submitQuery(query: String) {
        launchSafe {
            // The typed text goes first, then the post id, then the cache's contents as a list.
            postRepository.sharePost(query, arguments.postUuid, getCache().toList())
            _success.emit(true)
            navigationBroadcaster.emit(ShareContentEvent)
        }
    }
}
