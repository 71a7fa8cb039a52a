/*
 * Starts account deletion, reads the deletion timeout from settings, and emits a ToDeleteCounter
 * carrying its daysDeleting30 value.
 */
package app.settings.actions

import com.torribex.live.domain.models.DeletionTimeout
import com.torribex.live.presentation.viewmodels.settings.DeleteAccountViewModel

public suspend fun DeleteTimeoutLoader(viewModel: DeleteAccountViewModel) {
    viewModel.accountRepository.dataSource.startAccountDeletion()
    // Fetched only after startAccountDeletion has returned without throwing.
    val timeout: DeletionTimeout = viewModel.settingsRepository.dataSource.getDeletionTimeout()
    val events = viewModel.events
    events.emit(ToDeleteCounter(timeout.daysDeleting30))
}
