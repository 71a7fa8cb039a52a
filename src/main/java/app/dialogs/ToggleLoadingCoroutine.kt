/*
 * Reloads from page zero with the loading flag true around the fetch, but only when
 * StateUtils.mayBeEmpty accepts the query.
 */
package app.dialogs

import com.torribex.live.presentation.fragments.direct.dialogs.DialogsViewModel
import strings.StateUtils

/**
 * Полный сброс + первая страница.
 */
internal suspend fun toggleLoadingCoroutine(viewModel: DialogsViewModel) {
    if (!StateUtils.mayBeEmpty(viewModel.query)) return
    viewModel.loading.emit(true)
    viewModel.page = 0
    viewModel.dialogsRepository.fetchPage(0, refresh = true)
    viewModel.loading.emit(false)
}
