/*
 * Edits a message optimistically. The history row is first saved with the new text and a LOADING
 * state, and then the edit goes to the server. The row ends as REMOTE on success, or in an error
 * state if any step of the request throws.
 */
package app.repository

import com.torribex.live.data.models.requests.direct.EditMessageRequest

class EditMessageCoroutine(
    private val messageUuid: String,
    private val newText: String,
    private val dialogUuid: String,
    private val messageRepository: DialogRepository
) {
    suspend fun execute() {
        val oldMessageEntity = messageRepository.database.historyDao().findByUuid(messageUuid)
        val oldState = oldMessageEntity.messageState

        val loadingEntity = oldMessageEntity.copy(
            text = newText,
            isEdited = true,
            messageState = "LOADING"
        )

        // Saving before the network call lets the new text show at once while the request runs.
        messageRepository.database.historyDao().upsertMessage(loadingEntity)
        try {
            val updatedDialogUuid = messageRepository.fetchDialogUuid(dialogUuid)
            val editMessageRequest = EditMessageRequest(
                message = oldMessageEntity.serverUuid ?: messageUuid,
                text = newText,
                dialogUUID = updatedDialogUuid!!
            )
            messageRepository.directService.editMessage(editMessageRequest)
            val remoteMessageEntity = loadingEntity.copy(
                messageState = "REMOTE"
            )
            messageRepository.database.historyDao().upsertMessage(remoteMessageEntity)
            // The dialog is updated only when the edited message is its last message.
            if (oldMessageEntity.isLastMessage) messageRepository.updateDialog(oldMessageEntity.dialogUuid)
        } catch (e: Exception) {
            // When the old state was ERROR_ADD, the row keeps that state with the new text.
            if (oldState != "ERROR_ADD"){
                val errorMessageEntity = loadingEntity.copy(
                    messageState = "ERROR_EDIT"
                )
                messageRepository.database.historyDao().upsertMessage(errorMessageEntity)
            } else {
                messageRepository.database.historyDao().upsertMessage(loadingEntity.copy(messageState = oldState))
            }
        }
    }
}
