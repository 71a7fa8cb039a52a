/*
 * Per-kind factory for a Stories24hDialogFragment. Kind 0 calls dismissStories and returns its
 * result, and kinds 3 and 4 return the fragment itself. Kind 5 spreads the fragment's delegate
 * array into a StoryAdapter, and any unlisted kind gets a pager controller.
 */
package app.feed.stories

import app.concurrency.ViewUtils
import app.stories3.StoryAdapter
import app.stories3.StoryPagerController
import chat.dialogs.ComplaintDialogs
import com.torribex.live.presentation.fragments.feed.Stories24hDialogFragment

class StoriesFragmentProvider(
    private val fragment: Stories24hDialogFragment,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> fragment.dismissStories()
            1 -> ComplaintDialogs(fragment.getViewModel(), fragment.requireContext())
            2 -> ViewUtils.createMediaPlayer(fragment.requireContext())
            3, 4 -> fragment
            5 -> StoryAdapter(*fragment.createDataSourceFactories())
            else -> StoryPagerController(fragment.requireContext(), fragment.getSessionRepository())
        }
    }
}
