/*
 * Asks the message store, on the IO dispatcher, to fetch messages from the given message's server
 * uuid for the login, handing it the caller's scope.
 */
package app.chat

import app.direct.message.ChatMessageItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChatController.syncMessage(userLogin: String, message: ChatMessageItem, coroutineScope: CoroutineScope){
        withContext(Dispatchers.IO) {
            messageApi.fetchMessagesBlock(message.serverUuid, userLogin, coroutineScope)
        }
}
