/*
 * Hands each request from the view model's view-request flow to a FeedSettingsDialogSuspend built
 * for the fragment and the current continuation.
 */
package app.feed.stories

import com.torribex.live.presentation.fragments.feed.FeedFragment
import com.torribex.live.presentation.viewmodels.feed.FeedViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal suspend fun collectViewRequests(fragment: FeedFragment, vm: FeedViewModel) {
    // The handler's return value either finishes this step at once or suspends it, and
    // collectLatest cancels that wait when a newer request arrives.
    vm.viewRequestsFlow.collectLatest { request -> suspendCoroutineUninterceptedOrReturn<Unit> { c -> FeedSettingsDialogSuspend(fragment, c).invoke(request, c) } }
}
