/*
 * Sends a sticker or, when the dialog result state holds MessageEditData, edits the target message
 * to carry the sticker. Both paths run the repository call on the IO dispatcher and finish with
 * handleEvent(null).
 */
package app.chat2

import com.torribex.live.domain.models.direct.Sticker
import com.torribex.live.presentation.fragments.direct.chat.ChatViewModel
import kotlinx.coroutines.withContext

suspend fun ChatViewModel.sendStickerCoroutine(uuid: String?, item: Sticker) {
    if (dialogResultState.value is MessageEditData) {
        val id: String = data.userUuid
        val answer = dialogResultState.value!!
        val messageUuid = answer.getAnswerText()
        // A null sticker uuid is passed to editMessage as an empty string.
        val stickerUuid = uuid ?: ""
        val repository = editMessageUseCase.repository
        withContext(kotlinx.coroutines.Dispatchers.IO) {
            repository.editMessage(messageUuid, stickerUuid, id)
        }
        handleEvent(null)
    } else {
        // isBusy is true only during the send call. The finally block resets it even when
        // sendSticker throws, and in that case the update and refresh below are skipped.
        chatInteractor.isBusy = true
        val target = dialogResultState.value
        // With no answer target, the sticker is sent without an answer uuid.
        val answerUuid = target?.getAnswerText()
        val userUuid: String = data.userUuid
        val draft = draftText
        val login = getLogin()
        val repository = sendStickerUseCase.repository
        val sentMessage = try {
            withContext(kotlinx.coroutines.Dispatchers.IO) {
                repository.sendSticker(
                    userUuid,
                    login,
                    answerUuid,
                    uuid,
                    item,
                    draft
                )
            }
        } finally {
            chatInteractor.isBusy = false
        }
        chatInteractor.lastSentMessage.update(sentMessage)
        refreshState()
        handleEvent(null)
    }
}
