/*
 * Collects eventsFlow into onNavigation only while the dialog is at least STARTED;
 * repeatOnLifecycle cancels collection below that state and restarts it, rereading viewModel, on
 * each return.
 */
package app.share.post

import kotlinx.coroutines.flow.collectLatest
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torribex.live.presentation.fragments.share_content.share_apps.share_apps_post.SharePostAppsDialog

internal suspend fun SharePostAppsDialog.ObserveNavigationOnStart() {
    repeatOnLifecycle(state = Lifecycle.State.STARTED) {
        val viewModel = viewModel.value
        viewModel.eventsFlow.collectLatest(
            ::onNavigation,
        )
    }
}
