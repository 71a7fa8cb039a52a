/*
 * Shows the paged results of an account search in a list, with pull-to-refresh and a back arrow.
 * onViewCreated attaches the adapter and then collects three flows of the view model for the
 * view's lifetime: a loading flag for the spinner, the paged results for the adapter, and
 * navigation directions. The spinner is also driven by the adapter's own refresh load state,
 * through a listener that is added in onViewCreated and removed in onDestroyView.
 */
package com.torribex.live.presentation.fragments.direct.find_accounts

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.torribex.live.databinding.FragmentFindAccountsBinding as FindAccountsBinding
import com.torribex.live.presentation.adapters.direct.UserAdapter
import com.torribex.live.presentation.fragments.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FindAccountsFragment :
    Hilt_FindAccountsFragment<FindAccountsViewModel, FindAccountsBinding>(FindAccountsBinding::inflate) {

    override val viewModel: FindAccountsViewModel by viewModels()

    /**
     * Being a fragment field, the adapter outlives each view and is reattached to every new list.
     */
    private val adapter: UserAdapter by lazy { UserAdapter(this) }

    private val refreshListener: () -> Unit = {
        adapter.refresh()
    }

    /**
     * Kept in a field so that the same function instance that was added can be removed later; a
     * new lambda passed to removeLoadStateListener would not match it.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = { onLoadStateChanged(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // set the adapter
        binding.chatsList.adapter = adapter

        // load indicator
        adapter.addLoadStateListener(loadStateListener)
        // A swipe makes the adapter reload from its paging source, and the load state listener
        // then drives the spinner.
        binding.refreshLayout.setOnRefreshListener { refreshListener() }

        // collect the loading state, the search results and the navigation events
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadState.collect { binding.refreshLayout.isRefreshing = it }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // submitData suspends for as long as a PagingData is shown, so collectLatest cancels
            // it when a newer one arrives.
            viewModel.searchResults.collectLatest { adapter.submitData(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { findNavController().navigate(it) }
        }
        binding.backArrow.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    override fun onDestroyView() {
        // The listener reads the binding, and the adapter outlives the view, so the listener is
        // detached before the view goes.
        adapter.removeLoadStateListener(loadStateListener)
        super.onDestroyView()
    }

    /** The pull-to-refresh indicator shows while the search reloads. */
    private fun onLoadStateChanged(loadStates: CombinedLoadStates) {
        // For example, refresh = Loading gives true; NotLoading or Error gives false.
        binding.refreshLayout.isRefreshing = loadStates.refresh is LoadState.Loading
    }
}
