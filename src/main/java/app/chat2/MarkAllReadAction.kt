/*
 * Sets the current chat's flag to false, then signals both channels; returns early without a chat
 * uuid.
 */
package app.chat2

import com.torribex.live.presentation.fragments.direct.chat.ChatViewModel

suspend fun ChatViewModel.markAllReadAction() {
    val chatUuid = chatInteractor.chatUuid() ?: return
    draftStore.updateFlags(
        mapOf(chatUuid to false),
        null,
        null
    )
    eventChannel.emit(Unit)
    messageChannel.emit(ChatEventEmpty)
}
