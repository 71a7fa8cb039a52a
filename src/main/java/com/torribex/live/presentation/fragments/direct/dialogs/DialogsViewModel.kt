package com.torribex.live.presentation.fragments.direct.dialogs

import app.dialogs.emitDialogsCoroutine
import app.repository.DialogRepository
import app.repository.syncDialogs
import app.stories2.BaseViewModel
import com.torribex.live.domain.models.direct.Dialog
import dialogs.DialogsSearchBlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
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

    /**
     * The chats listed for the search text (SuspendFlowLambda kind 4): all of them while it is blank,
     * else the ones whose partner's login or name holds it (DialogsSearchBlock, on the IO dispatcher).
     * A newer text cancels the load under way.
     */
    @OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
    val dialogs = query.transformLatest<String, Any?> { text ->
        if (text.isBlank()) {
            emitDialogsCoroutine(this, this@DialogsViewModel)
        } else {
            emitAll(flow(DialogsSearchBlock(this@DialogsViewModel, null)).flowOn(Dispatchers.IO).debounce(750L))
        }
    }

    /**
     * The first page of chats matching [query] (all chats while it is blank, and these refresh the
     * cache). [lastMessageId], the chat a next page would follow, is not used: the server pages by number.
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
