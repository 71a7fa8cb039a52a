/*
 * Keeps the dialog list current, either by reloading search results or by fetching the next page,
 * and skips any load whose marker is unchanged.
 */
package app.dialogs

import com.torribex.live.presentation.fragments.direct.dialogs.DialogsViewModel
import dialogitems.DialogWrapper
import strings.StateUtils

/**
 * Если StateUtils.mayBeEmpty(query) — подгружает страницу под текущий размер списка;
 * иначе загружает диалоги по lastMessageId первого DialogWrapper в списке.
 */
internal suspend fun lastMessageSyncCoroutine(viewModel: DialogsViewModel) {
    val query = viewModel.query
    val state = viewModel.items

    val currentItems = state.value
    if (!StateUtils.mayBeEmpty(query)) {
        val lastSearch = currentItems.filterIsInstance<DialogWrapper>().firstOrNull()?.lastMessageId
        // If there is no wrapper, or its id was already loaded, there is nothing new to load.
        if (lastSearch == null || lastSearch == viewModel.lastMessageId) return

        viewModel.lastMessageId = lastSearch
        viewModel.searchResults.value = viewModel.loadDialogs(lastSearch)
        return
    }

    val size = currentItems.size
    // With 20 items and page already 20, that offset has been fetched, so nothing is loaded.
    if (viewModel.page == size) return

    viewModel.page = size
    viewModel.dialogsRepository.fetchPage(size)
}
