/*
 * Stops account deletion through the settings data source, then sends a navigation event.
 */
package app.settings.actions

import com.torribex.live.presentation.viewmodels.settings.DeleteCounterViewModel

public suspend fun DeleteCounterLoader(viewModel: DeleteCounterViewModel) {
    viewModel.settingsRepository.dataSource.stopAccountDeletion()
    // Sent only after stopAccountDeletion returns; if that call throws, no event goes out.
    viewModel.navigationEvents.emit(DeleteCounterRequested.DELETION_CANCELLED)
}
