/*
 * Supplies one object for a story fragment, chosen by id: complaint dialogs, a player, the
 * fragment itself, a story adapter built from the fragment's media adapters, or, for any other id,
 * a pager controller. Ids 0, 1 and the default need a context and throw when the fragment is
 * detached.
 */
package app.navigation6

import chat.dialogs.ComplaintDialogs
import app.helpers.PlayerUtils
import app.stories3.StoryAdapter
import app.stories3.StoryPagerController
import com.torribex.live.presentation.fragments.story.BaseSingleStoryFragment

class StoryFragmentProvider(private val fragment: BaseSingleStoryFragment, private val id: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (id) {
            0 -> ComplaintDialogs(fragment.getViewModel() as StoryViewModel, fragment.requireContext())
            1 -> {
                PlayerUtils.createPlayer(fragment.requireContext())
            }
            2 -> {
                fragment
            }
            3 -> StoryAdapter(*fragment.createMediaAdapters())
            else -> {
                StoryPagerController(fragment.requireContext(), fragment.getEventsHandler())
            }
        }
    }
}
