package app.feed.stories

import com.torribex.live.presentation.fragments.feed.FeedFragment
import com.torribex.live.presentation.viewmodels.feed.FeedItem
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The collector's action for collectShareRequests: FeedToastSuspend's message for each favourites change. */
fun FeedToastSuspend(fragment: FeedFragment): suspend (FeedItem) -> Unit = { change ->
    suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
        FeedToastSuspend(fragment, continuation).invoke(change, continuation)
    }
}
