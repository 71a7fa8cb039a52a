/*
 * With a login, reloads its settings and then emits an empty chat event; otherwise does nothing.
 */
package app.chat2

import com.torribex.live.presentation.fragments.direct.chat.ChatViewModel

suspend fun ChatViewModel.chatRefreshCoroutine() {
    chatInteractor.login?.let {
        settingsStore.loadSettings(it)
        messageChannel.emit(ChatEventEmpty)
    }
}
