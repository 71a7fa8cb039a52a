/*
 * Picks one action by kind each time it is invoked. Kind 1 wraps the fragment in a holder, kind 2
 * builds complaint dialogs from its view model, and kind 4 starts a fetch and returns Unit. Any
 * other kind returns the fragment itself.
 */
package ui.navargs

import app.profile2.profileOtherFetchCoroutine
import chat.dialogs.ComplaintDialogs
import com.torribex.live.presentation.fragments.profile.other.ProfileOtherFragment

/**
 * ProfileOtherActions' kinds 1, 2 and 4, moved here unchanged: the holder, the complaint dialogs
 * and kind 4's fetch.
 */
class ProfileOtherActionsRest(private val profileOtherFragment: ProfileOtherFragment,
                          private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            1 -> {
                ProfileOtherFragmentHolder(profileOtherFragment)
            }
            2 -> {
                with(profileOtherFragment) {
                    ComplaintDialogs(viewModel, m0())
                }
            }
            4 -> {
                val viewModel = profileOtherFragment.viewModel
                viewModel.launchSafeWithoutLoading { profileOtherFetchCoroutine(viewModel) }
                Unit
            }
            else -> profileOtherFragment
        }
    }
}
