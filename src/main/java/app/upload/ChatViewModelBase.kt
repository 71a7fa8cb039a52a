package app.upload

import app.messaging.MessageRepository
import com.torribex.live.presentation.fragments.direct.chat.ChatViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class ChatViewModelBase(
    dataSource: MessageRepository,
    private val mediaRepository: MessageRepository,
    private val chatRepository: MessageRepository
) : UploadViewModel() {
    override suspend fun setup() {
        // Subclasses must also be ChatViewModel, or this cast throws ClassCastException.
        val chatViewModel = this as ChatViewModel
        // The chat uuid is resolved only once
        if (chatViewModel.chatInteractor.getChatUuid() != null) {
            return
        }
        val chatId = getChatId()
        // The lookup runs on the IO dispatcher. Storing the result makes later setup calls return
        // early.
        val dialogUuid = withContext(Dispatchers.IO) {
            chatRepository.client.loadDialogUuid(chatId)
        }
        chatViewModel.chatInteractor.chatUuidData.set(dialogUuid)
    }

    override suspend fun uploadItems(uuid: String, list: ArrayList<String>) {
        mediaRepository.client.deleteMedia(uuid, list)
    }

    abstract fun getChatId(): String

}
