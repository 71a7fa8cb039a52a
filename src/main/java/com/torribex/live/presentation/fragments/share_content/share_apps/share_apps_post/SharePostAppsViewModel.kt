/*
 * Drives the post share sheet. It reads postUuid and videoData from saved state and fails
 * construction if either key is missing. It loads the share link by postUuid. On an in-app share
 * it runs the base report and then emits a PostShareEvent, which the post dialog collects in order
 * to navigate. Download requests are emitted only when video data was passed.
 */
package com.torribex.live.presentation.fragments.share_content.share_apps.share_apps_post

import account.AccountProvider
import androidx.lifecycle.SavedStateHandle
import com.torribex.live.presentation.fragments.share_content.share_apps.base.VideoDataArg
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.share.post.PostShareEvent
import app.share.post.SharePostAppsDialogArgs
import app.recommendations.RecommendationsRepository
import app.shareapps.SharingViewModel
import app.device.AppHelper

@HiltViewModel
class SharePostAppsViewModel @Inject constructor(
    private val api: RecommendationsRepository,
    accountProvider: AccountProvider,
    validators: AppHelper,
    validatorsOptional: AppHelper,
    savedStateHandle: SavedStateHandle,
) : SharingViewModel(
    accountProvider,
    validatorsOptional,
    validators,
) {

    /**
     * With no replay or buffer, an event emitted while nothing is collecting is dropped.
     */
    private val _events = MutableSharedFlow<PostShareEvent>()
    val eventsFlow = _events.asSharedFlow()

    /**
     * postUuid must be present and non-null, while videoData only needs its key to be present and
     * may be null; a violation throws IllegalArgumentException from the constructor.
     */
    private val postArgs = SharePostAppsDialogArgs().also { args ->
        if (!savedStateHandle.contains("postUuid")) {
            throw IllegalArgumentException("Required argument \"postUuid\" is missing and does not have an android:defaultValue")
        }
        val postUuid = savedStateHandle.get<String>("postUuid")
            ?: throw IllegalArgumentException("Argument \"postUuid\" is marked as non-null but was passed a null value.")
        args.arguments["postUuid"] = postUuid
        if (!savedStateHandle.contains("videoData")) {
            throw IllegalArgumentException("Required argument \"videoData\" is missing and does not have an android:defaultValue")
        }
        args.arguments["videoData"] = savedStateHandle.get<VideoDataArg>("videoData")
    }

    val videoData = postArgs.videoData

    init {
        // The first flag is true only when video data was passed.
        loadInstalledApps(postArgs.videoData != null, true)
    }

    override fun onDownloadClick() {
        // When videoData is null, a download click does nothing; otherwise the request pairs
        // postUuid with the data.
        videoData?.also {
            emitScoped(mutableDownloadRequests, postArgs.postUuid to it)
        }
    }

    /**
     * The link is fetched by postUuid through the repository's database member.
     */
    override suspend fun loadShareState() = api.database.getPostLink(postArgs.postUuid)

    override fun reportInAppShare() {
        super.reportInAppShare()
        // This is emitted after the base report, and the dialog opens the chats' share screen on it.
        emitScoped(_events, PostShareEvent(postArgs.postUuid))
    }
}
