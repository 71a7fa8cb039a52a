/*
 * A single scroll listener serves several screens, and type picks which one: 0 is the chat
 * (ChatScrollController), 1 a scrollbar indicator (FlipListItem), 2 search, 3 actions and 4 the
 * start screen. owner is cast to the class that matches type, so a mismatched pair throws at the
 * first event. Types 2 and 3 act only when scrolling settles, types 1 and 4 only in onScrolled,
 * and type 0 acts in both. For the chat, it finishes a deferred jump to pendingScrollPosition when
 * scrolling settles or on an onScrolled call with zero deltas. It also reports the visible rows
 * each time.
 */
package app.chat

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import app.direct.marker.MessageMarker
import app.ui.binding.FragmentStartScreenBinding
import app.ui.binding.SearchBinding
import app.direct.MessageViewHolder
import com.bumptech.glide.Glide
import com.torribex.live.R
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.fragments.actions.ActionsFragment
import com.torribex.live.presentation.fragments.search.SearchFragment
import com.torribex.live.presentation.fragments.start_screen.StartScreenFragment
import kotlin.math.min

/**
 * `OnScrollListener` shared by several scrollable screens.
 *
 * The behavior is selected through [type]; [owner] is the object
 * the listener works on.
 */
internal class ChatScrollListener(
    private val type: Int,
    private val owner: Any,
) : RecyclerView.OnScrollListener() {

    /**
     * Only the idle state, after scrolling stops, triggers any work.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (type) {
            // Chat history controller.
            0 -> {
                val controller = owner as ChatScrollController
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ChatScrollController.reportReadMessages(controller)
                    val chatViewModel = controller.viewModel
                    // A pending jump whose position is negative leaves isScrollPending set, so a
                    // later event can still complete it.
                    if (chatViewModel.chatInteractor.isScrollPending) {
                        val position = controller.pendingScrollPosition
                        if (position >= 0) {
                            chatViewModel.chatInteractor.isScrollPending = false
                            controller.scrollToPosition(position)
                            controller.pendingScrollPosition = -1
                        }
                    }
                }
            }

            // Search list: once scrolling settles, this listener is
            // detached and the view model is notified.
            2 -> {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val fragment = owner as SearchFragment
                    val binding = fragment.binding!! as SearchBinding
                    // The listener removes itself, so the search view model's onStart runs only on
                    // the first settle after the listener is added.
                    binding.recyclerView.removeOnScrollListener(this)
                    fragment.viewModel.onStart()
                }
            }

            // Actions list.
            3 -> {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ActionsFragment.sendVisibleActions(owner as ActionsFragment)
                }
            }

            else -> Unit
        }
    }

    /**
     * Called after each scroll step, and by RecyclerView with dx and dy of 0 when a layout changes
     * the visible range.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (type) {
            0 -> {
                val controller = owner as ChatScrollController

                ChatScrollController.updateScrollDownButton(controller)

                // The zero-delta call comes after a layout, when the pending row may now be bound,
                // so the jump is finished here.
                if (dx == 0 && dy == 0) {
                    val chatViewModel = controller.viewModel
                    if (chatViewModel.chatInteractor.isScrollPending) {
                        val position = controller.pendingScrollPosition
                        if (position >= 0) {
                            (recyclerView.findViewHolderForAdapterPosition(position) as? MessageViewHolder)
                                ?.let { holder ->
                                    val listLocation = Rect()
                                    val itemLocation = Rect()

                                    recyclerView.getGlobalVisibleRect(listLocation)
                                    holder.itemView.getGlobalVisibleRect(itemLocation)

                                    // Moves the row's centre onto the list's centre. For example,
                                    // a list centre at y 800 and a row centre at y 1100 give
                                    // scrollBy(0, 300).
                                    recyclerView.scrollBy(0, itemLocation.centerY() - listLocation.centerY())
                                    val chatAdapter = controller.chatAdapter
                                    val message = chatAdapter.currentList[position]
                                    holder.setHighlighted(message is MessageMarker)
                                }
                            // The flag and position are cleared even when no holder is bound at
                            // that position, which drops the jump.
                            chatViewModel.chatInteractor.isScrollPending = false
                            controller.pendingScrollPosition = -1
                        }
                    }
                }

                // Runs on every scroll step of the chat, including the one that centres a row.
                ChatScrollController.reportReadMessages(controller)
            }

            // Scrollbar indicator: recomputes thumb visibility, position and size.
            1 -> {
                val offsetX = recyclerView.computeHorizontalScrollOffset()
                val offsetY = recyclerView.computeVerticalScrollOffset()
                val flipListItem = owner as FlipListItem

                // The ranges come from flipListItem.scrollView, while the offsets come from the
                // recycler view.
                val totalHeight = flipListItem.scrollView.computeVerticalScrollRange()
                val viewHeight = flipListItem.height
                // A bar shows only when the content is larger than the view and the view is at
                // least minThumb.
                flipListItem.verticalVisible = totalHeight - viewHeight > 0 &&
                    viewHeight >= flipListItem.minThumb

                val totalWidth = flipListItem.scrollView.computeHorizontalScrollRange()
                val viewWidth = flipListItem.width
                flipListItem.horizontalVisible = totalWidth - viewWidth > 0 &&
                    viewWidth >= flipListItem.minThumb

                if (flipListItem.verticalVisible || flipListItem.horizontalVisible) {
                    if (flipListItem.verticalVisible) {
                        // For example, viewHeight 1000, totalHeight 4000 and offsetY 600 give (500
                        // + 600) * 1000 / 4000 = 275. The thumb size is 1000 * 1000 / 4000 = 250
                        // in integer division, capped at the view height.
                        val offsetRatio =
                            (viewHeight.toFloat() / 2.0f + offsetY) *
                                viewHeight / totalHeight
                        flipListItem.verticalOffset = offsetRatio.toInt()
                        flipListItem.verticalThumbSize = min(
                            viewHeight,
                            viewHeight * viewHeight / totalHeight
                        )
                    }

                    if (flipListItem.horizontalVisible) {
                        val offsetRatio =
                            (viewWidth.toFloat() / 2.0f + offsetX) *
                                viewWidth / totalWidth
                        flipListItem.horizontalOffset = offsetRatio.toInt()
                        flipListItem.horizontalThumbSize = min(
                            viewWidth,
                            viewWidth * viewWidth / totalWidth
                        )
                    }

                    // States 0 and 1 move to 1; any other state is left as it is. When neither bar
                    // is visible, any state other than 0 is set to 0.
                    if (flipListItem.state == 0 || flipListItem.state == 1) {
                        flipListItem.setState(1)
                    }
                } else if (flipListItem.state != 0) {
                    flipListItem.setState(0)
                }
            }

            // Start screen: aligns the motion transition with the centre item
            // and loads its preview.
            4 -> {
                if (dx == 0 && dy == 0) {
                    val fragment = owner as StartScreenFragment
                    val binding = fragment.binding!! as FragmentStartScreenBinding
                    val recyclerView = binding.recyclerView

                    val layoutManager = recyclerView.layoutManager ?: return
                    val adapter = fragment.adapterLazy.value
                    // With five items the centre position is 2; if no view is laid out there,
                    // nothing happens.
                    val centerPosition = adapter.size() / 2
                    val targetView = layoutManager.findViewByPosition(centerPosition) ?: return
                    val listRect = Rect()
                    recyclerView.getHitRect(listRect)

                    val motionLayout = binding.motionLayout
                    val constraintSet = motionLayout.getConstraintSet(R.id.transition)

                    constraintSet?.let { set ->
                        val size = targetView.width
                        set.getConstraint(R.id.rv)
                            .layout
                            .mWidth = size

                        val mHeight = targetView.height
                        set.getConstraint(R.id.rv)
                            .layout
                            .mHeight = mHeight

                        // Centres the target's size inside the list's hit rect. For example, left
                        // 0, width 1080 and a target 600 wide give a start margin of 240.
                        val startMargin = listRect.left + (listRect.width() - targetView.width) / 2
                        val topMargin = listRect.top + (listRect.height() - targetView.height) / 2

                        set.setMargin(R.id.rv, 6, startMargin)
                        set.setMargin(R.id.rv, 3, topMargin)

                        motionLayout.updateState(R.id.transition, set)
                    }

                    // The preview shown comes from the middle of the banner view model's items
                    // list. That list is separate from the adapter whose size picked the centre
                    // view. Afterwards the activity's view model is marked ready.
                    val glide = Glide.with(fragment.requireContext())
                    val startScreenViewModel = fragment.bannerViewModel.value
                    val startScreenDataFlow = startScreenViewModel.items
                    val startScreenDataList = startScreenDataFlow.value
                    val startScreenData = startScreenDataList[startScreenDataList.size / 2]
                    glide.load(startScreenData.preview).into(binding.imageView)

                    (fragment.requireActivity() as GeneralActivity)
                        .viewModel
                        .isReady = true
                }
            }

            else -> Unit
        }
    }
}
