package com.torribex.live.presentation.fragments.direct.dialogs

import app.dialogs.emitDialogsCoroutine
import app.dialogs.refreshRequestsCoroutine
import app.messaging.MessageRepository
import app.repository.DialogRepository
import app.repository.syncDialogs
import app.stories2.BaseViewModel
import com.torribex.live.domain.models.direct.Dialog
import dialogs.DialogsSearchBlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/** The chat list: the signed-in user's chats from the server, kept in the local cache. */
class DialogsViewModel(val dialogRepository: DialogRepository) : BaseViewModel() {

    /** The search text; blank while the whole list shows. */
    val query = MutableStateFlow("")

    /** True while a search text is set. */
    val searchQueryFlow = query.map { it.isNotBlank() }

    /** The chats listed while the search text is blank: the first page, then each next page after it. */
    val items = MutableStateFlow<List<*>>(emptyList<Dialog>())

    /** The list size the last next page was fetched at (LastMessageSyncCoroutine); 0 with the first page. */
    var page = 0

    /** The search's next page, after the chat [lastMessageId] (LastMessageSyncCoroutine). */
    var lastMessageId: String? = null
    val searchResults = MutableStateFlow<List<Dialog>>(emptyList())

    /** True while pull-to-refresh loads the first page again (ToggleLoadingCoroutine). */
    val loading = MutableStateFlow(false)

    /**
     * The chat list's next pages (LastMessageSyncCoroutine): the one at [page], the count of chats listed
     * (the server's offset), goes after them; with [refresh] (ToggleLoadingCoroutine), the first page takes
     * the list's place and refreshes the cache.
     */
    inner class Pages {
        suspend fun fetchPage(page: Int, refresh: Boolean = false) {
            val dialogs = dialogRepository.syncDialogs(page, PAGE_SIZE, "", refresh)
            items.value = if (refresh) dialogs else items.value + dialogs
        }
    }
    val dialogsRepository = Pages()

    /** The chats' messaging side: RefreshRequestsCoroutine reads the requests counts through it, a request's answer goes through acceptDialog. */
    val contactsRepository = MessageRepository(dialogRepository)

    /** The count of message requests not answered yet (RefreshRequestsCoroutine), and of those declined ([haters]). */
    val requests = MutableStateFlow(0)
    val requestsCount: StateFlow<Int> get() = requests
    var haters = 0

    /** The list's state events: DialogState (EmitStatusCoroutine, EmitDefaultStateCoroutine) and ActionPayload (EmitPayloadCoroutine). */
    val state = MutableSharedFlow<Any>()

    /** The message requests, listed apart from the chats. */
    val requestItems = MutableStateFlow<List<Dialog>>(emptyList())

    /** Loads the requests' counts and list again. */
    suspend fun loadRequests() {
        refreshRequestsCoroutine(this)
        requestItems.value = if (requests.value > 0) dialogRepository.fetchRequests() else emptyList()
    }

    /** Accepts a request, which the chats then list, or declines it; either way it leaves the requests. */
    suspend fun answerRequest(dialog: Dialog, accept: Boolean) {
        contactsRepository.acceptDialog(mapOf(dialog.dialogUuid to accept), null, null)
        loadRequests()
        if (accept) dialogsRepository.fetchPage(0, refresh = true)
    }

    /** A chat's deletion (ClearDialogCoroutine): the server clears it for the user, and the list drops it. */
    inner class Deletion {
        suspend fun clearDialog(id: String) {
            dialogRepository.removeDialogs(listOf(id), null, null, null)
            items.value = items.value.filterNot { it is Dialog && it.dialogUuid == id }
        }
    }
    val markDeleted = Deletion()

    /**
     * The chats listed for the search text (SuspendFlowLambda kind 4): while it is blank, [items] (the
     * first page, refreshing the cache, then the next pages as they come), else the ones whose partner's login or name holds it (DialogsSearchBlock, on the IO dispatcher).
     * A newer text cancels the load under way.
     */
    @OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
    val dialogs = query.transformLatest<String, Any?> { text ->
        if (text.isBlank()) {
            page = 0
            emitDialogsCoroutine({ items.value = it as List<*> }, this@DialogsViewModel)
            emitAll(items)
        } else {
            emitAll(flow(DialogsSearchBlock(this@DialogsViewModel, null)).flowOn(Dispatchers.IO).debounce(750L))
        }
    }

    /**
     * The first page of chats matching [query] (all chats while it is blank, and these refresh the
     * cache). [lastMessageId], the chat a next page would follow, is not used: the server pages by offset.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun loadDialogs(lastMessageId: String?): List<Dialog> =
        dialogRepository.syncDialogs(0, PAGE_SIZE, query.value, query.value.isBlank())

    companion object {
        const val PAGE_SIZE = 15

        /** The static form of [loadDialogs] that DialogsSearchContinuation re-enters. */
        @JvmStatic
        suspend fun loadDialogs(viewModel: DialogsViewModel, lastMessageId: String?): List<Dialog> = viewModel.loadDialogs(lastMessageId)
    }
}
