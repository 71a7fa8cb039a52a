/*
 * Sets the current chat's flag to true, then emits true; returns early without a chat uuid.
 */
package app.chat2

import com.torribex.live.presentation.fragments.direct.chat.ChatViewModel

suspend fun ChatViewModel.markAsReadAction() {
    val chatUuid = chatInteractor.chatUuid() ?: return
    draftStore.updateFlags(
        mapOf(chatUuid to true),
        null,
        null
    )
    dialogAppliedState.emit(true)
}
