package ui.navargs

import app.profile2.profileOtherRestrictions
import chat.dialogs.ComplaintDialogs
import chat.dialogs.ReportReasonItem
import com.torribex.live.presentation.fragments.profile.other.ProfileOtherFragment

class ProfileOtherActions(private val profileOtherFragment: ProfileOtherFragment,
                          private val kind: Int) : () -> Any? {

    /**
     * The profile menu's report (3) and restrictions (6) entries return Unit; any other kind the
     * fragment itself (kinds 0, 1, 2, 4 and 5 wait in ProfileOtherActionsRest).
     */
    override fun invoke(): Any? {
        return when (kind) {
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
            6 -> {
                val viewModel = profileOtherFragment.adapter.fragment.viewModel
                viewModel.launchSafe { viewModel.profileOtherRestrictions() }
                Unit
            }
            else -> profileOtherFragment
        }
    }
}
