package app.navigation3

import com.torribex.live.presentation.fragments.posts.BaseAuthrizedPostsFragment
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The collector's action for PostsMessageCollector: the message (ShowErrorToastCoroutine) for each
 * favourites change.
 */
fun ShowErrorToastCoroutine(fragment: BaseAuthrizedPostsFragment<*>): suspend (FeedChangeType) -> Unit = { change ->
    suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
        ShowErrorToastCoroutine(fragment, continuation).invoke(change, continuation)
    }
}
