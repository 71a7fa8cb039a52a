package app.chat

import app.data.dao.HomeFeedKeysDao as ChatDao
import app.adapters.DiffItem as ChatItem
import app.direct.message.ChatMessageItem
import app.repository.ProfileRepository as SubscriptionRepository
import app.messaging.MessageRepository
import app.auth.EmailVerifier
import direct.messages.MessageStore
import app.upload2.SessionStore
import account.AccountProvider
import com.torribex.live.domain.models.ProfileInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.Calendar
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.dao.MessageQueryCallable2
import app.direct.mapping.MessageMapper
import app.live.ui.Answer
import com.torribex.live.data.database.entities.direct.MessageWithMedia
import com.torribex.live.data.repositories.helpers.publication.Publication
import com.torribex.live.domain.models.direct.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class ChatController(
    accountProvider: AccountProvider, private val chatRepository: MessageRepository,
    private val subscriptionRepository: SubscriptionRepository,
    val emailVerifier: EmailVerifier,
    private val messageRepository: MessageRepository,
    val profileRepository: MessageRepository,
    private val settingsStore: MessageRepository,
    private val sessionStore: MessageRepository,
    val eventHub: ChatEventHub,
    val messageApi: MessageStore,
    private val dispatcher: ChatDao
): FlowSink {
    private var isFirstLoad = true
    var isBusy = false
    var isScrollPending = false
    private var isLoadingHistory: Boolean = false

    /**
     * These hold the last message synced by onStart and onFinish. Comparing uuids keeps the same
     * message from being synced twice in a row.
     */
    private var lastSentMessage: ChatMessageItem? = null
    private var lastReceivedMessage: ChatMessageItem? = null

    /**
     * With a SupervisorJob, one failed launched sync or load does not cancel the others.
     */
    var scope = CoroutineScope(SupervisorJob())
    private val _login = MutableStateFlow<String?>(null)
    val login get() = _login.value
    /**
     * accountProvider must be a SessionStore. Any other implementation throws ClassCastException
     * during construction.
     */
    val userUuid: String = (accountProvider as SessionStore).requireSession().uuid

    private val _profile = MutableStateFlow<Result<ProfileInfo>?>(null)
    val profile: StateFlow<Result<ProfileInfo>?> = _profile.asStateFlow()
    private val _pendingMessages = MutableStateFlow<ChatItem?>(null)
    val pendingMessages: StateFlow<ChatItem?> = _pendingMessages.asStateFlow()

    private val _events = MutableSharedFlow<Any>()
    val events: SharedFlow<Any> = _events.asSharedFlow()

    private val _isSending = MutableStateFlow(false)
    val isSending: StateFlow<Boolean> = _isSending.asStateFlow()
    private val _isConnecting = MutableStateFlow(false)
    val isConnecting: StateFlow<Boolean> = _isConnecting.asStateFlow()

    private val _selectedId = MutableStateFlow<String?>(null)
    val selectedId: String? get() = _selectedId.value

    /**
     * This is empty while the profile is not loaded or its load failed.
     */
    val profileLogin: String get() = profile.value?.getOrNull()?.login ?: ""

    /** The other user's login, as the profile options name and look them up (ProfileActionHandler). */
    fun userName(): String = profileLogin

    /** The same login as the title of the profile options' share chooser (ShareTextAction). */
    fun getTitle(): String = profileLogin

    private val _messages = MutableStateFlow<List<ChatItem>>(listOf())
    val messages: StateFlow<List<ChatItem>> = _messages.asStateFlow()
    val throttle = PrintingExceptionHandler(CoroutineExceptionHandler.Key, 0)

    /**
     * Syncs from the last listed message that has a server uuid. Nothing happens while history is
     * loading or while no login is set.
     */
    override fun onStart() {
        val userLogin = login ?: return
        if (isLoadingHistory.not()) {
            messages.value.filterIsInstance<ChatMessageItem>().findLast { it.serverUuid != null }?.let {
                if (it.uuid != lastSentMessage?.uuid) {
                    lastSentMessage = it
                    scope.launch { syncMessage(userLogin, it, this) }
                }
            }
        }
    }

    /**
     * Same as onStart, but starts from the first listed message with a server uuid.
     */
    override fun onFinish() {
        val userLogin = login ?: return
        if (isLoadingHistory.not()) {
            messages.value.filterIsInstance<ChatMessageItem>().find { it.serverUuid != null }?.let {
                if (it.uuid != lastReceivedMessage?.uuid) {
                    lastReceivedMessage = it
                    scope.launch{loadItem(userLogin,it)}
                }
            }
        }
    }
    /**
     * The selection is stored even when the login or id is null. The fetch only runs when both are
     * present.
     */
    fun selectChat(selectedId: String?) {
        this._selectedId.value = selectedId
        val userLogin: String = this.login ?: return
        val chatId: String = selectedId ?: return
        scope.launch { fetchChatByLogin(userLogin, chatId) }
    }

    /** The chat's dialog uuid under the name the view model sets and watches ([login] reads it). */
    val dialogUuidFlow: MutableStateFlow<String?> get() = _login

    /** A new value re-runs the view model's message observation for the same dialog. */
    val triggerFlow = MutableStateFlow(0)

    /** The shown rows under the name the view model writes them ([messages] reads them). */
    val items: MutableStateFlow<List<ChatItem>> get() = _messages

    /** ChatTypingCoroutine emits on it when the chat has no dialog yet. */
    val isSendingFlow: MutableStateFlow<Boolean> get() = _isSending

    /** The handler the chat's loads run under ([throttle]), under the name the view model reads. */
    val exceptionHandler get() = throttle

    private val dialogRepository get() = chatRepository.dependencies

    /** The other user's profile (RemoteFetchCoroutine reads it as [cacheStore]'s remoteSource) and where it goes. */
    val cacheStore: SubscriptionRepository get() = subscriptionRepository
    val profileStateFlow: MutableStateFlow<Result<ProfileInfo>?> get() = _profile

    /** The other user's last activity (ms), as RemoteFetchCoroutine fetches it after the profile. */
    val pendingMessageFlow = MutableStateFlow<Any?>(null)

    /**
     * The dialog's stored messages, newest first, hidden ones left out, as Room re-reads them on
     * every change of the messages or their media, stories, replies and posts.
     */
    fun observeMessages(dialogUuid: String): Flow<List<Message>> {
        val dao = dialogRepository.database.historyDao()
        val query = RoomSQLiteQuery.acquire(
            "select * from messages where dialogUuid = ? and messageState != ? order by timestamp desc",
            2
        )
        query.bindString(1, dialogUuid)
        query.bindString(2, "HIDDEN")
        val tables = arrayOf("message_media", "message_stories", "message_replies", "message_posts", "messages")
        return CoroutinesRoom.createFlow(dao.database, true, tables, MessageQueryCallable2(dao, query, 0))
            .map { rows -> (rows as List<*>).map { with(MessageMapper) { (it as MessageWithMedia).toMessage() } } }
    }

    /** Unsent texts are rows of the same table (LOADING, ERROR_ADD), so the observed list holds them already. */
    fun mergeDrafts(messages: List<Message>): List<Message> = messages

    /** Each row carries its own send state (messageState), which the rows show as it is stored. */
    fun applyStatuses(messages: List<Message>): List<Message> = messages

    /** Marks the other user's unread messages read at the server and in the cache. */
    suspend fun markAsRead(messages: List<Message>) {
        val dialogUuid = login ?: return
        val unread = messages.filter { it.isUnread && it.messageAuthorUUID != userUuid }.mapNotNull { it.serverUuid }
        if (unread.isNotEmpty()) dialogRepository.markMessagesRead(dialogUuid, ArrayList(unread))
    }

    /** The message rows: each message as its row kind, the first of a sender's run on a day marked (MessageListCollector kind 0), a date row between two days. */
    suspend fun groupByDate(messages: List<Message>): List<ChatItem> {
        var rows: List<ChatItem> = listOf()
        @Suppress("UNCHECKED_CAST")
        MessageListCollector(FlowCollector { rows = it as List<ChatItem> }, this, 0).emit(messages)
        @Suppress("UNCHECKED_CAST")
        ChatDateSeparatorCollector(FlowCollector { rows = it as List<ChatItem> }, this).emit(rows)
        return rows
    }

    /** The rows with the other user's info footer (kind 1) and the connecting placeholder first (kind 2). */
    suspend fun toListItems(rows: List<ChatItem>): List<ChatItem> {
        var result: List<ChatItem> = rows
        @Suppress("UNCHECKED_CAST")
        MessageListCollector(FlowCollector { result = it as List<ChatItem> }, this, 1).emit(result)
        @Suppress("UNCHECKED_CAST")
        MessageListCollector(FlowCollector { result = it as List<ChatItem> }, this, 2).emit(result)
        return result
    }

    /** The first load of the chat: around [messageUuid] when given, else the latest page (ChatTypingCoroutine). */
    suspend fun loadMessages(dialogUuid: String?, messageUuid: String?) = coroutineScope {
        ChatTypingCoroutine(this@ChatController, dialogUuid, messageUuid).invoke(this)
    }

    /** The latest page of the dialog (ChatScrollController.scrollToBottom, which set [isBusy]). */
    suspend fun loadLatest(dialogUuid: String) {
        try {
            loadMessages(dialogUuid, null)
        } finally {
            isBusy = false
        }
    }

    /** Without a dialog uuid yet, the dialog with the chat's other user is looked up. */
    suspend fun loadUser(userUuid: String) {
        if (dialogUuidFlow.value == null) {
            val dialogUuid = withContext(Dispatchers.IO) { dialogRepository.fetchDialogUuid(userUuid) }
            // A send during the lookup may have made the dialog already.
            if (dialogUuidFlow.value == null) dialogUuidFlow.value = dialogUuid
        }
        // The other user's profile, which the user info row at the top of the chat shows (MessageListCollector kind 1).
        coroutineScope { RemoteFetchCoroutine(this@ChatController, userUuid).invoke(this) }
        // The rows are made again with it: messages listed before the profile came had no info row.
        triggerFlow.value++
    }

    /** An event of this dialog syncs the messages newer than the newest listed one; others are dropped. */
    fun handleEvent(dialogUuid: String?, event: Publication) {
        if (event.dialogUuid == dialogUuid) onFinish()
    }

    /** The reply targets for the input's answer bar (ChatViewModel hands them to its eventFlow); nothing in the build emits one yet. */
    val answers = MutableSharedFlow<Answer>()

    /**
     * Selects the message [uuid] (ChatMessageHandler: a reply's parent that is not loaded) and loads
     * the messages around it; null clears the selection (ChatScrollController.scrollToBottom).
     */
    fun sendMessage(uuid: String?) = selectChat(uuid)

    companion object{
        /**
         * Calendar fields are read in the device's default time zone.
         */
        fun isDifferentDay(timestamp1: Long, timestamp2: Long): Boolean {
            val calendar1 = Calendar.getInstance().apply { timeInMillis = timestamp1 }
            val calendar2 = Calendar.getInstance().apply { timeInMillis = timestamp2 }
            return calendar1.get(Calendar.YEAR) != calendar2.get(Calendar.YEAR) ||
                calendar1.get(Calendar.MONTH) != calendar2.get(Calendar.MONTH) ||
                calendar1.get(Calendar.DAY_OF_MONTH) != calendar2.get(Calendar.DAY_OF_MONTH)
        }
    }
}

/** The dialog uuid under the name the view model reads it. */
fun ChatController.getLogin(): String? = login

/** The dialog uuid under the name ChatViewModelBase reads it. */
fun ChatController.getChatUuid(): String? = login

/** The profile repository under the name RemoteFetchCoroutine reads its profile source. */
val SubscriptionRepository.remoteSource: SubscriptionRepository get() = this

/** A user's profile by uuid, from the server when [useLocalCache] is false (RemoteFetchCoroutine). */
fun SubscriptionRepository.load(userUuid: String, useLocalCache: Boolean) = getProfileByUuid(userUuid, useLocalCache)
