/*
 * Collects share requests only while the fragment's lifecycle is at least STARTED, starting over
 * on each new start, and suspends until that lifecycle is destroyed.
 */
package app.feed.stories

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torribex.live.presentation.fragments.feed.FeedFragment
import com.torribex.live.presentation.viewmodels.feed.FeedViewModel

internal suspend fun launchShareRequestsCollector(fragment: FeedFragment, vm: FeedViewModel) {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectShareRequests(fragment, vm)
    }
}
