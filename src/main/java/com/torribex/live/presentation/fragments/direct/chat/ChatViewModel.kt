package com.torribex.live.presentation.fragments.direct.chat

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import account.AccountProvider
import imaging.ImageCompressor
import app.chat.ChatController
import app.chat.FlowSink
import app.chat.getLogin
import app.chat2.AnswerTarget
import app.chat2.ChatFragmentArgs
import app.chat2.MessageEditData
import app.data.dao.PostDao2
import app.device.AppHelper
import app.live.ui.Answer
import app.logging.AppLogger
import app.messaging.MessageRepository
import app.repository.EditMessageCoroutine
import app.repository.StickerMessageSender
import app.repository.FetchStickers
import app.data.sources.StickerUiModel
import com.torribex.live.domain.models.direct.Sticker
import search.ResourceProvider
import preferences.AppInitializer as SettingsStore
import app.upload.ChatViewModelBase
import app.upload2.SessionStore
import com.torribex.live.domain.models.UploadMediaFile
import com.torribex.live.domain.models.UploadedMediaData
import com.torribex.live.domain.models.direct.DialogCheckData
import com.torribex.live.domain.models.direct.DialogType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatViewModel(
    resourceProvider: ResourceProvider,
    private val networkMonitor: PostDao2,
    private val mediaFileRepository: MessageRepository,
    settingsStore: SettingsStore,
    private val draftUseCase: MessageRepository,
    private val saveStoriesUseCase: MessageRepository,
    private val getVideoUrlUseCase: MessageRepository,
    private val deleteMessageUseCase: MessageRepository,
    private val deleteDraftUseCase: MessageRepository,
    private val excelUseCase: ImageCompressor,
    private val saveDraftUseCase: MessageRepository,
    private val createProducerUseCase: MessageRepository,
    private val recordSettingsUseCase: MessageRepository,
    private val draftMessagesUseCase: MessageRepository,
    val postUseCase: MessageRepository,
    downloadFileRetrofit: SessionStore,
    private val getDialogPostsUseCase: MessageRepository,
    sessionStore: SessionStore,
    private val audioBottomSheetUseCase: AppHelper,
    dispatchers: MessageRepository,
    private val pagingRequestHelper: PostDao2,
    coroutineScope: MessageRepository,
    private val chatUseCase: ChatController,
    accountProvider: AccountProvider,
    fetchStickers: FetchStickers,
    savedStateHandle: SavedStateHandle
) : ChatViewModelBase(createProducerUseCase, dispatchers, coroutineScope), FlowSink {

    /** The app helper under the name ChatLazyFactory hands it to ChatScrollController (its read-report log). */
    val messagesState: AppHelper get() = audioBottomSheetUseCase

    /** The context source under the name the message menu's copy reads it. */
    val contextProvider = resourceProvider

    /**
     * The message that the input's next send answers (MessageAnswerData) or edits (MessageEditData),
     * as the message menu set it; null for a new message.
     */
    val mutableDialogResultState = MutableStateFlow<AnswerTarget?>(null)
    val dialogResultState: StateFlow<AnswerTarget?> = mutableDialogResultState.asStateFlow()

    /** Sets or clears (null) the message that the next send answers or edits. */
    fun handleEvent(target: AnswerTarget?) {
        mutableDialogResultState.value = target
    }

    /** The chat's controller under the name the chat's other parts read. */
    val chatInteractor: ChatController get() = chatUseCase

    /** The chat's controller under the name the profile options read the other user's login from. */
    val callbacks: ChatController get() = chatUseCase

    /** The same controller under the name the profile options' share reads its title from. */
    @JvmField val titleProvider: ChatController = chatUseCase

    val args: ChatFragmentArgs = ChatFragmentArgs.fromSavedStateHandle(
        savedStateHandle
    )

    init {
        accountProvider.requireSession().uuid
    }

    /**
     * With no replay, anything emitted while nobody is collecting is dropped.
     */
    val messageChannel = MutableSharedFlow<AnswerTarget>()
    val messagesFlow: SharedFlow<AnswerTarget> = messageChannel.asSharedFlow()

    var draftText: String = ""

    private val _dialogExists = MutableStateFlow<Boolean?>(null)
    val dialogExists: StateFlow<Boolean?> = _dialogExists.asStateFlow()
    private val _dialogCreated = MutableStateFlow<Boolean?>(null)
    val dialogCreated: StateFlow<Boolean?> = _dialogCreated.asStateFlow()
    /**
     * The dialog counts as declined until checkDialog emits a result.
     */
    private val _dialogDeclined = MutableStateFlow<Boolean>(true)
    val dialogDeclined: StateFlow<Boolean> = _dialogDeclined.asStateFlow()

    /**
     * Answers from chatUseCase are dropped if nobody collects this flow.
     */
    private val eventChannel = MutableSharedFlow<Answer>()
    val eventFlow: SharedFlow<Answer> = eventChannel.asSharedFlow()

    /**
     * Initializers run in source order, so this block must stay below the args and flow properties
     * it reads.
     */
    init {
        AppLogger.debug("INIT dialogUuid = ${args.dialogUuid} userUuid=${args.userUuid} messageUuid=${args.messageUuid}")
        val scope = viewModelScope
        val dialogUuid = args.dialogUuid
        val userUuid: String = args.userUuid
        val messageUuid = args.messageUuid

        // bind the controller to this screen's scope and dialog
        chatUseCase.scope = scope
        // The scope must be assigned before launchIn(chatUseCase.scope) below.
        chatUseCase.dialogUuidFlow.value = dialogUuid
        // The trigger flow only causes a re-run; its value is dropped. flatMapLatest cancels the
        // previous message observation whenever the dialog uuid changes, and filterNotNull waits
        // until a uuid is set. Empty lists are dropped before markAsRead, so the last non-empty
        // items stay shown. flowOn moves every step above it onto Dispatchers.Default, while the
        // items assignment runs in the collecting scope.
        combine(chatUseCase.dialogUuidFlow, chatUseCase.triggerFlow) { uuid, _ -> uuid }
            .filterNotNull()
            .flatMapLatest { uuid -> chatUseCase.observeMessages(uuid) }
            .map { chatUseCase.mergeDrafts(it) }
            .map { chatUseCase.applyStatuses(it) }
            .filter { it.isNotEmpty() }
            .onEach { chatUseCase.markAsRead(it) }
            .map { chatUseCase.groupByDate(it) }
            .map { chatUseCase.toListItems(it) }
            .flowOn(Dispatchers.Default)
            .onEach { chatUseCase.items.value = it }
            .launchIn(chatUseCase.scope)
        val exceptionHandler = chatUseCase.exceptionHandler
        // Failures go to the controller's handler instead of cancelling viewModelScope.
        scope.launch(exceptionHandler) { chatUseCase.loadMessages(dialogUuid, messageUuid) }
        scope.launch(exceptionHandler) { chatUseCase.loadUser(userUuid) }
        val eventHub = chatUseCase.eventHub
        val worker = eventHub.worker
        // connect runs on the worker's executor, not on the main thread. disconnect in onCleared
        // goes to the same executor.
        worker.executor.submit { worker.connect() }
        eventHub.events
            .onEach { chatUseCase.handleEvent(dialogUuid, it) }
            .launchIn(scope)

        launchSafeWithoutLoading { checkDialog() }
        // dialogExists stays null until this collector starts. After that it tracks whether a
        // dialog uuid is set.
        launchSafeWithoutLoading { chatUseCase.dialogUuidFlow.collect { _dialogExists.value = it != null } }
        launchSafeWithoutLoading { chatUseCase.answers.collect { eventChannel.emit(it) } }
    }

    override fun onStart() {
        chatUseCase.onStart()
    }

    override fun onFinish() {
        chatUseCase.onFinish()
    }

    override fun onCleared() {
        super.onCleared()
        audioBottomSheetUseCase.clearCachedFiles()
        val worker = chatUseCase.eventHub.worker
        worker.executor.submit { worker.disconnect() }
    }

    /**
     * DialogType is matched by ordinal, so reordering its constants changes which branch runs.
     */
    suspend fun checkDialog() {
        try {
            val type = DialogType.from(args.dialogType)
            // the first two dialog types are handled separately
            when (type.ordinal) {
                0 -> _dialogCreated.emit(true)
                1 -> {
                    val userUuid = getChatUuid()
                    val repository = postUseCase.repository
                    val data: DialogCheckData? = withContext(Dispatchers.IO) {
                        repository.getDialogCheck(userUuid)
                    }
                    _dialogDeclined.emit(data != null && data.isDeclined())
                    _dialogCreated.emit(false)
                }
                else -> {
                    val login = chatUseCase.getLogin()
                    if (login == null || login.isBlank()) {
                        _dialogCreated.emit(true)
                        return
                    }
                    val userUuid = getChatUuid()
                    val repository = postUseCase.repository
                    val data: DialogCheckData = withContext(Dispatchers.IO) {
                        repository.getDialogCheck(userUuid)
                    } ?: return
                    if (data.isApplied()) {
                        _dialogCreated.emit(true)
                        return
                    }
                    _dialogDeclined.emit(data.isDeclined())
                    _dialogCreated.emit(false)
                }
            }
        } catch (e: Exception) {
            // Any failure during the check reports the dialog as created.
            _dialogCreated.emit(true)
        }
    }

    /**
     * Emitting inside a launch keeps callers from suspending.
     */
    fun emitAnswer(target: AnswerTarget) {
        viewModelScope.launch { messageChannel.emit(target) }
    }

    fun sendMessage(text: String?) {
        chatUseCase.sendMessage(text)
    }

    /**
     * Sends [text] and the [sticker] picked in the emoji panel, if any, to the chat's other user
     * (ChatInputListener, the chat's sticker sink), as SendStickerCoroutine sends a sticker: while a
     * message is being edited, [text] replaces its text (EditMessageCoroutine);
     * else StickerMessageSender stores it as LOADING and sends it, as the answer to the message the
     * menu chose, if any; a chat without a dialog yet takes the dialog the send made. Either way the
     * answered or edited message is cleared.
     */
    suspend fun sendSticker(text: String, sticker: Sticker? = null) {
        val repository = postUseCase.repository
        val target = dialogResultState.value
        if (target is MessageEditData) {
            withContext(Dispatchers.IO) { EditMessageCoroutine(target.messageUuid, text, args.userUuid, repository).execute() }
            // The rows are made again from the stored row, which now holds the new text.
            chatUseCase.triggerFlow.value++
        } else {
            // With photos picked, the message takes the uuid of the item their upload made, so the
            // server sends them with it; the input's selection is then cleared.
            val mediaUuid = getCurrentItemUuid()
            val dialogUuid = withContext(Dispatchers.IO) {
                StickerMessageSender(repository, args.userUuid, mediaUuid, target?.getAnswerText(), text, sticker, null).send()
            }
            if (mediaUuid != null) reset()
            if (chatUseCase.dialogUuidFlow.value == null) chatUseCase.dialogUuidFlow.value = dialogUuid
        }
        handleEvent(null)
    }

    override fun uploadMedia(mediaList: List<UploadMediaFile>): Flow<UploadedMediaData> {
        // A chat without a dialog yet sends an empty dialog id.
        val dialogUuid = chatUseCase.dialogUuidFlow.value.orEmpty()
        val sessionUuid = getCurrentItemUuid()
        val repository = createProducerUseCase.repository
        // Media are keyed by file name. For example, "/a/b/img.jpg" becomes "img.jpg". If two
        // files share a name, the last one wins.
        val map = mediaList.associateBy { media ->
            media.path.substringAfterLast("/")
        }
        val mediaApi = repository.mediaApi

        // The flow is cold, so nothing uploads until it is collected, and every collection uploads
        // again.
        return flow<UploadedMediaData> {
            mediaApi.upload(this, sessionUuid, "messageUUID", "dialogUUID", dialogUuid, mediaList)
        }
            .onEach { repository.saveUploadedMedia(dialogUuid, map, mediaList, it) }
    }

    override fun getChatUuid(): String =
        args.userUuid

    /** The emoji panel's stickers as the server lists them (FetchStickers); empty until they come. */
    val stickers = MutableStateFlow<List<StickerUiModel>>(emptyList())

    init {
        launchSafeWithoutLoading { stickers.value = fetchStickers.run().map { StickerUiModel(it.uuid, it.urlPath) } }
    }
}
