/*
 * Base for chat upload view models. setup loads the dialog uuid for the chat id a subclass
 * supplies and publishes it on the chat interactor's dialogUuidFlow. uploadItems hands a uuid and
 * a list of names to the media repository's deleteMessageMedia.
 */
package app.upload

import app.chat.getChatUuid
import app.messaging.MessageRepository
import app.repository.DialogUuidLoader
import com.torribex.live.presentation.fragments.direct.chat.ChatViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class ChatViewModelBase(
    dataSource: MessageRepository,
    private val mediaRepository: MessageRepository,
    private val chatRepository: MessageRepository
) : UploadViewModel() {
    override suspend fun setup() {
        // setup requires the instance to be a ChatViewModel; any other subclass fails this cast
        // with ClassCastException.
        val chatViewModel = this as ChatViewModel
        // The chat uuid is resolved only once
        if (chatViewModel.chatInteractor.getChatUuid() != null) {
            return
        }
        val chatId = getChatUuid()
        // The loader runs on Dispatchers.IO, and the result is written to the flow only after
        // withContext returns.
        val dialogUuid = withContext(Dispatchers.IO) {
            DialogUuidLoader(chatRepository.dependencies, chatId).load()
        }
        chatViewModel.chatInteractor.dialogUuidFlow.value = dialogUuid
    }

    override suspend fun uploadItems(uuid: String, list: ArrayList<String>) {
        mediaRepository.dependencies.deleteMessageMedia(uuid, list)
    }

    abstract fun getChatUuid(): String

}
