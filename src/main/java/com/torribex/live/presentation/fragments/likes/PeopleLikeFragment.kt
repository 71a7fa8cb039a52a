/*
 * Lists the users who liked a post as paged data from the view model. It turns the view model's
 * navigation requests into moves to the previous screen, another user's profile or the user's own
 * profile.
 */
package com.torribex.live.presentation.fragments.likes

import app.arrays.ItemArrayHolder
import app.nav.profile.PeopleLikeAdapterProvider
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.core.os.bundleOf
import com.torribex.live.R
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.torribex.live.presentation.fragments.base.BaseFragment
import com.torribex.live.presentation.viewmodels.likes.PeopleLikeViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ListScreenBinding
import app.feed.transform.FlowRequest
import app.feed.transform.StartSignal
import app.feed.transform.StopSignal
import app.feed.transform.UserSignal
import app.nav.profile.ToOtherProfileArgs
import app.nav.profile.ToProfileArgs

/**
 * Its base is the Hilt-generated class for this entry point, which performs the injection.
 */
@AndroidEntryPoint
class PeopleLikeFragment : Hilt_PeopleLikeFragment<PeopleLikeViewModel, ListScreenBinding>() {

    /**
     * Built once per fragment instance on first read, and cast to ItemArrayHolder, which supplies
     * submitData.
     */
    private val adapterLazy = lazy { PeopleLikeAdapterProvider(this, 0)() as ItemArrayHolder }

    /**
     * Scoped to this screen: its arguments (postUuid) reach the view model's SavedStateHandle.
     */
    override val viewModel: PeopleLikeViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.itemList.apply {
            adapter = adapterLazy.value
        }

        // The back button only tells the view model; this fragment does not pop itself here.
        binding.actionButton.setOnClickListener { viewModel.getBack() }

        // Collected in the view's lifecycle scope. When a newer value arrives while submitData is
        // still suspended, collectLatest cancels that call.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.likeEvents.collectLatest { adapterLazy.value.submitData(it) } }
        viewModel.likeState.collectSuspend(::onNavigation)
    }

    /**
     * StartSignal pops this screen; UserSignal opens that user's profile, StopSignal the user's own.
     */
    private fun onNavigation(request: FlowRequest) {
        // The login state is checked when each UserSignal arrives, not when the screen opens.
        when (request) {
            is StartSignal -> findNavController().popBackStack()
            // Signed out, the profile is the signed-out one, as GeneralActivity opens a profile's link.
            is UserSignal -> if (viewModel.accountProvider.isLoggedIn) findNavController().navigate(ToOtherProfileArgs(request.userId))
                else findNavController().navigate(R.id.unauthProfileFragment, bundleOf("id" to request.userId))
            is StopSignal -> findNavController().navigate(ToProfileArgs())
        }
    }
}
