/*
 * Shows a paged list of the accounts a user follows, 20 per page, with a load-state footer and an
 * empty-state cover. onViewCreated first builds the paging adapter and the ConcatAdapter that adds
 * the footer, then collects the view model's events, and only then lets the binding attach the
 * combined adapter. A follow, an unfollow or a sent request updates only the matching row through
 * SubscriptionStateHandler and does not refresh the whole list. Both adapters are set to null in
 * onDestroyView, and every callback that uses pagingAdapter does nothing once it is null.
 */
package com.torribex.live.presentation.fragments.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import app.feed.stories.ToMineProfileAction
import app.profile.work.ProfileOtherEvent
import app.profile.work.SubscribersEvent
import app.subscription2.SubscriptionItem
import app.subscription2.SubscriptionStateHandler
import ui.navargs.ToProfileOtherAction
import com.torribex.live.presentation.viewmodels.profile.SubscriptionsViewModel
import app.ui.binding.SubscriptionsBinding
import delegation.DelegatingPagingAdapter
import delegation.SubscriptionItemDelegate
import app.adapters.DiffItem
import loadstate.PagingLoadStateAdapter
import network.SubscriptionsPagingSource
import viewmodel.PagedItemsFlow

class SubscriptionsFragment :
    Hilt_SubscriptionsFragment<SubscriptionsViewModel, SubscriptionsBinding>() {

    override val viewModel: SubscriptionsViewModel by viewModels()

    override val isBottomBarVisible: Boolean? = true
    /**
     * Set in onViewCreated and set back to null in onDestroyView, so it is non-null only while a
     * view exists.
     */
    var pagingAdapter: DelegatingPagingAdapter? = null

    /** The paging adapter joined with its load-state footer; shares the lifetime of pagingAdapter. */
    private var listAdapter: ConcatAdapter? = null

    override fun onDestroyView() {
        super.onDestroyView()

        pagingAdapter = null
        listAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pagingAdapter = DelegatingPagingAdapter(SubscriptionItemDelegate(this)).apply {
            addLoadStateListener(::onSubscribersLoadState)
            // withLoadStateFooter returns a ConcatAdapter that adds a footer row driven by the
            // paging adapter's append load state.
            listAdapter = withLoadStateFooter(PagingLoadStateAdapter())
        }

        viewModel.initCollectors()
        binding.bindElements()
    }

    private fun SubscriptionsViewModel.initCollectors() {
        onNavigation.collectEvents(this@SubscriptionsFragment::onNavigation)
        onSubscribeEvent.collectEvents(::onSubscribe)
        onUnSubscribeEvent.collectEvents(::onUnSubscribe)
        onRequestSentEvent.collectEvents(::onRequestSent)
        onProfileOpened.collectEvents(this@SubscriptionsFragment::onProfileOpened)

        val userUuid = uuid
        val api = repository.api
        val subscriptions = Pager(PagingConfig(pageSize = 20, enablePlaceholders = false)) {
            SubscriptionsPagingSource(userUuid, api)
        }.flow
        collectPagingData(PagedItemsFlow(subscriptions, this, 1).cachedIn(viewModelScope), ::onSubscriptionsCollect)
    }

    private fun SubscriptionsBinding.bindElements() {
        buttonClose.setOnClickListener { viewModel.back() }
        // listAdapter was set just before this call in onViewCreated. Calling bindElements earlier
        // would attach null.
        listSubscribers.adapter = listAdapter
    }

    private fun onNavigation() = navigateUp()

    // A follow, an unfollow or a sent request changes that row's state in place and redraws it.
    private fun onSubscribe(item: SubscriptionItem) = onStateChanged(item, 1)

    private fun onUnSubscribe(item: SubscriptionItem) = onStateChanged(item, 2)

    private fun onRequestSent(item: SubscriptionItem) = onStateChanged(item, 0)

    /**
     * The state code comes from the caller: 1 for subscribe, 2 for unsubscribe, 0 for a sent
     * request.
     */
    private fun onStateChanged(item: SubscriptionItem, state: Int) {
        // Once the view is destroyed there is no adapter to update, so the event is dropped.
        val list = pagingAdapter ?: return
        // Looks up the row by item.userUuid and hands the item, the adapter and the state code to
        // SubscriptionStateHandler.
        list.findPositionByUuid(item.userUuid, SubscriptionStateHandler(item, list, state))
    }

    private fun onProfileOpened(event: SubscribersEvent) = when (event) {
        is ProfileOtherEvent -> findNavController().navigate(ToProfileOtherAction(event.profileUuid))
        else -> findNavController().navigate(ToMineProfileAction())
    }

    /**
     * Yields null and submits nothing when the adapter has already been cleared.
     */
    private suspend fun onSubscriptionsCollect(items: PagingData<DiffItem>) = pagingAdapter?.submitData(items)

    /** The cover card shows while a finished load has left the list empty. */
    private fun onSubscribersLoadState(states: CombinedLoadStates) {
        val adapter = pagingAdapter ?: return
        // The rule is the same as on the subscribers list. For example, a finished refresh with 0
        // items gives VISIBLE, and a refresh still loading gives GONE.
        binding.cover.visibility =
            if (states.source.refresh is LoadState.NotLoading && adapter.itemCount < 1) View.VISIBLE else View.GONE
    }
}
