/*
 * Builds, by kind, an object a FeedStoriesFragment needs: a ComplaintDialogs bound to its view
 * model, a media player, a StoryAdapter, or a StoryPagerController for any unlisted kind. Kinds 2
 * and 3 return the fragment itself; every other kind creates a new instance on each call.
 */
package app.feed.stories

import app.concurrency.ViewUtils
import app.media3.MultiRoleDelegate
import app.stories3.StoryAdapter
import app.stories3.StoryDelegate
import app.stories3.StoryPagerController
import chat.dialogs.ComplaintDialogs
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.fragments.feed.FeedStoriesFragment
import ui.adapters.AdapterDelegate

class FeedStoriesProvider(
    private val fragment: FeedStoriesFragment,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> ComplaintDialogs(fragment.getViewModel(), fragment.requireContext())
            1 -> ViewUtils.createMediaPlayer(fragment.requireContext())
            2, 3 -> fragment
            4 -> {
                // The host activity must be a GeneralActivity or this cast throws; the tall-screen
                // result is passed as the delegate's last constructor argument.
                val useMax = ViewUtils.isTallScreen(fragment.requireActivity() as GeneralActivity)
                val delegates = arrayOf<AdapterDelegate>(
                    StoryDelegate(
                        CommentsRepository(fragment),
                        MultiRoleDelegate(21, fragment),
                        fragment.cacheDataSourceFactory,
                        fragment.getSessionRepository(),
                        useMax
                    )
                )
                StoryAdapter(*delegates)
            }

            else -> StoryPagerController(fragment.requireContext(), fragment.getSessionRepository())
        }
    }
}
