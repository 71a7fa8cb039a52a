/*
 * Refreshes chat events only when resetUnread returns true; throws if there is no current chat
 * uuid.
 */
package app.chat2

import com.torribex.live.presentation.fragments.direct.chat.ChatViewModel

suspend fun ChatViewModel.resetUnreadAction(contentList: ArrayList<ChatContent>) {
    val chatUuid = chatInteractor.chatUuid()!!
    if (dialogStore.dependencies.resetUnread(chatUuid, contentList)) {
        chatInteractor.refreshEvents.emit(Unit)
    }
}
