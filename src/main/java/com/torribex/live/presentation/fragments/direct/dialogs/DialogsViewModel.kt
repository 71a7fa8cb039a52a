package com.torribex.live.presentation.fragments.direct.dialogs

import app.dialogs.emitDialogsCoroutine
import app.repository.DialogRepository
import app.repository.syncDialogs
import app.stories2.BaseViewModel
import com.torribex.live.domain.models.direct.Dialog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/** The chat list: the signed-in user's chats from the server, kept in the local cache. */
class DialogsViewModel(val dialogRepository: DialogRepository) : BaseViewModel() {

    /** The search text; blank while the whole list shows. */
    val query = MutableStateFlow("")

    /** True while a search text is set. */
    val searchQueryFlow = query.map { it.isNotBlank() }

    /** The chats of the first page, loaded on each collection. */
    val dialogs = flow<Any?> { emitDialogsCoroutine(this, this@DialogsViewModel) }

    /** The first page of chats matching [filter] (all chats when null); the whole list refreshes the cache. */
    suspend fun loadDialogs(filter: String?): List<Dialog> =
        dialogRepository.syncDialogs(0, PAGE_SIZE, filter.orEmpty(), filter == null)

    companion object {
        const val PAGE_SIZE = 15

        /** The static form of [loadDialogs] that DialogsSearchContinuation re-enters. */
        @JvmStatic
        suspend fun loadDialogs(viewModel: DialogsViewModel, filter: String?): List<Dialog> = viewModel.loadDialogs(filter)
    }
}
