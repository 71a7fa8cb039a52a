/*
 * Shows a paged list of a user's subscribers, loaded 20 per page from the view model's uuid and
 * API, with a close button and an empty-state cover. The view model's navigation and subscription
 * events are collected once the view exists, and each subscription event refreshes the whole
 * adapter. The adapter is created lazily on first access and outlives the view, so the
 * RecyclerView lets go of it in onDestroyView before the base class tears the view down.
 */
package com.torribex.live.presentation.fragments.profile

import adapters.SubscribersAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.torribex.live.presentation.viewmodels.profile.SubscribersViewModel
import app.ui.binding.SubscribersBinding
import network.SubscribersPagingSource
import viewmodel.PagedItemsFlow
import app.adapters.DiffItem
import app.common.binding.hide
import app.common.binding.show

class SubscribersFragment :
    Hilt_SubscribersFragment<SubscribersViewModel, SubscribersBinding>() {

    /**
     * Built on first access, normally when bindElements attaches it. Row actions go straight to
     * viewModel.changeSubscription, and load-state changes drive the cover.
     */
    private val subscribersAdapterLazy = lazy { SubscribersAdapter(this, viewModel::changeSubscription).apply { addLoadStateListener(::onSubscribersLoadState) } }
    val subscribersAdapter by subscribersAdapterLazy

    override val viewModel: SubscribersViewModel by viewModels()

    override val isBottomBarVisible: Boolean? = true

    override fun onDestroyView() {
        // The adapter lives in a fragment field and outlasts the view, so it is detached before
        // super runs.
        binding.listSubscribers.adapter = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.initCollectors()
        bindElements()
    }

    private fun SubscribersViewModel.initCollectors() {
        onNavigation.collectEvents(this@SubscribersFragment::onNavigation)
        onSubscribeEvent.collectEvents(::onSubscribe)
        onUnSubscribeEvent.collectEvents(::onUnSubscribe)
        onRequestSentEvent.collectEvents(::onRequestSent)

        val userUuid = uuid
        val api = repository.api
        // No placeholders means itemCount counts only rows that have loaded, which the empty-cover
        // check relies on.
        val subscribers = Pager(PagingConfig(pageSize = 20, enablePlaceholders = false)) {
            SubscribersPagingSource(userUuid, api)
        }.flow
        // cachedIn keeps the loaded pages in the view model's scope, so a new collector gets them
        // again without a fresh fetch.
        collectPagingData(PagedItemsFlow(subscribers, this, 0).cachedIn(viewModelScope), ::onSubscribersCollect)
    }

    private fun bindElements() = with(binding) {
        buttonClose.setOnClickListener { viewModel.back() }
        listSubscribers.adapter = subscribersAdapter
    }

    private fun onNavigation() = navigateUp()

    // A changed subscribe state reloads the list, so each row shows the server's state.
    private fun onSubscribe() = subscribersAdapter.refresh()

    private fun onUnSubscribe() = subscribersAdapter.refresh()

    private fun onRequestSent() = subscribersAdapter.refresh()

    private suspend fun onSubscribersCollect(items: PagingData<DiffItem>) = subscribersAdapter.submitData(items)

    /** The cover card shows while a finished load has left the list empty (ProfileEventHandler's kind 11). */
    fun onSubscribersLoadState(states: CombinedLoadStates) {
        // A refresh that finishes with 0 rows gives NotLoading with itemCount 0, so the cover
        // shows. While the refresh is still Loading, or once any row exists, the cover is hidden.
        if (states.source.refresh is LoadState.NotLoading && subscribersAdapter.itemCount < 1) {
            binding.cover.show()
        } else {
            binding.cover.hide()
        }
    }
}
