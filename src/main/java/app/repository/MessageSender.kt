package app.repository

import app.direct.mapping.MessageMapper
import com.torribex.live.data.database.AppDatabase
import com.torribex.live.data.database.entities.direct.MessageEntity
import com.torribex.live.data.models.requests.direct.SendMessageRequest
import com.torribex.live.domain.models.direct.MessageReply
import com.torribex.live.domain.models.direct.Sticker
import kotlin.jvm.internal.Ref

class MessageSender(
    private val repository: DialogRepository,
    private val chatId: String,
    private val replyId: String?,
    private val replyRef: Ref.ObjectRef<MessageReply?>,
    private val message: MessageEntity,
    private val senderId: String?,
    private val textRef: Ref.ObjectRef<String>,
    private val sticker: Sticker?,
) {
    /**
     * The message is stored locally before the network call. Any exception in the whole sequence
     * leaves it upserted with status ERROR_ADD, including one from a database step or from
     * updateDialog after a successful send.
     */
    suspend fun send() {
        val database = repository.database
        try {
            database.historyDao().markDialogSeen(chatId)
            if (replyId == null) {
                // обычное сообщение без ответа
                if (replyRef.element != null) {
                    // скрытое сообщение на клиенте, это сообщение с ним был отпрален обычный ответ
                    val hiddenReplyMessage = message.copy(messageState = "HIDDEN")
                    // A reply attached without replyId is stored as a HIDDEN copy first, then the
                    // reply, then the visible message is upserted, in that order.
                    database.historyDao().insertMessages(hiddenReplyMessage)
                    insertReply(database, replyRef.element!!)
                    database.historyDao().upsertMessage(message)
                } else {
                    // обычное сообщение
                    database.historyDao().insertMessages(message)
                }

            } else {
                // сообщение ответ
                replyRef.element?.let { insertReply(database, it) }
                database.historyDao().upsertMessage(message)
            }
            // The caller hands in the message's own uuid (null for a new one), its text and the
            // server uuid of the message it answers (empty when none), in this order.
            val request = SendMessageRequest(
                messageUUID = replyId,
                text = senderId,
                parentMessageUUID = textRef.element,
                dialogUUID = chatId,
                stickerUUID = sticker?.uuid
            )
            // Once this returns, the row keeps its local uuid, takes the server uuid and the status
            // becomes LOCAL.
            val response = repository.directService.sendMessage(request)
            // обновляю статус сообщения
            database.historyDao().upsertMessage(
                message.copy(serverUuid = response.data.uuid, messageState = "LOCAL")
            )

            repository.updateDialog(chatId)
        } catch (e: Exception) {
            database.historyDao().upsertMessage(message.copy(messageState = "ERROR_ADD"))
        }
    }

    private suspend fun insertReply(
        database: AppDatabase,
        reply: MessageReply,
    ) {
        database.historyDao().upsertReply(
            with(MessageMapper) { reply.toReplyEntity() }
        )
    }
}
