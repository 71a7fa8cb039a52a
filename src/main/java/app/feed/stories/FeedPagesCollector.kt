/*
 * Passes each share request to a FeedToastSuspend for the fragment, and a newer request cancels
 * unfinished handling.
 */
package app.feed.stories

import com.torribex.live.presentation.fragments.feed.FeedFragment
import com.torribex.live.presentation.viewmodels.feed.FeedViewModel
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectShareRequests(fragment: FeedFragment, vm: FeedViewModel) {
    vm.shareRequestsFlow.collectLatest(FeedToastSuspend(fragment))
}
