/*
 * Drives the chat list's scrolling. It highlights the message row at a position, and it either
 * jumps to the newest row or asks the view model's chat controller for the latest page. It reports
 * which rows are visible and shows or hides the scroll-down button. The recycler view, adapter and
 * button are lateinit, so they must be set before any method runs. ChatScrollListener calls the
 * companion's reportReadMessages and updateScrollDownButton on scroll, and it finishes a deferred
 * jump with pendingScrollPosition and the controller's isScrollPending flag. Adapter position 0
 * holds the newest message row.
 */
package app.chat

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import app.adapters.DiffItem as ChatItem
import app.direct.message.DirectMessageBase as ChatMessageItem
import ui.adapters.MultiHolderAdapter as AdapterBase
import app.device.AppHelper
import app.direct.MessageViewHolder
import app.direct.marker.MessageMarker
import com.torribex.live.presentation.fragments.direct.chat.ChatViewModel
import kotlinx.coroutines.launch

/**
 * Calculates chat scroll state and updates message UI.
 */
class ChatScrollController(val viewModel: ChatViewModel, private val appHelper: AppHelper?) {
    private val lazyLayoutManager by lazy { linearLayoutManager }
    lateinit var recyclerView: RecyclerView
    lateinit var chatAdapter: AdapterBase
    lateinit var btnScrollDown: ImageView

    var isAttached: Boolean = false
    /**
     * -1 means no jump is waiting; ChatScrollListener sets it back to -1 once it has handled one.
     */
    var pendingScrollPosition =-1
    /**
     * Gets the rows that reportReadMessages finds visible; while it is null, nothing is reported.
     */
    var onMessagesRead: ((messages: List<ChatItem>) -> Unit)? = null
    /**
     * Turns the highlight on only when the row at the position is a MessageMarker and off for any
     * other row. Nothing changes when that position has no bound MessageViewHolder.
     */
    fun updateMessageViewAt(pendingScrollPosition: Int) {
        val messageViewHolder = recyclerView.findViewHolderForAdapterPosition(pendingScrollPosition) as? MessageViewHolder
        messageViewHolder?.setHighlighted(
            chatAdapter.currentList[pendingScrollPosition] is MessageMarker
        )
    }

    /**
     * Does not scroll; it only updates the highlight. During a layout pass the update is posted so
     * that it runs after the pass, when the holder at that position is bound.
     */
    fun scrollToPosition(position: Int){
        if (recyclerView.isComputingLayout) {
            recyclerView.post { updateMessageViewAt(position) }
        } else {
            updateMessageViewAt(position)
        }
    }
    fun scrollToBottom(){
        val lastItem = chatAdapter.currentList.firstOrNull { it is ChatMessageItem }
        // If the newest message item has lastMessage set, the list scrolls to adapter position 0.
        // Otherwise the latest messages are requested.
        if (lastItem is ChatMessageItem && lastItem.lastMessage){
            recyclerView.smoothScrollToPosition(0)
        } else {
            // sendMessage(null) clears the selected message. isBusy stays true until
            // ChatController.loadLatest resets it in its finally block. The load runs in the
            // controller's scope under its throttle handler.
            with (viewModel){
                sendMessage(null)
                val controller = chatInteractor
                controller.isBusy = true
                val userLogin = controller.login
                if (userLogin != null) {
                    controller.scope.launch(controller.throttle) { controller.loadLatest(userLogin) }
                }
            }
        }
    }

    /**
     * The cast throws if the list's layout manager is not a LinearLayoutManager.
     */
    val linearLayoutManager: LinearLayoutManager get() = recyclerView.layoutManager as LinearLayoutManager

    companion object {
        /**
         * Sends the visible rows, from the first to the last visible position inclusive, to
         * onMessagesRead. For example, positions 3 to 7 give subList(3, 8), which is five rows.
         */
        fun reportReadMessages(chatScrollController: ChatScrollController) {
            if (chatScrollController.onMessagesRead != null) {
                val firstVisibleItemPosition = chatScrollController.linearLayoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = chatScrollController.linearLayoutManager.findLastVisibleItemPosition()

                val currentList = chatScrollController.chatAdapter.currentList
                chatScrollController.appHelper?.log(
                    "readMessages: start=$firstVisibleItemPosition end=$lastVisibleItemPosition listSize=${currentList.size}"
                )

                // The layout manager returns -1 when nothing is visible, and the list may have
                // shrunk since the last layout, so out-of-range bounds report nothing.
                if (firstVisibleItemPosition >= 0 && lastVisibleItemPosition >= 0 &&
                    lastVisibleItemPosition < currentList.size && currentList.isNotEmpty()
                ) {
                    val list = when {
                        // When the bounds are equal, the single visible item is taken directly.
                        lastVisibleItemPosition == firstVisibleItemPosition -> listOf(currentList[firstVisibleItemPosition])
                        else -> currentList.subList(firstVisibleItemPosition, lastVisibleItemPosition + 1)
                    }

                    chatScrollController.onMessagesRead?.invoke(list)
                }
            }
        }

        /**
         * When the newest message row has lastMessage set, the button is hidden while the first
         * visible position is below 10, so position 12 shows it and position 4 hides it. When that
         * flag is not set, the button shows whenever the list holds any message row.
         */
        fun updateScrollDownButton(chatScrollController: ChatScrollController) {
            val isEmpty = chatScrollController.chatAdapter.currentList.size == 0
            if (isEmpty) {
                chatScrollController.btnScrollDown.visibility = View.GONE
            } else {
                val lastMessage: ChatItem? = chatScrollController.chatAdapter.currentList.firstOrNull { it is ChatMessageItem }
                if (lastMessage is ChatMessageItem && lastMessage.lastMessage) {
                    val firstVisibleItemPosition = chatScrollController.linearLayoutManager.findFirstVisibleItemPosition()
                    chatScrollController.btnScrollDown.visibility = if (firstVisibleItemPosition < 10) View.GONE else View.VISIBLE
                } else {
                    chatScrollController.btnScrollDown.visibility = if (chatScrollController.chatAdapter.currentList.any { it is ChatMessageItem }) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
