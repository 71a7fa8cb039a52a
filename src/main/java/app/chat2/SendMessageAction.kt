/*
 * Runs ForwardMessages on the IO dispatcher for a single message uuid in the current chat, passing
 * the current draft text as the temp message uuid; throws when there is no chat uuid.
 */
package app.chat2

import com.torribex.live.presentation.fragments.direct.chat.ChatViewModel
import app.repository.ForwardMessages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChatViewModel.sendMessageAction(messageUuid: String, contentList: List<Any>) {
    val tempMessageUuid = draftText
    val messages = listOf(messageUuid)
    val chatUuid = chatInteractor.chatUuid()!!
    val repository = contactStore.repository
    withContext(Dispatchers.IO) {
        ForwardMessages(
            contentList,
            repository,
            messages,
            chatUuid,
            tempMessageUuid
        ).run()
    }
}
