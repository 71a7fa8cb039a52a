package app.navigation3

import app.coroutines.FeedViewModel2
import app.coroutines.OtherDialogParams
import app.publication2.PublicationItem
import com.torribex.live.presentation.fragments.posts.BaseAuthrizedPostsFragment

/**
 * Another user's post menu's entry that takes the author's state (ShowPostMenuDialogCoroutine);
 * kind 1 follows the author, or unfollows one already followed.
 */
class PostMenuParamsAction(
    val fragment: BaseAuthrizedPostsFragment<*>,
    val params: OtherDialogParams,
    val post: PublicationItem,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        val vm = fragment.viewModel as FeedViewModel2
        val userUuid = post.userUuid
        vm.launchSafeWithoutLoading {
            if (params.isSubscribed) vm.subscribeRepository.unsubscribe(userUuid) else vm.subscribeRepository.subscribe(userUuid)
        }
    }
}
