package app.chat

import app.data.dao.ChatDao
import app.direct.message.ChatItem
import app.direct.message.ChatMessageItem
import app.subscription.SubscriptionRepository
import app.messaging.MessageRepository
import app.auth.EmailVerifier
import direct.messages.MessageStore
import app.upload2.SessionStore
import account.AccountProvider
import app.media2.PlayerController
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

class ChatController(
    accountProvider: AccountProvider, private val chatRepository: MessageRepository,
    private val subscriptionRepository: SubscriptionRepository,
    private val emailVerifier: EmailVerifier,
    private val messageRepository: MessageRepository,
    val profileRepository: MessageRepository,
    private val settingsStore: MessageRepository,
    private val sessionStore: MessageRepository,
    private val eventBus: PlayerController,
    val messageApi: MessageStore,
    private val dispatcher: ChatDao
): ChatViewModelBaseStub {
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
    private val userUuid: String = (accountProvider as SessionStore).requireSession().uuid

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

    private val _messages = MutableStateFlow<List<ChatItem>>(listOf())
    val messages: StateFlow<List<ChatItem>> = _messages.asStateFlow()
    val throttle = CursorLoadContinuation(CoroutineExceptionHandler.Key, 0)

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

    companion object{
        /**
         * Calendar fields are read in the device's default time zone.
         */
        fun isDifferentDay(timestamp1: Long, timestamp2: Long): Boolean {
            val calendar1 = Calendar.getInstance().apply { timeInMillis = timestamp1 }
            val calendar2 = Calendar.getInstance().apply { timeInMillis = timestamp2 }
            return calendar1.get(Calendar.YEAR) < calendar2.get(Calendar.YEAR) ||
                calendar1.get(Calendar.MONTH) < calendar2.get(Calendar.MONTH) ||
                calendar1.get(Calendar.DAY_OF_MONTH) < calendar2.get(Calendar.DAY_OF_MONTH)
        }
    }
}
