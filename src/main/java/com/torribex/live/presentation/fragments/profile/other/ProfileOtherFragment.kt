package com.torribex.live.presentation.fragments.profile.other

import ui.adapters.AdapterDelegate
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.viewModels
import com.torribex.live.presentation.viewmodels.profile.other.ProfileOtherViewModel
import chat.dialogs.ComplaintDialogs
import dagger.hilt.android.AndroidEntryPoint
import chat.dialogs.ReportReasonItem
import com.torribex.live.R
import kotlinx.coroutines.flow.filterNotNull
import ui.navargs.FragmentBinding
import ui.navargs.ToPostsAction
import app.profile2.PostAction
import app.profile2.UnauthorizedProfileEvent
import app.profile.other.OtherProfileItemDelegate

/**
 * Profile screen for another user. The view model's state flows are handed to the item delegate,
 * and its one-shot events are collected in onViewCreated.
 */
@AndroidEntryPoint
class ProfileOtherFragment : Hilt_ProfileOtherFragment<ProfileOtherViewModel>() {

    override val viewModel: ProfileOtherViewModel by viewModels()

    private val complaintHandlerDelegate = lazy {
        ComplaintDialogs(viewModel, requireContext())
    }

    /**
     * Back clicks go through the activity's back dispatcher, so any registered back callbacks run
     * rather than the fragment being popped directly.
     */
    override fun createAdapter(): AdapterDelegate = FragmentBinding(this).let { presenter ->
        OtherProfileItemDelegate(
            presenter,
            presenter,
            viewModel.profileAvailable,
            viewModel.contentVisible,
            viewModel.isUserSeen,
            viewModel.profileInfoState.filterNotNull(),
            viewModel.profileResult,
            viewModel.isEmptyFlow,
            viewModel.subscribeStateFlow2,
            viewModel.requestSentState,
            viewModel.storiesLoading,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layout.setOnRefreshListener {
            viewModel.refresh()
        }
        val model = viewModel
        // First access to the lazy here creates the complaint dialogs, tied to this fragment.
        model.complaintResult.collectEvents(complaintHandlerDelegate.value::onComplaintResult)
        model.navigationFlow.collectEvents(::onNavigation)
    }

    /** A grid cell's tap (ProfileOtherCallbacks): the user's posts from that one on. */
    private fun onNavigation(event: UnauthorizedProfileEvent) {
        if (event is PostAction) navigateWithCallback(ToPostsAction(event.postUuid, event.comment, event.index), null)
    }

    /** The header's menu: the report dialog for this profile. */
    fun showMoreActionDialog() {
        val profile = viewModel.profileInfoState.value ?: return
        complaintHandlerDelegate.value.showReportDialog(ReportReasonItem(profile.profileInfo.uuid, 0))
    }

    /** The header's write button: the chat with this user. */
    fun openChat(userUuid: String) {
        findNavController().navigate(R.id.toChat, bundleOf("userUuid" to userUuid))
    }
}
