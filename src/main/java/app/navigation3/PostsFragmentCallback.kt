/*
 * A no-argument callback whose kind picks its result: kind 0 returns new ComplaintDialogs, any
 * other kind clears hasLoaded so PostActionHandler can launch again, returning Unit.
 */
package app.navigation3

import chat.dialogs.ComplaintDialogs
import com.torribex.live.presentation.fragments.posts.BaseAuthrizedPostsFragment

class PostsFragmentCallback(
    private val fragment: BaseAuthrizedPostsFragment<*>,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when(kind) {
            0 -> {
                // requireContext throws if the fragment is not attached.
                return ComplaintDialogs(fragment.viewModel, fragment.requireContext())
            }
            else -> {
                fragment.hasLoaded = false
                return Unit
            }
        }
    }
}
