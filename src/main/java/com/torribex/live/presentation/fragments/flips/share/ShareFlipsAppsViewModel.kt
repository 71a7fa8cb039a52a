/*
 * Backs the share sheet for a flip. The flip uuid and its video data are read from the navigation
 * arguments when the view model is built, and the installed share apps are loaded right after.
 * In-app sharing emits the uuid and the video data as a pair. Once an in-app share is reported, a
 * FlipsSharedEvent goes out on navigation, and ShareFlipsAppsDialog turns it into opening the
 * chats' share screen.
 */
package com.torribex.live.presentation.fragments.flips.share

import account.AccountProvider
import androidx.lifecycle.SavedStateHandle
import com.torribex.live.presentation.fragments.share_content.share_apps.base.VideoDataArg
import dagger.hilt.android.lifecycle.HiltViewModel
import device.InAppShareAppHelper
import app.device.AppHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.recommendations.RecommendationsRepository
import shareapps.BaseShareAppsViewModel
import sharing.FlipsSharedEvent

@HiltViewModel
internal class ShareFlipsAppsViewModel @Inject constructor(
    private val repository: RecommendationsRepository,
    accountProvider: AccountProvider,
    inAppHelper: AppHelper,
    externalHelper: AppHelper,
    savedStateHandle: SavedStateHandle
) : BaseShareAppsViewModel(accountProvider, inAppHelper, externalHelper) {

    /** What the sheet opens on a share. */
    interface Navigation

    /**
     * With no replay, an event emitted while nothing collects is not delivered later, so the
     * dialog has to be collecting already when a share is reported.
     */
    private val navigationChannel = MutableSharedFlow<Navigation>()
    val navigation = navigationChannel.asSharedFlow()

    /**
     * A missing key and a key stored with null both throw, so the view model cannot be created
     * without a non-null uuid. The videoData argument below follows the same rule.
     */
    val flipsUuid: String = run {
        if (!savedStateHandle.contains("flipsUuid")) {
            throw IllegalArgumentException("Required argument \"flipsUuid\" is missing and does not have an android:defaultValue")
        }
        savedStateHandle.get<String>("flipsUuid")
            ?: throw IllegalArgumentException("Argument \"flipsUuid\" is marked as non-null but was passed a null value.")
    }
    private val videoData: VideoDataArg = run {
        if (!savedStateHandle.contains("videoData")) {
            throw IllegalArgumentException("Required argument \"videoData\" is missing and does not have an android:defaultValue")
        }
        savedStateHandle.get<VideoDataArg>("videoData")
            ?: throw IllegalArgumentException("Argument \"videoData\" is marked as non-null but was passed a null value.")
    }

    /**
     * Runs after both arguments are read, because properties and init blocks initialize in
     * declaration order.
     */
    init {
        loadInstalledApps(true, true)
    }

    override fun openInAppShare() {
        inAppFlow.emitScoped(flipsUuid to videoData)
    }

    /**
     * The share state is the flip's link, which the server gives for it as for a post.
     */
    override suspend fun loadShareState() = repository.database.getPostLink(flipsUuid)

    override fun reportInAppShare() {
        super.reportInAppShare()

        // Emitted only after super.reportInAppShare() returns. The dialog navigates on it with
        // this same uuid.
        navigationChannel.emitScoped(FlipsSharedEvent(flipsUuid))
    }

}
