/*
 * Holds three untyped slots whose meaning the constructor fixes through kind. For 6 they hold a
 * service, a database and a dialog repository used by the message functions. For 5 they hold a
 * ViewModelStore, a factory and extras used by getViewModel. For 2 they hold an intent's data,
 * action and type, which toString prints. Member functions forward to companion functions that
 * cast the slots back, so one that reaches a cast on an object of another kind fails there.
 */
package direct.messages

import android.content.Intent
import android.net.Uri
import android.os.CancellationSignal
import android.view.Choreographer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.torribex.live.data.database.AppDatabase
import com.torribex.live.data.database.AppDatabase_Impl
import com.torribex.live.data.database.entities.direct.MessageEntity
import com.torribex.live.data.database.entities.direct.MessageWithMedia
import com.torribex.live.data.models.responses.direct.MessageData
import com.torribex.live.data.services.DirectService
import com.torribex.live.domain.models.direct.MessageState
import app.data.dao.EntityInsertAdapter
import app.data.dao.MessageQueryCallable2
import app.repository.DialogRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.reflect.KClass
import app.direct.mapping.MessageMapper
import mappers.toMessage
import chat.sync.FetchMessagesBlock
import chat.sync.FetchMessagesRangeBlock
import chat.sync.RefreshMessagesBlock

class MessageStore {
    // Определяет, какую роль играет объект; смысл остальных полей зависит от роли
    @JvmField
    var kind: Int = 0

    /**
     * Kind 6: DirectService; kind 5: ViewModelStore; kind 2: intent Uri.
     */
    @JvmField
    var first: Any? = null

    /**
     * Kind 6: AppDatabase; kind 5: ViewModel factory; kind 2: intent action.
     */
    @JvmField
    var second: Any? = null

    /**
     * Kind 6: DialogRepository; kind 5: CreationExtras; kind 2: intent MIME type.
     */
    @JvmField
    var third: Any? = null

    constructor() {
        kind = 3
    }

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(directService: DirectService, database: AppDatabase, dialogRepository: DialogRepository) {
        kind = 6
        first = directService
        second = database
        third = dialogRepository
    }

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) {
        kind = 5
        first = store
        second = factory
        third = extras
    }

    constructor(intent: Intent) : this(intent.data, intent.action, intent.type, 2)

    /** The database of the message-sync role (kind 6). */
    val database: AppDatabase get() = second as AppDatabase

    suspend fun loadMessages(dialogUuid: String?, messages: List<MessageData>) = mapRemoteMessages(this, dialogUuid, messages)

    suspend fun isLastPage(dialogUuid: String, messages: List<MessageData>) = isLastPage(this, dialogUuid, messages)

    /**
     * Starts one save per message and returns before any of them finishes.
     */
    fun prefetchMedia(scope: CoroutineScope, messages: List<MessageWithMedia>) = saveMessages(this, scope, messages)

    /** The page older than the given message, stored as FetchMessagesBlock does (ChatController.syncMessage, from onStart). */
    suspend fun fetchMessagesBlock(serverUuid: String?, dialogUuid: String, scope: CoroutineScope) =
        FetchMessagesBlock(this, serverUuid!!, dialogUuid, scope).invoke()

    /** The messages newer than the given one (ChatController.loadItem, from onFinish). */
    suspend fun refreshMessagesBlock(serverUuid: String?, dialogUuid: String, scope: CoroutineScope) =
        RefreshMessagesBlock(this, serverUuid!!, dialogUuid, scope).invoke()

    /** The messages around the given one (ChatController.fetchChatByLogin). */
    suspend fun fetchMessagesRangeBlock(messageUuid: String, dialogUuid: String, scope: CoroutineScope) =
        FetchMessagesRangeBlock(this, messageUuid, dialogUuid, scope).invoke()

    /**
     * Looks up key in the store first and builds a model only when the stored one is missing or of
     * another class, so repeated calls with the same key share one instance.
     */
    fun <T : ViewModel> getViewModel(
        modelClass: KClass<T>,
        key: String,
    ): T {
        val store = first as ViewModelStore
        val viewModel = store[key]
        val factory = second as ViewModelProvider.Factory
        if (modelClass.isInstance(viewModel)) {
            // A reused model is passed to onRequery, when the factory supports it, before it is
            // returned.
            if (factory is ViewModelProvider.OnRequeryFactory) {
                factory.onRequery(viewModel!!)
            }
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        }
        // Works on a copy, so adding the key leaves the extras in the third slot unchanged for
        // later calls.
        val extras = MutableCreationExtras(third as CreationExtras)
        extras[ViewModelProvider.VIEW_MODEL_KEY] = key
        val created: T =
            try {
                factory.create(modelClass, extras)
            } catch (e: AbstractMethodError) {
                try {
                    factory.create(modelClass.java, extras)
                } catch (e1: AbstractMethodError) {
                    factory.create(modelClass.java)
                }
            }
        store.put(key, created)
        return created
    }

    override fun toString(): String {
        when (kind) {
            // Lists only the non-null parts, e.g. action VIEW alone gives NavDeepLinkRequest{
            // action=VIEW }.
            2 -> {
                val builder = StringBuilder("NavDeepLinkRequest{")
                val uri = first as Uri?
                if (uri != null) {
                    builder.append(" uri=")
                    builder.append(uri.toString())
                }
                val action = second as String?
                if (action != null) {
                    builder.append(" action=")
                    builder.append(action)
                }
                val mimeType = third as String?
                if (mimeType != null) {
                    builder.append(" mimetype=")
                    builder.append(mimeType)
                }
                return builder.append(" }").toString()
            }
            else -> return super.toString()
        }
    }

    companion object {
        @JvmStatic
        suspend fun mapRemoteMessages(
            store: MessageStore,
            dialogUuid: String?,
            messages: List<MessageData>,
        ): List<MessageWithMedia> {
            // Reads the dialog's local rows, newest first, to match them with the remote list by
            // server uuid.
            val dao = (store.second as AppDatabase).historyDao()
            val query =
                RoomSQLiteQuery.acquire(
                    "select * from messages where dialogUuid = ? and messageState != ? order by timestamp desc",
                    2,
                )
            // A null dialog binds SQL NULL, and the equality test never holds for NULL, so no
            // local rows match and every remote uuid is kept.
            if (dialogUuid == null) {
                query.bindNull(1)
            } else {
                query.bindString(1, dialogUuid)
            }
            // Rows in the HIDDEN state are excluded, so a hidden local copy never lends its uuid.
            query.bindString(2, "HIDDEN")
            val signal = CancellationSignal()
            @Suppress("UNCHECKED_CAST")
            val localMessages =
                CoroutinesRoom.execute(dao.database, false, signal, MessageQueryCallable2(dao, query, 1)) as List<MessageEntity>
            // E.g. remote r1 with a local row whose serverUuid is r1 and uuid l7 maps under l7; an
            // unmatched r2 keeps r2; both come out REMOTE.
            return messages.map { data ->
                // Берём локальный uuid уже сохранённого сообщения с тем же серверным uuid
                val uuid = localMessages.firstOrNull { it.serverUuid == data.uuid }?.uuid ?: data.uuid
                with(MessageMapper) { data.toMessage(uuid, MessageState.REMOTE, false).toMessageWithMedia(dialogUuid.orEmpty()) }
            }
        }

        @JvmStatic
        suspend fun isLastPage(
            store: MessageStore,
            dialogUuid: String,
            messages: List<MessageData>,
        ): Boolean {
            // Полная страница — 30 сообщений; только тогда спрашиваем сервер о следующей
            if (messages.size != 30) {
                // A short page is the last one (12 gives true); more than 30 gives false without
                // asking the server.
                return messages.size < 30
            }
            // At exactly 30, the last uuid and the dialog go to getMessages; a null or empty item
            // list means no later page.
            val uuid = messages.last().uuid
            val response = (store.first as DirectService).getMessages(1, null, uuid, dialogUuid, null)
            val items = response.data?.items
            return (items ?: emptyList()).isEmpty()
        }

        @JvmStatic
        fun saveMessages(
            store: MessageStore,
            scope: CoroutineScope,
            messages: List<MessageWithMedia>,
        ) {
            // Each message gets its own coroutine in scope, so saves may finish in any order and
            // stop if the scope is cancelled.
            for (media in messages) {
                scope.launch {
                    (store.second as AppDatabase).historyDao().saveMessage(media)
                }
            }
        }
    }
}
