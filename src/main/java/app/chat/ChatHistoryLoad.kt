package app.chat

import app.direct.message.ChatMessageItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The two loads ChatController launches beside syncMessage (onStart: the page older than the last
// listed, oldest message), in its style: onFinish loads the messages newer than the first listed,
// newest one (RefreshMessagesBlock, which moves the dialog's last-message mark), selectChat the
// messages around the selected one.

suspend fun ChatController.loadItem(userLogin: String, message: ChatMessageItem) {
    withContext(Dispatchers.IO) {
        messageApi.refreshMessagesBlock(message.serverUuid, userLogin, this)
    }
}

suspend fun ChatController.fetchChatByLogin(userLogin: String, chatId: String) {
    withContext(Dispatchers.IO) {
        messageApi.fetchMessagesRangeBlock(chatId, userLogin, this)
    }
}
