/*
 * Passes each eventsFlow event to onNavigation; collectLatest cancels an unfinished handler when a
 * newer event arrives.
 */
package app.share.post

import kotlinx.coroutines.flow.collectLatest
import com.torribex.live.presentation.fragments.share_content.share_apps.share_apps_post.SharePostAppsDialog

internal suspend fun SharePostAppsDialog.ObserveNavigation() {
    val viewModel = viewModel.value
    viewModel.eventsFlow.collectLatest(
        ::onNavigation,
    )
}
