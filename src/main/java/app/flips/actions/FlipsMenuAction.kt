/*
 * Runs one of several actions on a flip, chosen by an integer code, mostly through the viewing
 * fragment's view model: hiding or showing comments, toggling favorite, opening post statistics,
 * following or reporting, and toggling subscription. Network work runs inside
 * launchSafeWithoutLoading blocks, and statistics are reached by emitting a navigation event.
 * Because the class is itself a no-argument function, an instance can serve as a callback. Code 7
 * relies on this: it passes a new code-6 instance to the unfollow confirmation dialog.
 */
package app.flips.actions

import helpers.ContextDialogs
import app.common.adapter.FlipListItem as FeedPost
import app.common.adapter.FlipsDetailedMedia
import chat.dialogs.ReportReasonItem
import com.torribex.live.presentation.fragments.flips.viewing.base.AnyFlipsViewingFragment as BaseFlipsViewingFragment
import com.torribex.live.presentation.fragments.statistics.posts.StatisticPostArgs

/** Menu action on a flip; [action] selects what runs, 3 (statistics) when not given. */
class FlipsMenuAction(
    val fragment: BaseFlipsViewingFragment,
    val flip: FeedPost,
    val action: Int
) : () -> Unit {
    /**
     * Takes the flip before the fragment, the reverse of the primary constructor's order.
     */
    constructor(flip: FeedPost, fragment: BaseFlipsViewingFragment) : this(fragment, flip, 3)

    override operator fun invoke() {
        when (action) {
            0 -> {
                with(fragment.viewModel) {
                    // The flag is inverted and captured before launching, so the request asks for
                    // the opposite of the flip's current state.
                    val commentsHiden = !flip.isCommentsHiden
                    launchSafeWithoutLoading {
                        flipsCache.api.setCommentsHiden(flip.uuid, commentsHiden)
                        // Runs after the API call in the same coroutine, so the refresh follows
                        // the completed change.
                        refreshComments(flip.uuid)
                    }
                }
            }
            1 -> {
                // Codes 1, 2 and 8, and any code not listed, all make this same favorite toggle
                // with the flip's current flag.
                fragment.viewModel.toggleFavorite(flip.uuid, flip.isFavorite)
            }
            2 -> {
                fragment.viewModel.toggleFavorite(flip.uuid, flip.isFavorite)
            }
            3 -> {
                // The cast throws ClassCastException unless the first media is a
                // FlipsDetailedMedia.
                val media = flip.media.first() as FlipsDetailedMedia
                with(fragment.viewModel) {
                    // Sends a navigation event to the statistics screen, built from the flip's
                    // uuid and timestamp and the first media's preview and total duration.
                    emitScoped(
                        navigationEvents,
                        StatisticPostEvent(
                            StatisticPostArgs(
                                flip.uuid,
                                media.preview,
                                flip.timestamp,
                                true,
                                media.totalDuration
                            )
                        )
                    )
                }
            }
            4 -> {
                with(fragment.viewModel) {
                    launchSafeWithoutLoading {
                        // Follows the flip's author, identified by user uuid.
                        subscriptionRepository.api.followProfile(flip.userUuid)
                    }
                }
            }
            5 -> {
                // Opens the report dialog for this flip; the 2 is passed unchanged into
                // ReportReasonItem.
                fragment.commentsDialog.showReportDialog(
                    ReportReasonItem(
                        flip.uuid,
                        2
                    )
                )
            }
            6 -> {
                with(fragment.viewModel) {
                    // The subscription flag and author uuid are read before notifying subscription
                    // listeners and launching the coroutine, which receives both.
                    val current = flip.isSubscribed
                    val profileUuid = flip.userUuid
                    subscriptionNotifier.notifyChanged()
                    launchSafeWithoutLoading(LikeFlipCoroutine(this, profileUuid, null, current))
                }
            }
            7 -> {
                with(fragment) {
                    // Gives the dialog the current subscription state and the author's login, with
                    // a code-6 action as its callback.
                    ContextDialogs.confirmUnfollow(requireContext(), flip.isSubscribed, flip.login, FlipsMenuAction(this, flip, 6))
                }
            }
            8 -> {
                fragment.viewModel.toggleFavorite(flip.uuid, flip.isFavorite)
            }
            else -> {
                fragment.viewModel.toggleFavorite(flip.uuid, flip.isFavorite)
            }
        }
    }
}
