/*
 * Builds, on demand, one of the objects a profile story fragment needs, chosen by kind: complaint
 * dialogs, a player, the fragment itself, a story adapter over the fragment's adapters, or, for
 * any other kind, a pager controller built from the context and session repository.
 */
package app.fragments

import app.helpers.PlayerFactory
import chat.dialogs.ComplaintDialogs
import app.stories3.StoryAdapter
import app.stories3.StoryPagerController
import com.torribex.live.presentation.fragments.profile.BaseProfileStoryFragment
import com.torribex.live.presentation.fragments.profile.ProfileStoriesFragment
import kotlin.jvm.internal.Lambda

class StoryProfileFactory(private val fragment: BaseProfileStoryFragment, private val kind: Int) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // Kind 0 casts to ProfileStoriesFragment, so using it with another
                // BaseProfileStoryFragment subclass throws ClassCastException.
                val viewModel = (fragment as ProfileStoriesFragment).getViewModel()
                val ctx = fragment.requireContext()
                ComplaintDialogs(viewModel, ctx)
            }
            1 -> PlayerFactory.createPlayer(fragment.requireContext())
            2 -> fragment
            3 -> StoryAdapter(*fragment.createAdapters())
            else -> {
                val ctx = fragment.requireContext()
                val repository = fragment.getSessionRepository()
                StoryPagerController(ctx, repository)
            }
        }
    }
}
