package app.repository

import com.torribex.live.data.database.entities.direct.DialogEntity
import com.torribex.live.domain.models.MediaType
import com.torribex.live.domain.models.direct.Dialog
import com.torribex.live.domain.models.direct.MessageState
import mappers.toDialog
import mappers.toMessage

/**
 * Загружает диалоги с сервера и обновляет их записи в базе данных.
 * @param page номер страницы для загрузки
 * @param size количество диалогов на странице
 * @param query поисковый запрос
 * @param cache сначала вызвать clearDialogs для uuid полученных диалогов
 * @return список диалогов
 */
suspend fun DialogRepository.syncDialogs(page: Int, size: Int, query: String, cache: Boolean): List<Dialog> {
    val response = directService.getDialogs(page, size, query)
    // A missing data block gives an empty list, so nothing is cleared or deleted and an empty list
    // is returned.
    val dialogs = response.data?.dialogs ?: emptyList()

    val dialogEntities = dialogs.map {
        // A dialog without lastMessage gets a null message uuid, timestamp 0, empty text and 0
        // attachments.
        val messageEntity = it.lastMessage?.let { msg -> msg.toMessage(msg.uuid, MessageState.REMOTE, true) }
        DialogEntity(
            it.opponentUUID,
            it.dialogUUID,
            it.dialogAvatar,
            it.dialogName,
            it.isUnread,
            it.isApply,
            messageEntity?.uuid,
            messageEntity?.timestamp ?: 0L,
            messageEntity?.text ?: "",
            // число вложений без учёта аудио
            messageEntity?.media?.count { it.mediaType != MediaType.Audio } ?: 0,
            messageEntity?.hasStory == true,
            messageEntity?.hasPost == true,
            messageEntity?.isAudioMessage() == true,
            messageEntity?.isSticker() == true
        )
    }

    // clearDialogs runs only when cache is true, and always before deleteDialogs.
    if (cache) {
        database.cacheDao().clearDialogs(dialogEntities.map { it.dialogUuid })
    }

    database.cacheDao().deleteDialogs(dialogEntities)

    // The result is mapped from the server dialogs, not from the entities built above.
    return dialogs.map { it.toDialog() }
}
