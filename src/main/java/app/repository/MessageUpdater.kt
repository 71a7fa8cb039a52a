/*
 * Saves an incoming message into a dialog's local history after checking whether its story and
 * post are still available. The whole sequence holds the owner's send mutex, so overlapping
 * updates run one after another. The timestamp may be shifted, then the dialog is marked seen, the
 * message saved and the dialog refreshed, in that order.
 */
package app.repository

import app.direct.mapping.MessageMapper
import com.torribex.live.domain.models.direct.AvailableStatus
import com.torribex.live.domain.models.direct.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class MessageUpdater(
    private val owner: DialogRepository,
    private val message: Message,
    private val uuid: String
) {
    suspend fun update() {
        owner.sendMutex.withLock {
            // getOrThrow rethrows a failed story check, aborting before anything is written.
            val storyStatus = owner.isStoryAvailable(message).getOrThrow()

            // Without a post the status is false; the non-null assertions assume hasPost means a
            // post with a type exists.
            val postStatus =
                if (message.hasPost)
                    withContext(Dispatchers.IO) {
                        owner.updatePost(
                            message.uuid,
                            message.post!!.uuid,
                            message.post!!.type!!
                        )
                    }
                else false

            val lastMessage = owner.database.historyDao().findLastInDialog(uuid)

            // Keep the new message ordered after the last one when both share a timestamp
            val timestamp =
                if (lastMessage != null && lastMessage.message.timestamp == message.timestamp)
                    // Example: last stored at 1000 and new at 1000 gives 1001; a new message at
                    // 1005 keeps 1005.
                    lastMessage.message.timestamp + 1L
                else message.timestamp

            // The availability results go into copies of the post and story, and the copy is
            // mapped to the stored form for this dialog.
            val messageWithMedia = with(MessageMapper) {
                message.copy(
                    timestamp = timestamp,
                    post = message.post?.copy(
                        postAvailable = AvailableStatus.fromBoolean(
                            postStatus
                        )
                    ),
                    story = message.story?.copy(
                        storyAvailable = AvailableStatus.fromBoolean(
                            storyStatus
                        )
                    )
                ).toMessageWithMedia(
                uuid
            ) }

            owner.database.historyDao().markDialogSeen(uuid)

            owner.database.historyDao().saveMessage(messageWithMedia)

            owner.updateDialog(uuid)
        }
    }
}
