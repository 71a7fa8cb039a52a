/*
 * Shows the paged list of action groups with pull-to-refresh and marks the groups on screen as
 * read. Scroll callbacks and page updates both pass through sendActionsViewed to
 * viewModel.readActions. View model events navigate to profiles or posts and flip per-user
 * subscribed flags in the adapter. A result from the subscription requests screen, a tab reselect
 * or a refresh event reloads the list.
 */
package com.torribex.live.presentation.fragments.actions

import app.postlist.NotificationItem as ActionGroup
import actionlist.ActionsAdapter
import actionlist.ActionsHeaderAdapter
import actionlist.NotificationEmptyAdapter
import loadstate.PagingLoadStateAdapter as NotificationLoadingAdapter
import actionlist.SubscriptionAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentActionsBinding as ActionsBinding
import com.torribex.live.presentation.viewmodels.actions.ActionsViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.general.ui.ReselectableFragment
import actions.ActionsProfileNavigator
import com.torribex.live.presentation.viewmodels.actions.ProfileEvent
import ui.navargs.ToProfileOtherAction
import app.navigation2.ToPostsGlobalAction

@AndroidEntryPoint
class ActionsFragment :
    Hilt_ActionsFragment<ActionsViewModel, ActionsBinding>(),
    ReselectableFragment {

    companion object {

        /**
         * Reports the groups currently visible. It uses layoutManager, so it may only run after
         * onViewCreated has set a LinearLayoutManager.
         */
        @JvmStatic
        private fun ActionsFragment.sendActionsViewed() {
            val firstVisiblePosition =
                layoutManager.findFirstVisibleItemPosition()
            val lastVisiblePosition =
                layoutManager.findLastVisibleItemPosition()
            // Visible positions are -1 when nothing is laid out, and the item count can shrink
            // before layout catches up, so out-of-range positions skip the report. For example,
            // with 20 items and rows 3 to 6 on screen, up to four groups are sent; items that peek
            // returns as null are left out.
            if (((firstVisiblePosition >= 0) && (lastVisiblePosition >= 0)) &&
                (lastVisiblePosition < adapter.itemCount) &&
                (adapter.itemCount > 0)
            ) {
                val visibleActionGroups = buildList<ActionGroup> {
                    (firstVisiblePosition..lastVisiblePosition).forEach { index ->
                        adapter.peek(index)?.let { add(it) }
                    }
                }
                viewModel.readActions(visibleActionGroups)
            }
        }
    }

    override val viewModel: ActionsViewModel by viewModels()

    private val headerAdapter by lazy { ActionsHeaderAdapter() }

    private val subscriptionAdapter by lazy { SubscriptionAdapter() }

    private val emptyStateAdapter by lazy { NotificationEmptyAdapter() }

    private val loadingAdapter by lazy { NotificationLoadingAdapter() }

    /**
     * Lazy at fragment level, so the same adapter and its loaded pages survive when the view is
     * destroyed and recreated.
     */
    private val adapter by lazy { ActionsAdapter() }
    /**
     * The cast needs a LinearLayoutManager, so each access must come after onViewCreated sets
     * one on the recycler view.
     */
    private val layoutManager get() = binding.recyclerView.layoutManager as LinearLayoutManager

    /**
     * Kept in a field so the same function reference can be removed in onDestroyView. The spinner
     * shows only while a full refresh is loading, not while later pages append.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = { loadStates ->
        binding.refreshLayout.isRefreshing = loadStates.refresh is LoadState.Loading
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than with the view, so a result set while this screen is
        // in the back stack still reaches it. The key string has to match the one
        // SubscriptionRequestsFragment sets.
        setFragmentResultListener("SUBS_REQUESTS_CHANGED_KEY") { _, _ ->
            viewModel.refresh()
        }
    }

    override val isBottomBarVisible: Boolean? = true

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int
        ) {
            super.onScrolled(recyclerView, dx, dy)
            sendActionsViewed()
        }
    }

    /**
     * The adapter outlives the view, so its load-state listener and the scroll listener are
     * detached here to stop them touching this view's binding afterwards.
     */
    override fun onDestroyView() {
        binding.recyclerView.removeOnScrollListener(scrollListener)
        adapter.removeLoadStateListener(loadStateListener)
        super.onDestroyView()
    }

    private suspend fun showActions(pagingData: PagingData<ActionGroup>) {
        adapter.submitData(pagingData)
    }

    private fun setSubscriptionRequestsAmount(amount: Int) {
        headerAdapter.setSubscriptionRequestsAmount(amount)
    }

    private fun navigate(navigation: ActionsViewModel.Navigation) {
        findNavController().navigate(navigation.directions)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter

            menuButton.setOnClickListener {
                viewModel.openSubscriptionRequests()
            }

            refreshLayout.setOnRefreshListener {
                adapter.refresh()
            }

            adapter.addLoadStateListener(loadStateListener)

            recyclerView.addOnScrollListener(scrollListener)
        }

        val model = viewModel
        model.navigate.collectSuspend(::navigate)
        collectPagingData(model.actions, ::showActions)
        model.subscriptionRequestsAmountFlow.collectSuspend(::setSubscriptionRequestsAmount)
        model.refreshEvent
            .onEach { adapter.refresh() }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Also reports after each page update, so groups seen without any scrolling, such as the
        // first page, get marked read.
        adapter.addOnPagesUpdatedListener { sendActionsViewed() }
        adapter.listener = ActionsProfileNavigator(this)
        adapter.onPostSelected = model::openPost
        adapter.onSubscribe = model::subscribeTo
        adapter.onUnsubscribe = model::unsubscribe
        // Subscribe and unsubscribe results update the adapter's flag for that user uuid in place,
        // while profile and post events navigate away.
        model.events.collectSuspend {
            when (it) {
                is ProfileEvent.Profile -> findNavController().navigate(ToProfileOtherAction(it.userUuid))
                is ProfileEvent.Post -> findNavController().navigate(ToPostsGlobalAction(it.postUuid))
                is ProfileEvent.MarkSubscribedTo -> adapter.setSubscribed(it.userUuid, true)
                is ProfileEvent.ClearSubscribedTo -> adapter.setSubscribed(it.userUuid, false)
            }
        }
    }

    override fun onReselected() {
        viewModel.refresh()
    }
}
