/*
 * Reloads dialogs page 0 while the view model's loading flag is raised, and lowers it even when
 * fetching throws.
 */
package app.dialogs

import com.torribex.live.presentation.fragments.direct.dialogs.DialogsViewModel

suspend fun DialogsRefreshRunner(viewModel: DialogsViewModel) {
    viewModel.isLoading.emit(value = true)
    try {
        viewModel.dialogsRepository.fetchPage(page = 0)
    } finally {
        viewModel.isLoading.emit(value = false)
    }
}
