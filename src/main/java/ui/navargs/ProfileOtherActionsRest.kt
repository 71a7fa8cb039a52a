package ui.navargs

import app.profile2.loadOtherProfile
import app.profile2.profileOtherFetchCoroutine
import app.profile2.profileOtherInfoCoroutine
import chat.dialogs.ComplaintDialogs
import com.torribex.live.presentation.fragments.profile.other.ProfileOtherFragment

/**
 * ProfileOtherActions' kinds 0, 1, 2, 4 and 5, moved here unchanged: the profile load, the holder,
 * the complaint dialogs and two of the profile menu's entries.
 */
class ProfileOtherActionsRest(private val profileOtherFragment: ProfileOtherFragment,
                          private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val viewModel = profileOtherFragment.viewModel
                val profileInfo = viewModel.profileInfoState.value
                // While profileInfoState is still null, no load is launched.
                if (profileInfo != null) {
                    viewModel.launchSafeWithoutLoading { loadOtherProfile(viewModel, profileInfo) }
                }
                Unit
            }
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
            5 -> {
                val viewModel = profileOtherFragment.adapter.fragment.viewModel
                // Kinds 5 and 6 use launchSafe, while kinds 0 and 4 use launchSafeWithoutLoading.
                viewModel.launchSafe { profileOtherInfoCoroutine(viewModel) }
                Unit
            }
            else -> profileOtherFragment
        }
    }
}
