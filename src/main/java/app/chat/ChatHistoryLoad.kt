package app.chat

import app.direct.message.ChatMessageItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The two loads ChatController launches beside syncMessage, in its style: onFinish loads the page
// older than the first listed message, selectChat the messages around the selected one.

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
