/*
 * Routes RecyclerView adapter notifications to one of several targets, chosen by the integer kind
 * fixed at construction. Each branch casts target to the type its kind expects, so pairing a kind
 * with the wrong target type fails with ClassCastException on the first callback that uses it.
 * Kind 5 shifts a child adapter's local positions by its owner's offset and forwards them to the
 * owner's Notifier. Kind 6 queues change records on source.e and calls h() to schedule handling.
 * The other kinds refresh, scroll, or report read chat messages, and a callback ignores any kind
 * it does not list.
 */
package app.navigation

import app.chat.ChatScrollController
import app.direct.message.ChatMessageItem
import app.direct.message.DirectMessageBase
import app.dispatch.SwitchTask
import app.flow.PagingAdapter
import app.navigation.AdapterWrapper
import app.navigation.Notifier
import app.navigation.Refreshable
import pager.FragmentStateUpdater
import app.ui.tasks.TaskDispatcher
import androidx.recyclerview.widget.RecyclerView
import com.torribex.live.presentation.fragments.comments.CommentsFragment
import com.torribex.live.presentation.fragments.feed.FeedStoriesFragment
import com.torribex.live.presentation.fragments.posts.ProfilePostsFragment
import com.torribex.live.presentation.fragments.posts.favorites.FavoritesListFragment
import com.torribex.live.presentation.fragments.posts.favorites.FavoritesListViewModel
import com.torribex.live.presentation.fragments.search.ReelsStoriesFragment
import com.torribex.live.presentation.fragments.unathorized.posts.UnauthorizedPostsFragment
import java.util.WeakHashMap

/**
 * target must match kind: 0 UnauthorizedPostsFragment, 1 ChatScrollController, 2 PagingAdapter, 3
 * FeedStoriesFragment, 4 Refreshable, 5 AdapterWrapper, 6 RecyclerView, 7 ProfilePostsFragment, 8
 * FavoritesListFragment, 9 ReelsStoriesFragment, 11 CommentsFragment; for kind 10, onChanged casts
 * it to FragmentStateUpdater.
 */
class PostsAdapterObserver(private val kind: Int, private val target: Any) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        when (kind) {
            // Kind 4 handles every data callback the same way: a full change, range change,
            // insert, move or removal only calls refresh(), and the positions are ignored.
            4 -> {
                val refreshCallback = target as Refreshable
                refreshCallback.refresh()
            }

            5 -> {
                val source = target as AdapterWrapper
                // A full change makes the cached count unreliable, so it is reread from the
                // wrapped adapter rather than adjusted; the Notifier is then reset before the
                // owner refreshes.
                source.count = source.source.getItemCount()
                val mediator = source.owner
                (mediator.listener as Notifier).reset()
                mediator.refresh()
            }

            6 -> {
                val source = target as RecyclerView
                source.i(null)
                source.y0.stepHolder = true
                source.Z(true)
                // A layout is requested here only when source.e reports nothing pending.
                if (!source.e.hasPending()) {
                    source.requestLayout()
                }
            }

            10 -> {
                val source = target as FragmentStateUpdater
                source.updateCurrentFragment(true)
            }
        }
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        when (kind) {
            1 -> {
                ChatScrollController.reportReadMessages(target as ChatScrollController)
            }

            4 -> {
                val refreshCallback = target as Refreshable
                refreshCallback.refresh()
            }

            5 -> {
                val source = target as AdapterWrapper
                val mediator = source.owner
                // offsetOf maps the wrapper's local positions into the owner's combined positions:
                // with an offset of 10, a change of 2 items at 3 is reported as 2 items at 13.
                // This callback has no payload, so null is forwarded.
                val listenerOffset = mediator.offsetOf(source)
                (mediator.listener as Notifier).notifyRangeChanged(positionStart + listenerOffset, itemCount, null)
            }

            10 -> {
                a()
            }
        }
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, p2: Any?) {
        when (kind) {
            1 -> {
                b(positionStart, itemCount)
                ChatScrollController.reportReadMessages(target as ChatScrollController)
            }

            4 -> {
                val refreshCallback = target as Refreshable
                refreshCallback.refresh()
            }

            5 -> {
                val source = target as AdapterWrapper
                val mediator = source.owner
                val listenerOffset = mediator.offsetOf(source)
                (mediator.listener as Notifier).notifyRangeChanged(positionStart + listenerOffset, itemCount, p2)
            }

            6 -> {
                val source = target as RecyclerView
                source.i(null)
                val helper = source.e
                // Ranges of zero or negative size are dropped without being queued. Each record
                // carries a change type and sets the matching flag bit: range changes use 4,
                // inserts 1, removes 2 and moves 8, and only range changes carry the payload.
                if (itemCount >= 1) {
                    val list = helper.items
                    val first = list.isEmpty()
                    list.add(helper.createChange(p2, 4, positionStart, itemCount))
                    helper.flags = helper.flags or 4
                    // h() is called only when this record went into an empty list; later records
                    // join the list without another call while entries remain.
                    if (first) {
                        h()
                    }
                }
            }

            10 -> {
                a()
            }

            else -> super.c(positionStart, itemCount, p2)
        }
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        when (kind) {
            0 -> {
                // Only an insertion that starts at position 0, such as items arriving in an empty
                // list, passes the view model's initialPosition to k0; inserts further down are
                // ignored.
                if (positionStart == 0) {
                    val source = target as UnauthorizedPostsFragment
                    source.getRecyclerView().k0(source.viewModel.initialPosition)
                }
            }

            1 -> {
                val source = target as ChatScrollController
                // Read messages are reported on every insertion, before any scroll decision.
                ChatScrollController.reportReadMessages(source)
                if (source.isAttached) {
                    source.isAttached = false
                    source.updateScrollDownButton()
                }
                val viewModel = source.viewModel
                val chatController = viewModel.chatController
                // The first insertion after isFirstLoad is set only clears the flag and never
                // moves the list.
                if (chatController.isFirstLoad) {
                    chatController.isFirstLoad = false
                } else if (!chatController.isLoadingHistory || chatController.getSelectedId() == null || itemCount <= 0) {
                    val list = source.chatAdapter.d.f
                    // Takes the first ChatMessageItem in list order. Its index goes to k0 only
                    // when a scroll to the end is pending or the view cannot scroll further down,
                    // and only if that item's lastMessage flag is true; that step also clears the
                    // pending flag.
                    val lastMessage = list.firstOrNull { it is ChatMessageItem } as? ChatMessageItem
                    if (viewModel.chatController.scrollToEndPending || !source.recyclerView.canScrollVertically(1)) {
                        if (lastMessage?.lastMessage == true) {
                            viewModel.chatController.scrollToEndPending = false
                            // Throws if recyclerView has not been initialized
                            val recyclerView = source.recyclerView
                            recyclerView.k0(list.indexOfFirst { it === lastMessage })
                        }
                    }
                } else {
                    val list = source.chatAdapter.d.f
                    // Searches by serverUuid for the selected message. When it is found, the
                    // selection is cleared and the index passed to k0. When it is not found,
                    // pendingScrollPosition holds -1 and the selection stays set, so the next
                    // insertion during history loading searches again.
                    val index = list.indexOfFirst { it is ChatMessageItem && (it as DirectMessageBase).serverUuid == viewModel.chatController.getSelectedId() }
                    source.pendingScrollPosition = index
                    if (index >= 0) {
                        viewModel.selectMessage(null)
                        source.recyclerView.k0(source.pendingScrollPosition)
                    }
                }
            }

            2 -> {
                val source = target as PagingAdapter
                // Kind 2 acts once: after dispatching the first insertion, this observer
                // unregisters itself, so later inserts on that adapter no longer reach it.
                PagingAdapter.dispatchInserted(source)
                source.unregisterObserver(this)
            }

            4 -> {
                val refreshCallback = target as Refreshable
                refreshCallback.refresh()
            }

            5 -> {
                val source = target as AdapterWrapper
                // The cached count grows before forwarding, so it matches the child after the
                // insert; with offset 10, inserting 3 items at 2 is reported as 3 items at 12. For
                // a source whose type is 2, every insert that leaves the count above zero also
                // refreshes the owner.
                source.count = source.count + itemCount
                val mediator = source.owner
                val listenerOffset = mediator.offsetOf(source)
                (mediator.listener as Notifier).notifyRangeInserted(listenerOffset + positionStart, itemCount)
                if (source.count > 0 && source.source.type == 2) {
                    mediator.refresh()
                }
            }

            6 -> {
                val source = target as RecyclerView
                source.i(null)
                val helper = source.e
                if (itemCount >= 1) {
                    val list = helper.items
                    val first = list.isEmpty()
                    list.add(helper.createChange(null, 1, positionStart, itemCount))
                    helper.flags = helper.flags or 1
                    if (first) {
                        h()
                    }
                }
            }

            7 -> {
                if (positionStart == 0) {
                    val source = target as ProfilePostsFragment
                    source.getRecyclerView().k0(source.viewModel.initialPosition)
                }
            }

            8 -> {
                if (positionStart == 0) {
                    val source = target as FavoritesListFragment
                    // Same rule as kind 0, but the position comes from the favorites view model's
                    // chosenPositionArgs.
                    source.getRecyclerView().k0((source.viewModel as FavoritesListViewModel).chosenPositionArgs.getValue())
                }
            }

            10 -> {
                a()
            }

            11 -> {
                // Reacts only to a single item inserted at position 1, then passes 0 to n0.
                if (positionStart == 1 && itemCount == 1) {
                    val source = target as CommentsFragment
                    source.getRecyclerView().n0(0)
                }
            }
        }
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        when (kind) {
            4 -> {
                val refreshCallback = target as Refreshable
                refreshCallback.refresh()
            }

            5 -> {
                val source = target as AdapterWrapper
                val mediator = source.owner
                // Only from and to are shifted by the offset, and itemCount is not forwarded; with
                // offset 10, a move from 1 to 4 is reported as 11 to 14.
                val listenerOffset = mediator.offsetOf(source)
                (mediator.listener as Notifier).notifyItemMoved(listenerOffset + fromPosition, listenerOffset + toPosition)
            }

            6 -> {
                val source = target as RecyclerView
                source.i(null)
                val helper = source.e
                // A move onto the same position is not queued. For this record, the fourth
                // argument is toPosition rather than a count.
                if (fromPosition != toPosition) {
                    val list = helper.items
                    val first = list.isEmpty()
                    list.add(helper.createChange(null, 8, fromPosition, toPosition))
                    helper.flags = helper.flags or 8
                    if (first) {
                        h()
                    }
                }
            }

            10 -> {
                a()
            }
        }
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        when (kind) {
            1 -> {
                ChatScrollController.reportReadMessages(target as ChatScrollController)
            }

            3 -> {
                val source = target as FeedStoriesFragment
                // items.value!! throws NullPointerException when the stories value is null.
                // Nothing happens when the view model's list is empty. Otherwise an emptied
                // adapter scrolls to the bottom, and a non-empty one posts SwitchTask to the view
                // pager so it runs after this callback returns.
                if (source.getStoriesViewModel().items.value!!.isNotEmpty()) {
                    if (source.getStoriesAdapter().getItemCount() == 0) {
                        source.scrollToBottom()
                    } else {
                        source.getViewPager().post(SwitchTask(15, source))
                    }
                }
            }

            4 -> {
                val refreshCallback = target as Refreshable
                refreshCallback.refresh()
            }

            5 -> {
                val source = target as AdapterWrapper
                // The count shrinks before forwarding. For a source whose type is 2, a removal
                // that leaves the count below 1 refreshes the owner; for example, removing 3 from
                // a count of 3 gives 0 and triggers the refresh.
                source.count = source.count - itemCount
                val mediator = source.owner
                val listenerOffset = mediator.offsetOf(source)
                (mediator.listener as Notifier).notifyRangeRemoved(listenerOffset + positionStart, itemCount)
                if (source.count < 1 && source.source.type == 2) {
                    mediator.refresh()
                }
            }

            6 -> {
                val source = target as RecyclerView
                source.i(null)
                val helper = source.e
                if (itemCount >= 1) {
                    val list = helper.items
                    val first = list.isEmpty()
                    list.add(helper.createChange(null, 2, positionStart, itemCount))
                    helper.flags = helper.flags or 2
                    if (first) {
                        h()
                    }
                }
            }

            9 -> {
                val source = target as ReelsStoriesFragment
                // Same choice as kind 3 without the view model check: an empty adapter scrolls to
                // the bottom, otherwise a TaskDispatcher is posted to the view pager.
                if (source.getAdapter().getItemCount() == 0) {
                    source.scrollToBottom()
                } else {
                    ReelsStoriesFragment.getBinding(source).viewPager.post(TaskDispatcher(7, source))
                }
            }

            10 -> {
                a()
            }
        }
    }

    override fun onStateRestorationPolicyChanged() {
        when (kind) {
            5 -> {
                (target as AdapterWrapper).owner.refresh()
            }

            6 -> {
                val source = target as RecyclerView
                // Nothing happens unless both source.d and the adapter in source.m are set.
                if (source.d != null) {
                    val adapter = source.m
                    if (adapter != null) {
                        val policy = u.f_2.c(adapter.type)
                        // A layout is requested when the policy is 1 and the adapter has items, or
                        // when the policy is neither 1 nor 2. For example, policy 2 never requests
                        // one, and policy 1 with zero items does not either.
                        if (if (policy != 1) policy != 2 else adapter.getItemCount() > 0) {
                            source.requestLayout()
                        }
                    }
                }
            }
        }
    }

    /**
     * Schedules handling of the queued records on the target RecyclerView. When RecyclerView.U0,
     * source.t and source.s all hold, source.i is posted with postOnAnimation for the next
     * animation frame; otherwise A is set and a full layout is requested. Because target is cast
     * to RecyclerView, this is only valid for kind 6.
     */
    fun h() {
        val animate = RecyclerView.U0
        val source = target as RecyclerView
        if (animate && source.t && source.s) {
            // Reads the shared view map; the value is not used
            val viewMap: WeakHashMap<*, *> = R.Q_2.a
            source.postOnAnimation(source.i)
        } else {
            source.A = true
            source.requestLayout()
        }
    }
}
