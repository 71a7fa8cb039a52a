/*
 * Runs as a suspend function of a coroutine scope and picks one of three paths. A null or blank
 * conversationId emits true to isSendingFlow. Otherwise a non-null query selects that chat, and a
 * null query fetches and caches the conversation on the IO dispatcher.
 */
package app.chat

import chat.sync.FetchAndCacheBlock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatTypingCoroutine(private val receiver: ChatController,
                private val conversationId: String?,
                private val query: String?
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke( p1:  CoroutineScope) {
        if (conversationId!=null
            && !conversationId.isBlank()) {
            if (query != null)
                receiver.selectChat(query)
            else {
                val repository=receiver.messageApi
                // FetchAndCacheBlock receives the caller's scope p1, not the IO context, and the
                // call suspends until its invoke finishes.
                withContext(Dispatchers.IO) { FetchAndCacheBlock(repository,conversationId,p1).invoke() }
            }

        }else  receiver.isSendingFlow.emit(true)

    }


}
