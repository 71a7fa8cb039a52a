package app.chat

import androidx.recyclerview.widget.RecyclerView
import app.direct.message.DirectMessageBase

/**
 * PostsAdapterObserver's kind 1 on the chat's rows (that merged class does not compile yet): rows
 * that arrive after the first load bring the list back to its newest row when it showed that end
 * (a text just sent, a message received), or to the selected message when they were loaded around it.
 */
class ChatListObserver(private val source: ChatScrollController) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        ChatScrollController.reportReadMessages(source)
        val viewModel = source.viewModel
        val chatController = viewModel.chatInteractor
        // The first load only clears the flag. No scrolling happens.
        if (chatController.isFirstLoad) {
            chatController.isFirstLoad = false
        } else if (!chatController.isLoadingHistory || chatController.selectedId == null || itemCount <= 0) {
            // The newest message row (position 0: the list is laid out from the bottom).
            val lastMessage = source.chatAdapter.currentList.firstOrNull { it is DirectMessageBase } as? DirectMessageBase
            if (chatController.scrollToEndPending || !source.recyclerView.canScrollVertically(1)) {
                if (lastMessage?.lastMessage == true) {
                    chatController.scrollToEndPending = false
                    source.recyclerView.scrollToPosition(0)
                }
            }
        } else {
            // History loaded around a selected message: the list goes to that message.
            val index = source.chatAdapter.currentList.indexOfFirst {
                it is DirectMessageBase && it.serverUuid == chatController.selectedId
            }
            source.pendingScrollPosition = index
            if (index >= 0) {
                viewModel.sendMessage(null)
                source.recyclerView.scrollToPosition(index)
            }
        }
    }
}
