package app.navigation3

import app.publication2.PublicationItem
import com.torribex.live.presentation.fragments.posts.BaseAuthrizedPostsFragment
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The collector's action for PostsEventCollector: shows the settings sheet
 * (ShowPostSettingsDialogCoroutine) for each post and its favorite flag.
 */
@Suppress("UNCHECKED_CAST")
fun ShowPostSettingsDialogCoroutine(fragment: BaseAuthrizedPostsFragment<*>): suspend (Pair<PublicationItem, Boolean?>) -> Unit = { pair ->
    suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
        ShowPostSettingsDialogCoroutine(fragment, continuation).invoke(pair as Pair<PublicationItem, Boolean>, continuation)
    }
}
