package com.torribex.live.presentation.fragments.profile.other

import adapter.ItemDelegate
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import com.torribex.live.presentation.viewmodels.profile.other.ProfileOtherViewModel
import chat.dialogs.ComplaintDialogs
import dagger.hilt.android.AndroidEntryPoint
import app.profileoptions.MappedFlow
import app.profile.other.OtherProfileItemDelegate

/**
 * Profile screen for another user. The view model's state flows are handed to the item delegate,
 * and its one-shot events are collected in onViewCreated.
 */
@AndroidEntryPoint
class ProfileOtherFragment : Hilt_ProfileOtherFragment<ProfileOtherViewModel>() {

    override val viewModel: ProfileOtherViewModel by viewModels()

    val actions by lazy {
        ProfileOtherActions(this)
    }

    private val complaintHandlerDelegate = lazy {
        ComplaintDialogs(this)
    }

    /**
     * Back clicks go through the activity's back dispatcher, so any registered back callbacks run
     * rather than the fragment being popped directly.
     */
    override fun createDelegate(): ItemDelegate = OtherProfileItemDelegate(
        { requireActivity().onBackPressedDispatcher.onBackPressed() },
        ProfileOtherItemListener(this),
        viewModel.userInfo,
        viewModel.postsState,
        viewModel.storiesState,
        MappedFlow(viewModel.flipsState, 2),
        viewModel.loadingState,
        viewModel.subscriptionState,
        viewModel.ratingEvents,
        viewModel.giftsState,
        viewModel.scrollEvents,
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.refresh()
        }
        val model = viewModel
        // First access to the lazy here creates the complaint dialogs, tied to this fragment.
        collectEvents(model.complaintResult, complaintHandlerDelegate.value::onComplaintResult)

        collectSuspend(model.navigation, ::onNavigation)

        collectSuspend(model.restrictions, ::onRestrictionsCollect)

        collectSuspend(model.balloonEvents, ::onBalloonCollect)

        collectSuspend(model.moreActionDialog, ::showMoreActionDialog)

        collectSuspend(model.copyLinkEvents, ::copyLinkToClipboard)

        collectSuspend(model.shareLinkEvents, ::shareProfileLink)

        // Results the story screens post under this key are forwarded unchanged to the view model.
        setFragmentResultListener("BaseProfileStoryFragment") { _, result ->
            viewModel.actionItemListener(result)
        }
    }
}
