/*
 * Turns one post-menu choice into work for the posts screen. Each instance holds the fragment, the
 * post and a case number, and invoke() branches on that number. Most branches cast
 * fragment.viewModel to FeedViewModel2 and start a coroutine through launchSafe or
 * launchSafeWithoutLoading, passing the post's uuid. The others show a confirmation dialog, open
 * the report dialog, or emit a navigation event on vm.events.
 */
package app.navigation3

import app.coroutines.FeedViewModel2
import app.coroutines.PostUuidOpened
import app.coroutines.PostUuidSelected
import app.coroutines.StatisticPostDirections
import app.publication2.PublicationItem
import app.ui.alert.AlertDialogBuilder
import chat.dialogs.ComplaintDialogs
import chat.dialogs.ReportReasonItem
import com.torribex.live.R
import com.torribex.live.domain.models.MediaType
import com.torribex.live.presentation.fragments.posts.AnyAuthorizedPostsFragment as BaseAuthrizedPostsFragment
import com.torribex.live.presentation.fragments.statistics.posts.StatisticPostArgs

// Post menu actions; caseId selects which action runs.
class PostMenuAction(
    val fragment: BaseAuthrizedPostsFragment,
    val post: PublicationItem,
    val caseId: Int
) : () -> Unit {

    /**
     * Builds the same object with the post and fragment given in the other order.
     */
    constructor(post: PublicationItem, fragment: BaseAuthrizedPostsFragment, caseId: Int) : this(fragment, post, caseId)

    override fun invoke() {
        when (caseId) {
            0 -> {
                // Every branch that reads fragment.viewModel casts it to FeedViewModel2, so any
                // other view model type throws ClassCastException.
                val vm = fragment.viewModel as FeedViewModel2
                val postUuid = post.uuid
                vm.launchSafe {
                    vm.disallowPublication(postUuid)
                }
            }

            1 -> {
                val b = fragment.requireContext()
                val builder = AlertDialogBuilder(b)
                builder.setTitle(R.string.warning, 2132082697)
                builder.setMessage(R.string.delete_post_description)
                // Only the Yes button gets a handler, which passes the same fragment and post to
                // PostActionsLambda with case 8; No is given none.
                builder.setPositiveButton(R.string.yes, PostActionsLambda(fragment, post, 8))
                builder.setNegativeButton(R.string.no)
                builder.build().show()
            }

            2 -> {
                val vm = fragment.viewModel as FeedViewModel2
                val postUuid = post.uuid
                // Sends the inverse of the comments-hidden state: hidden comments turn on, shown ones off.
                val isFavorite = !post.commentsHidden
                // Example: commentsHidden true sends false to setPublicationFavorites, and
                // commentsHidden false sends true.
                vm.launchSafe {
                    vm.setPublicationFavorites(postUuid, isFavorite)
                }
            }

            3 -> {
                val vm = fragment.viewModel as FeedViewModel2
                val postUuid = post.uuid
                vm.launchSafeWithoutLoading {
                    vm.setPostImportance(postUuid)
                }
            }

            4 -> {
                val vm = fragment.viewModel as FeedViewModel2
                val postUuid = post.uuid
                vm.launchSafeWithoutLoading {
                    vm.allowPublication(postUuid)
                }
            }

            5 -> {
                // Only the first media item decides the arguments, and first() throws
                // NoSuchElementException on an empty list, so this case needs at least one item.
                val d = post.media.first()
                val isImage = d.mediaType == MediaType.Image
                val vm = fragment.viewModel as FeedViewModel2
                // An image passes its urlPath and -1 as its duration; any other type passes its
                // preview and totalDuration and is flagged as video.
                val s = if (isImage) d.urlPath else d.preview
                val isVideo = !isImage
                val w = if (isImage) -1L else d.totalDuration
                val args = StatisticPostArgs(post.uuid, s, post.timestamp, isVideo, w)
                vm.emitScoped(vm.events, StatisticPostDirections(args))
            }

            6 -> {
                val vm = fragment.viewModel as FeedViewModel2
                // An empty list counts as images. Example: one image plus one video fails all{},
                // so PostUuidSelected is emitted, while two images emit PostUuidOpened.
                val isImage = post.media.isEmpty() || post.media.all { it.mediaType == MediaType.Image }
                val mediaUuid = post.uuid
                val event = if (isImage) PostUuidOpened(mediaUuid) else PostUuidSelected(mediaUuid)
                vm.emitScoped(vm.events, event)
            }

            7 -> {
                val vm = fragment.viewModel as FeedViewModel2
                val postUuid = post.uuid
                vm.launchSafeWithoutLoading {
                    vm.resetPostImportance(postUuid)
                }
            }

            8 -> {
                val vm = fragment.viewModel as FeedViewModel2
                val postUuid = post.uuid
                // Once the server has deleted the post, the own profile (ProfileFragment's
                // POSTS_CHANGED_RESULT_KEY) loads its count again.
                val results = fragment.parentFragmentManager
                vm.launchSafe {
                    vm.deletePost(postUuid)
                    results.setFragmentResult("POSTS_CHANGED_RESULT_KEY", android.os.Bundle())
                }
            }

            9 -> {
                val d = fragment.complaintHandler.value as ComplaintDialogs
                d.showReportDialog(ReportReasonItem(post.uuid, 2))
            }

            10 -> {
                val vm = fragment.viewModel as FeedViewModel2
                val postUuid = post.uuid
                vm.launchSafeWithoutLoading {
                    // Makes the same setPostImportance call as case 3.
                    vm.setPostImportance(postUuid)
                }
            }

            else -> {
                val vm = fragment.viewModel as FeedViewModel2
                val postUuid = post.uuid
                vm.launchSafeWithoutLoading {
                    // Any caseId outside 0 to 10 lands here and makes the same allowPublication
                    // call as case 4.
                    vm.allowPublication(postUuid)
                }
            }
        }
    }
}
