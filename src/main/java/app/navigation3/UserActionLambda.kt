/*
 * Follows or unfollows the author of a post from the posts screen. The confirming branch builds a
 * second instance with caseId 0 and hands it to g_2.J; that instance, when invoked, asks the view
 * model to flip the subscription. Both instances share flagHolder, so each reads the follow flag
 * when it runs, not when it was built.
 */
package app.navigation3

import android.support.v4.media.session.g_2
import app.coroutines.FeedViewModel2
import app.coroutines.OtherDialogParams
import app.publication2.PublicationItem
import com.torribex.live.presentation.fragments.posts.BaseAuthrizedPostsFragment

// Follow/unfollow actions for a post's author; caseId 0 changes the status, any other shows the confirmation.
class UserActionLambda(
    val fragment: BaseAuthrizedPostsFragment,
    val flagHolder: OtherDialogParams,
    val post: PublicationItem,
    val caseId: Int
) : () -> Unit {
    override fun invoke() {
        when (caseId) {
            0 -> {
                val vm = fragment.viewModel as FeedViewModel2
                // Example: isSubscribed true sends follow = false to changeFollowStatus.
                val follow = !flagHolder.isSubscribed
                val userUuid = post.userUuid
                vm.launchSafeWithoutLoading {
                    vm.changeFollowStatus(userUuid, follow)
                }
            }

            else -> {
                val b = fragment.requireContext()
                val follow = flagHolder.isSubscribed
                val login = post.login
                val handler = UserActionLambda(fragment, flagHolder, post, 0)
                g_2.J(b, follow, login, handler)
            }
        }
    }
}
