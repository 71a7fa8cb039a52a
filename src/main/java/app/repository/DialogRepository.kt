/*
 * Keeps direct-message dialogs and their messages in step between DirectService and the local Room
 * tables, reached through historyDao for messages and cacheDao for dialogs. Most operations call
 * the server and then change the local rows. After a message is deleted, updateDialog rebuilds the
 * cached dialog row from the newest message left, and the dialog itself is removed once no
 * messages remain. Raw SQL runs through CoroutinesRoom.execute with small callables, with writes
 * inside a transaction. The shared state is the media upload pager and two mutexes, of which only
 * markMessagesRead takes one here.
 */
package app.repository

import com.torribex.live.domain.models.UploadedMediaData
import com.torribex.live.domain.models.UploadMediaFile
import com.torribex.live.domain.models.direct.DialogCheckData
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import app.core.BaseRepository
import app.data.dao.DeleteDialogsCallable
import app.data.dao.DialogQuery
import app.data.dao.MessageDeleteCallable
import app.data.dao.MessageQueryCallable2
import app.direct.mapping.FindMessageMapper
import app.direct.mapping.MessageMapper
import app.upload2.MediaFilesUploader
import app.upload2.MediaStorage
import wrappers.TypedFactory as PageLimit
import account.AccountProvider
import app.device.AppHelper
import com.torribex.live.data.database.AppDatabase
import com.torribex.live.data.database.entities.direct.DialogEntity
import com.torribex.live.data.models.requests.direct.CreateDialogRequest
import com.torribex.live.data.models.requests.direct.ForwardMessagesRequest
import com.torribex.live.data.models.requests.direct.RemoveDialogRequest
import com.torribex.live.data.models.requests.direct.RemoveMessagesRequest
import com.torribex.live.data.models.requests.direct.SendMessageRequest
import com.torribex.live.data.models.responses.direct.chat.DeleteMessageMediaRequest
import com.torribex.live.data.services.DirectService
import com.torribex.live.data.services.PostsService
import com.torribex.live.data.services.StoriesService
import com.torribex.live.domain.models.PublicationType
import com.torribex.live.domain.models.direct.Message
import com.torribex.live.domain.models.direct.RequestsAmount
import com.torribex.live.domain.models.direct.Dialog
import com.torribex.live.domain.models.direct.DialogType
import mappers.toDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * All dependencies except appHelper and mediaStorage are public properties, and many operations
 * hand this repository itself to a helper object built for that one call, such as FetchStoryMedia,
 * MarkMessagesReadCoroutine, EditMessageCoroutine, StoriesSelector and FetchPublication.
 */
class DialogRepository(
    val directService: DirectService,
    val storiesService: StoriesService,
    val postsService: PostsService,
    val database: AppDatabase,
    val accountProvider: AccountProvider,
    val preferences: PageLimit,
    appHelper: AppHelper,
    mediaStorage: MediaStorage,
) : BaseRepository() {
    /**
     * Each upload or add builds a fresh UploadMediaFiles or AddMediaFiles around this repository.
     * The lambdas only capture this, so nothing runs during construction.
     */
    private val pager =
        MediaFilesUploader(
            mediaStorage,
            { UploadMediaFiles(this).upload(it) },
            { AddMediaFiles(this).add(it) }
        )

    /** The media uploads under the name the chat's view model reads. */
    val mediaApi: MediaFilesUploader get() = pager

    /** Stores what the server made of a message's uploaded media (UploadedMediaSaver). */
    suspend fun saveUploadedMedia(dialogUuid: String, files: Map<String, UploadMediaFile>, uploadFiles: List<UploadMediaFile>, data: UploadedMediaData) =
        UploadedMediaSaver(this, dialogUuid, LinkedHashMap(files), uploadFiles).saveUploadedMedia(data)

    val sendMutex = Mutex()
    /**
     * Only markMessagesRead takes this lock, so at most one mark-read run is in flight per
     * repository instance.
     */
    private val dialogMutex = Mutex()

    /**
     * If the newest message in the dialog is stamped ahead of or at the local clock, the new stamp
     * goes one past it so the new message still sorts last. For example, last = 5000 and now = 4000
     * gives 5001. If last equals now, the result is one past it as well.
     */
    suspend fun getNextTimestamp(dialogUuid: String): Long {
        // A dialog with no stored messages yields null here, so the stamp is simply the current
        // clock.
        val lastTimestamp = database.historyDao().findLastInDialog(dialogUuid)?.message?.timestamp
        return if (lastTimestamp != null && lastTimestamp >= System.currentTimeMillis())
            lastTimestamp + 1L
        else
            System.currentTimeMillis()
    }

    /**
     * Nothing happens when no dialog is cached for the user. Messages are deleted before the
     * dialog row, each in its own write transaction.
     */
    suspend fun deleteDialog(userUuid: String) {
        val dialogUuid = database.cacheDao().queryDialogUuids(userUuid) ?: return
        val messageDao = database.historyDao()
        CoroutinesRoom.execute(messageDao.database, true, MessageDeleteCallable(messageDao, listOf(dialogUuid), 2))
        val dialogDao = database.cacheDao()
        CoroutinesRoom.execute(dialogDao.source, true, DeleteDialogsCallable(dialogDao, listOf(dialogUuid), 0))
    }

    // Falls back to the locally stored dialog when the request fails.
    suspend fun fetchDialogUuid(userUuid: String): String? =
        try {
            // A response with null data throws here and lands in the same catch, so it also falls
            // back to the local lookup.
            directService.getDialog(userUuid).data!!.dialogUUID
        } catch (e: Exception) {
            database.cacheDao().queryDialogUuids(userUuid)
        }

    /**
     * Unlike fetchDialogUuid, this has no fallback: request failures and null data reach the
     * caller as exceptions.
     */
    suspend fun createDialogUuid(userUuid: String): String =
        directService
            .createDialog(CreateDialogRequest(userUuid))
            .data!!.dialogUUID

    /**
     * The local delete runs before the server request. If the request throws, the local change has
     * already been committed.
     */
    suspend fun deleteMessageMedia(dialogUuid:String, media:ArrayList<String>){
        val messageDao = database.historyDao()
        CoroutinesRoom.execute(messageDao.database, true, MessageDeleteCallable(messageDao, dialogUuid, 3))
        directService.deleteMedia(DeleteMessageMediaRequest(dialogUuid,media))
    }

    /**
     * A missing data or messages field gives an empty list rather than an error.
     */
    suspend fun findMessages(query: String, page: Int, dialogUuid: String): List<Message> {
        val data = directService.findMessages(page, query, dialogUuid).data
        val messages = data?.messages
        return (messages ?: emptyList()).map { FindMessageMapper.toMessage(it) }
    }

    suspend fun getRequestsAmount(): RequestsAmount {
        // Only the two counters of this response are used, and each missing counter becomes 0.
        val data = directService.getDialogs(1, 0, null).data
        return RequestsAmount(
            data?.requestDialogsCount ?: 0,
            data?.hatersCount ?: 0
        )
    }

    /** The requests and haters counts under the name the chat list's RefreshRequestsCoroutine calls. */
    suspend fun fetchRequestsAmount(): RequestsAmount = getRequestsAmount()

    /** The message requests not answered yet: the chats of users one doesn't follow (DialogType.REQUEST), newest first. */
    suspend fun fetchRequests(): List<Dialog> =
        directService.getDialogs(0, 50, null, DialogType.REQUEST.id).data?.dialogs.orEmpty().map { it.toDialog() }

    /**
     * Messages without a story return success(false) without a network call.
     */
    suspend fun isStoryAvailable(message: Message): Result<Boolean> {
        if (!message.hasStory) {
            return Result.success(false)
        }
        val messageUuid = message.uuid
        // A message flagged hasStory must carry a story with at least one media. These lines run
        // outside runCatching, so a violation throws to the caller instead of becoming a failed
        // Result.
        val storyUuid = message.story!!.uuid
        val mediaUuid = message.story!!.media.first().uuid
        // The fetch returns a pair whose second value is the availability. It runs on the IO
        // dispatcher, and any exception it throws becomes Result.failure.
        return withContext(Dispatchers.IO) { runCatching { FetchStoryMedia(storyUuid, messageUuid, mediaUuid, this@DialogRepository).fetch().second } }
    }

    /**
     * Calls are serialized on dialogMutex, and the work then runs on IO. Mutex is not reentrant,
     * so the coroutine run inside must not call this method again.
     */
    suspend fun markMessagesRead(dialogUuid: String, messages: ArrayList<String>): Boolean =
        dialogMutex.withLock {
            withContext(Dispatchers.IO) { MarkMessagesReadCoroutine(messages, this@DialogRepository, dialogUuid).run() }
        }

    suspend fun removeDialogs(
        userUuids: List<String>?,
        dialogUuids: List<String>?,
        clear: Boolean?,
        horizon: Int?,
    ) {
        val request =
            RemoveDialogRequest(
                userUuids,
                dialogUuids,
                clear,
                horizon
            )

        // The server request comes first. If it throws, the local story step below does not run.
        directService.removeDialog(request)

        // A null or empty user list skips the local step. Otherwise StoriesSelector runs for those
        // users inside one database transaction.
        if (userUuids != null && userUuids.isNotEmpty()) {
            database.withTransaction { StoriesSelector(this, userUuids).run() }
        }
    }

    /**
     * Returns whether the dialog still has messages. For example, deleting one of three messages
     * leaves 2, so the dialog preview is refreshed and true is returned. Deleting the only message
     * leaves 0, so the dialog is removed and false is returned.
     */
    suspend fun deleteMessage(alias: String): Boolean {
        val message = database.historyDao().findByUuid(alias)
        val serverUuid = message.serverUuid

        // The server is asked to remove the message only when it has a server copy: a message in
        // an error state, or one without serverUuid, is deleted locally only.
        if (!message.isError() && serverUuid != null) {
            val request =
                RemoveMessagesRequest(
                    listOf(serverUuid),
                    message.dialogUuid
                )
            directService.removeMessages(request)
        }

        val deleteDao = database.historyDao()
        CoroutinesRoom.execute(deleteDao.database, true, MessageDeleteCallable(deleteDao, alias, 1))

        val dialogUuid = message.dialogUuid
        val countDao = database.historyDao()
        // The count is taken after the local delete, so it reflects the messages that remain.
        val countQuery = RoomSQLiteQuery.acquire("select count(uuid) from messages where dialogUuid = ?", 1)
        if (dialogUuid == null) {
            countQuery.bindNull(1)
        } else {
            countQuery.bindString(1, dialogUuid)
        }
        val messageCount =
            CoroutinesRoom.execute(
                countDao.database,
                false,
                CancellationSignal(),
                MessageQueryCallable2(countDao, countQuery, 12)
            ) as Int
        if (messageCount > 0) {
            // When the deleted message was the dialog's last one, fetchHidden runs before
            // updateDialog, which then reads the newest message again for the preview.
            if (message.isLastMessage) {
                database.historyDao().fetchHidden(dialogUuid)
            }

            updateDialog(dialogUuid)
        } else {
            // With no messages left, the dialog is removed on the server and then from the local
            // dialog cache.
            removeDialogs(listOf(dialogUuid), null, null, null)
            val dialogDao = database.cacheDao()
            CoroutinesRoom.execute(dialogDao.source, true, DeleteDialogsCallable(dialogDao, listOf(dialogUuid), 0))
        }

        return messageCount > 0
    }

    /**
     * Resends depend on the stored state. ERROR_EDIT reruns the edit, ERROR_ADD sends the message
     * again, and any other state is treated as a forward.
     */
    suspend fun resendMessage(dialogUuid: String, messageUuid: String) {
        val message = database.historyDao().findByUuid(messageUuid)
        val messageState = message.messageState
        // The message is marked LOADING before any branch runs, and each send branch later writes
        // LOCAL on success or a failure state.
        database.historyDao().updateMessage(message.copy(messageState = "LOADING"))

        if (messageState != "ERROR_ADD") {
            // The edit is retried with the stored text on IO, and this method writes no state
            // itself afterwards.
            if (messageState == "ERROR_EDIT") {
                withContext(Dispatchers.IO) { EditMessageCoroutine(messageUuid, message.text, dialogUuid, this@DialogRepository).execute() }
                return
            }
            try {
                // The forward branch looks up the original message to learn its server uuid and
                // its dialog for the request.
                val forwarded = database.historyDao().findByUuid(message.forwardMessageUuid ?: "")
                val request =
                    ForwardMessagesRequest(
                        listOf(forwarded.serverUuid ?: ""),
                        message.dialogUuid,
                        forwarded.dialogUuid
                    )
                val data = directService.forwardMessages(request).data
                // The response maps source server uuids to new ones. A missing key stores a null
                // serverUuid while still marking the message LOCAL.
                val serverUuid = data?.messagesUUID?.get(forwarded.serverUuid)
                database.historyDao().updateMessage(message.copy(serverUuid = serverUuid, messageState = "LOCAL"))
            } catch (e: Exception) {
                // a failed forward puts the message back in its previous state
                database.historyDao().updateMessage(message.copy(messageState = messageState))
            }
            return
        }

        // An ERROR_ADD message is sent as a new message with its stored text.
        try {
            val messageDao = database.historyDao()
            val mediaQuery =
                RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM message_media WHERE messageUuid = ?)", 1)
            if (messageUuid == null) {
                mediaQuery.bindNull(1)
            } else {
                mediaQuery.bindString(1, messageUuid)
            }
            val hasMedia =
                CoroutinesRoom.execute(
                    messageDao.database,
                    false,
                    CancellationSignal(),
                    MessageQueryCallable2(messageDao, mediaQuery, 5)
                ) as Boolean
            // The local message uuid is passed as the media reference only when message_media rows
            // exist for it. Otherwise the request carries null.
            val mediaMessageUuid = if (hasMedia) messageUuid else null
            val request =
                SendMessageRequest(
                    message.text,
                    null,
                    mediaMessageUuid,
                    message.dialogUuid,
                    null
                )
            val response = directService.sendMessage(request)
            database.historyDao().updateMessage(message.copy(serverUuid = response.data.uuid, messageState = "LOCAL"))
        } catch (e: Exception) {
            // Any failure, whether from the network or the database, puts the message back in
            // ERROR_ADD so it can be resent later.
            database.historyDao().updateMessage(message.copy(messageState = "ERROR_ADD"))
        }
    }

    /**
     * Rebuilds the cached dialog's preview and unread flag from the messages table. A dialog with
     * no cached row is left alone.
     */
    suspend fun updateDialog(dialogUuid: String) {
        val dialogDao = database.cacheDao()
        val dialogQuery = RoomSQLiteQuery.acquire("select * from dialogs where dialogUuid = ?", 1)
        if (dialogUuid == null) {
            dialogQuery.bindNull(1)
        } else {
            dialogQuery.bindString(1, dialogUuid)
        }
        val dialog =
            CoroutinesRoom.execute(
                dialogDao.source,
                false,
                CancellationSignal(),
                DialogQuery(dialogDao, dialogQuery, 2)
            ) as DialogEntity? ?: return

        val lastMessage = database.historyDao().findLastInDialog(dialogUuid)?.let { with(MessageMapper) { it.toMessage() } }

        val messageDao = database.historyDao()
        val accountUuid = accountProvider.requireSession().uuid
        // The check asks whether any unread message in the dialog was written by someone other
        // than the current account, so one's own unread-flagged messages don't count.
        val unreadQuery =
            RoomSQLiteQuery.acquire(
                "select exists(select uuid from messages where isUnread = 1 and messageAuthorUUID != ? and dialogUuid = ?)",
                2
            )
        if (accountUuid == null) {
            unreadQuery.bindNull(1)
        } else {
            unreadQuery.bindString(1, accountUuid)
        }
        if (dialogUuid == null) {
            unreadQuery.bindNull(2)
        } else {
            unreadQuery.bindString(2, dialogUuid)
        }
        val hasUnread =
            CoroutinesRoom.execute(
                messageDao.database,
                false,
                CancellationSignal(),
                MessageQueryCallable2(messageDao, unreadQuery, 15)
            ) as Boolean

        // The flag can only be raised here, never cleared. For example, a stored isUnread of true
        // with no matching messages stays true.
        val isUnread = if (hasUnread) true else dialog.isUnread
        // With no messages left, the preview becomes empty: null last uuid, timestamp 0, empty
        // text, 0 media and all flags false.
        val entity =
            dialog.copy(
                isUnread = isUnread,
                lastMessageUuid = lastMessage?.uuid,
                timestamp = lastMessage?.timestamp ?: 0L,
                text = lastMessage?.text ?: "",
                mediaSize = lastMessage?.media?.size ?: 0,
                hasStory = lastMessage != null && lastMessage.hasStory,
                hasPost = lastMessage != null && lastMessage.hasPost,
                isAudioMessage = lastMessage != null && lastMessage.isAudioMessage(),
                isSticker = lastMessage != null && lastMessage.isSticker(),
            )

        val updateDao = database.cacheDao()
        // The rebuilt entity is passed to DeleteDialogsCallable with mode 1 inside a write
        // transaction.
        CoroutinesRoom.execute(updateDao.source, true, DeleteDialogsCallable(updateDao, listOf(entity), 1))
    }


    /**
     * Fetches the post or flips a message shares, stores it, and writes the share's availability
     * on the message (FetchPublication); true while the publication is available.
     */
    suspend fun updatePost(messageUuid: String, postUuid: String, type: PublicationType): Boolean =
        FetchPublication(type, this, postUuid, messageUuid).fetch()

    /** The dialog with [userUuid] as the server has it (DialogCheckLoader); null when there is none. */
    suspend fun getDialogCheck(userUuid: String): DialogCheckData? = DialogCheckLoader(this, userUuid).load()
}
