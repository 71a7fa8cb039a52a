/*
 * Shows a paged list of subscription requests where the user can react to each item, and reports
 * changes back to the actions screen. Reactions go from the adapter's callback to the view model.
 * Each subscriptionAction event then reloads this list and sets a fragment result that the actions
 * screen listens for.
 */
package com.torribex.live.presentation.fragments.actions

import actionlist.SubscriptionRequest
import androidx.recyclerview.widget.LinearLayoutManager
import actionlist.SubscriptionRequestsAdapter
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.fragment.app.setFragmentResult
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import com.torribex.live.databinding.FragmentSubscriptionRequestsBinding
import com.torribex.live.presentation.viewmodels.actions.SubscriptionRequestsViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SubscriptionRequestsFragment :
    Hilt_SubscriptionRequestsFragment<SubscriptionRequestsViewModel, FragmentSubscriptionRequestsBinding>() {

    override val viewModel: SubscriptionRequestsViewModel by viewModels()

    /**
     * Each reaction from a request item goes straight to the view model; the adapter is kept for
     * the fragment's lifetime.
     */
    private val requestsAdapter by lazy {
        SubscriptionRequestsAdapter { viewModel.reactToRequest(it) }
    }

    override val isBottomBarVisible: Boolean? = true

    private suspend fun submitSubscriptionRequests(subscriptionRequests: PagingData<SubscriptionRequest>) {
        requestsAdapter.submitData(subscriptionRequests)
    }

    /**
     * Runs for every subscriptionAction event. The result key must match the one ActionsFragment
     * registers, or its list is never reloaded.
     */
    private fun onSubscriptionAction() {
        requestsAdapter.refresh()
        // The actions screen reloads its list (and count) when it shows again.
        setFragmentResult("SUBS_REQUESTS_CHANGED_KEY", bundleOf())
    }

    private fun navigate(navigation: SubscriptionRequestsViewModel.Navigation) {
        findNavController().navigate(navigation.directions)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the callback is removed with the view. System back and
        // the backToLive2 button both pop a single back stack entry.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().popBackStack()
                }
            }
        )

        with(binding) {
            recyclerView2.layoutManager = LinearLayoutManager(requireContext())
            recyclerView2.adapter = requestsAdapter

            backToLive2.setOnClickListener {
                findNavController().popBackStack()
            }
        }

        val model = viewModel
        collectPagingData(model.subscriptionRequests, ::submitSubscriptionRequests)
        model.subscriptionAction.collectEvents(::onSubscriptionAction)
        model.navigate.collectSuspend(::navigate)
    }
}
