/*
 * Runs one action of the other-user profile screen as a no-argument callback chosen by kind. Kind
 * 0 uses the fragment's own view model and reads profileInfoState. Kinds 3, 5 and 6 reach the view
 * model through adapter.fragment, and kind 3 reads profileInfoFlow instead. Kinds 0 and 3 do
 * nothing when that value is null. Kinds 5 and 6 start their work with launchSafe rather than
 * launchSafeWithoutLoading.
 */
package ui.navargs

import app.profile2.loadOtherProfile
import app.profile2.profileOtherInfo
import app.profile2.profileOtherRestrictions
import chat.dialogs.ComplaintDialogs
import chat.dialogs.ReportReasonItem
import com.torribex.live.presentation.fragments.profile.other.ProfileOtherFragment

class ProfileOtherActions(private val profileOtherFragment: ProfileOtherFragment,
                          private val kind: Int) : () -> Any? {

    /**
     * The profile menu's copy link (0), report (3), share (5) and restrictions (6) entries return
     * Unit; any other kind the fragment itself (kinds 1, 2 and 4 wait in ProfileOtherActionsRest).
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val viewModel = profileOtherFragment.viewModel
                val profileInfo = viewModel.profileInfoState.value
                if (profileInfo != null) {
                    viewModel.launchSafeWithoutLoading { loadOtherProfile(viewModel, profileInfo) }
                }
                Unit
            }
            3 -> {
                val fragment = profileOtherFragment.adapter.fragment
                val profileInfo = fragment.viewModel.profileInfoFlow.value
                // While profileInfoFlow holds null no dialog is shown. Otherwise the
                // ReportReasonItem takes the uuid of the value's nested profileInfo, and
                // complaintHandlerDelegate.value must be a ComplaintDialogs or the cast throws.
                if (profileInfo != null) {
                    (fragment.complaintHandlerDelegate.value as ComplaintDialogs).showReportDialog(ReportReasonItem(profileInfo.profileInfo.uuid, 0))
                }
                Unit
            }
            5 -> {
                val viewModel = profileOtherFragment.adapter.fragment.viewModel
                viewModel.launchSafe { viewModel.profileOtherInfo() }
                Unit
            }
            6 -> {
                val viewModel = profileOtherFragment.adapter.fragment.viewModel
                viewModel.launchSafe { viewModel.profileOtherRestrictions() }
                Unit
            }
            else -> profileOtherFragment
        }
    }
}
