/*
 * Forwards stored messages into dialogs. For each entry in serverUuids it finds or creates the
 * local dialog, copies every message listed in targetUuids as a new row in LOADING state, then
 * asks the direct service to forward the source messages. On success each copy gets its new server
 * uuid and state LOCAL; if the request throws, every copy for that dialog is set to ERROR_FORWARD.
 * Dialogs are processed one after another, and a failure in one does not stop the next.
 */
package app.repository

import android.os.CancellationSignal
import app.data.dao.MessageQueryCallable2
import app.direct.mapping.MessageMapper
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.upload2.SessionStore
import com.torribex.live.data.database.entities.direct.MessageWithMedia
import com.torribex.live.data.models.requests.direct.ForwardMessagesRequest
import com.torribex.live.data.models.responses.direct.chat.ForwardMessagesResponse
import com.torribex.live.domain.models.direct.Message
import com.torribex.live.domain.models.direct.MessageState
import java.util.UUID

class ForwardMessages(private val serverUuids: List<String>, private val repository: DialogRepository, private val targetUuids: List<String>, private val targetUuid: String, private val ownerUuid: String) {
        suspend fun invoke() {
            serverUuids.forEach { serverUuid ->
                // Keys are the generated local uuids and values the source server uuids, for this
                // dialog's request only.
                val messageMap = HashMap<String, String>()
                // Reuses the local dialog mapped to this server uuid, or creates one when none
                // exists, so the copies always have a dialog to belong to.
                val realDialogUuid = repository.fetchDialogUuid(serverUuid) ?: repository.createDialogUuid(serverUuid)
                // Builds one copy per target uuid, reading each source message from the database
                // by its local uuid.
                val localMessages: List<MessageWithMedia> = targetUuids.mapIndexed { index, uuid ->
                    val dao = repository.database.historyDao()
                    // Loads the stored message with its media by local uuid
                    val query = RoomSQLiteQuery.acquire("select * from messages where uuid = ?", 1)
                    if (uuid == null) {
                        query.bindNull(1)
                    } else {
                        query.bindString(1, uuid)
                    }
                    val signal = CancellationSignal()
                    val callable = MessageQueryCallable2(dao, query, 4)
                    val stored = CoroutinesRoom.execute(dao.database, true, signal, callable) as MessageWithMedia
                    val message = with(MessageMapper) { stored.toMessage() }
                    // The fresh local uuid is both the copy's key and the link back to the source
                    // server uuid, which the response lookup below depends on.
                    val generatedUUID = UUID.randomUUID().toString()
                    messageMap[generatedUUID] = message.serverUuid ?: ""
                    val text = message.text
                    // Asked once per copy, so each forwarded message takes its own timestamp from
                    // the repository for this dialog.
                    val timestamp = repository.getNextTimestamp(realDialogUuid)
                    val authorUUID = message.messageAuthorUUID
                    // Copied media, story and post get new uuids instead of sharing the source
                    // message's ones.
                    val media = message.media?.map { media -> media.copy(uuid = UUID.randomUUID().toString()) }
                    val story = message.story?.copy(uuid = UUID.randomUUID().toString())
                    val post = message.post?.copy(uuid = UUID.randomUUID().toString())
                    val currentUserUuid = (repository.accountProvider as SessionStore).requireSession().uuid
                    // The flag built from lastIndex is true only for the final copy in targetUuids
                    // order.
                    with(MessageMapper) { Message(generatedUUID, null, text, timestamp, true, false,
                        authorUUID, media, story, currentUserUuid, ownerUuid, message.uuid,
                        message.messageAuthorLogin, MessageState.LOADING, null, post,
                        targetUuids.lastIndex == index, null).toMessageWithMedia(realDialogUuid) }
                }
                // Copies are saved before the network call, so they are already present in LOADING
                // state while the request runs.
                repository.database.historyDao().insertAllInTransaction(localMessages)
                repository.updateDialog(realDialogUuid)
                try {
                    // Sends the source server uuids collected in messageMap, not the new local
                    // uuids.
                    val foderwardResponse = repository.directService.forwardMessages(
                        ForwardMessagesRequest(
                            messagesUUID = messageMap.values.toList(),
                            dstDialogUUID = realDialogUuid,
                            srcDialogUUID = targetUuid
                        )
                    )
                    localMessages.forEach {
                        val forwardData = foderwardResponse.data as ForwardMessagesResponse?
                        val uuid = forwardData?.messagesUUID?.get(messageMap[it.message.uuid])
                        repository.database.historyDao().upsertMessage(
                            it.message.copy(serverUuid = uuid, messageState = "LOCAL")
                        )
                    }
                } catch (e: Exception) {
                    localMessages.forEach {
                        repository.database.historyDao().upsertMessage(
                            it.message.copy(messageState = "ERROR_FORWARD")
                        )
                    }
                }
            }
        }
    }
