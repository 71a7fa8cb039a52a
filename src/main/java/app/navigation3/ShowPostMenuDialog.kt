package app.navigation3

import app.coroutines.OtherDialogParams
import app.publication2.PublicationItem
import com.torribex.live.presentation.fragments.posts.BaseAuthrizedPostsFragment
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The collector's action for PostsStateCollector: shows another user's post menu
 * (ShowPostMenuDialogCoroutine) for each post and its author's state.
 */
fun ShowPostMenuDialogCoroutine(fragment: BaseAuthrizedPostsFragment<*>): suspend (Pair<PublicationItem, OtherDialogParams>) -> Unit = { pair ->
    suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
        ShowPostMenuDialogCoroutine(fragment, continuation).invoke(pair, continuation)
    }
}
