/*
 * Drives the story share sheet. It requires storyUuid and mediaUuid in saved state, both non-null,
 * and fails construction otherwise. It loads the share link by storyUuid. On an in-app share it
 * runs the base report and then emits both ids, which the story dialog collects to navigate and
 * dismiss. It never overrides downloads, unlike the post sheet.
 */
package com.torribex.live.presentation.fragments.share_content.share_apps.share_apps_story

import account.AccountProvider
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.shareapps.SharingViewModel
import app.stories5.StoryRepository
import story.share.ShareStoryAppsDialogArgs
import story.share.StoryMediaIds
import app.device.AppHelper

@HiltViewModel
class ShareStoryAppsViewModel @Inject constructor(
    private val api: StoryRepository,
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
     * With no replay or buffer, ids emitted while no dialog view is collecting are dropped.
     */
    private val _events = MutableSharedFlow<StoryMediaIds>()
    val eventsFlow = _events.asSharedFlow()

    /**
     * A missing key or a null value for either id throws IllegalArgumentException during
     * construction.
     */
    private val storyArgs = ShareStoryAppsDialogArgs().also { args ->
        if (!savedStateHandle.contains("storyUuid")) {
            throw IllegalArgumentException("Required argument \"storyUuid\" is missing and does not have an android:defaultValue")
        }
        val storyUuid = savedStateHandle.get<String>("storyUuid")
            ?: throw IllegalArgumentException("Argument \"storyUuid\" is marked as non-null but was passed a null value.")
        args.arguments["storyUuid"] = storyUuid
        if (!savedStateHandle.contains("mediaUuid")) {
            throw IllegalArgumentException("Required argument \"mediaUuid\" is missing and does not have an android:defaultValue")
        }
        val mediaUuid = savedStateHandle.get<String>("mediaUuid")
            ?: throw IllegalArgumentException("Argument \"mediaUuid\" is marked as non-null but was passed a null value.")
        args.arguments["mediaUuid"] = mediaUuid
    }

    init {
        // The first flag is always false here, whereas the post sheet sets it from videoData.
        loadInstalledApps(false, true)
    }

    /**
     * The link depends only on storyUuid; mediaUuid is used only in the share event.
     */
    override suspend fun loadShareState() = api.api.getStoryLink(storyArgs.storyUuid)

    override fun reportInAppShare() {
        super.reportInAppShare()
        // Emitted after the base report has run, carrying storyUuid and then mediaUuid.
        emitScoped(
            _events,
            StoryMediaIds(
                storyArgs.storyUuid,
                storyArgs.mediaUuid,
            ),
        )
    }
}
