package ui.navargs

import app.profile2.loadOtherProfile
import app.profile2.profileOtherFetchCoroutine
import app.profile2.profileOtherInfoCoroutine
import app.profile2.profileOtherRestrictionsCoroutine
import chat.dialogs.ComplaintDialogs
import chat.dialogs.ReportReasonItem
import com.torribex.live.presentation.fragments.profile.other.ProfileOtherFragment

class ProfileOtherActions(private val profileOtherFragment: ProfileOtherFragment,
                          private val kind: Int) : () -> Any? {

    /**
     * Kinds 0, 3, 4, 5 and 6 return Unit; 1 a holder; 2 new ComplaintDialogs; any other kind the
     * fragment itself.
     */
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
            3 -> {
                // Reads state through adapter.fragment, not profileOtherFragment's own viewModel;
                // nothing is shown until profileInfoFlow has a value.
                val fragment = profileOtherFragment.adapter.fragment
                val profileInfo = fragment.viewModel.profileInfoFlow.value
                if (profileInfo != null) {
                    (fragment.complaintHandlerDelegate.value as ComplaintDialogs).showReportDialog(ReportReasonItem(profileInfo.profileInfo.uuid, 0))
                }
                Unit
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
            6 -> {
                val viewModel = profileOtherFragment.adapter.fragment.viewModel
                viewModel.launchSafe { profileOtherRestrictionsCoroutine(viewModel) }
                Unit
            }
            else -> profileOtherFragment
        }
    }
}
