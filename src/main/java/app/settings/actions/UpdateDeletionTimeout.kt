/*
 * Reads the deletion timeout and sets OutputWriterState only when both day counts are zero,
 * otherwise DeleteCounter.
 */
package app.settings.actions

import com.torribex.live.presentation.viewmodels.settings.SettingsViewModel

internal suspend fun SettingsViewModel.UpdateDeletionTimeout() {
    val deletionTimeout = deletionTimeoutUseCase.state.getDeletionTimeout()
    updateState(
        if (deletionTimeout.daysDeleting30 == 0 && deletionTimeout.daysDeleting40 == 0) {
            OutputWriterState
        } else {
            // Only daysDeleting30 is passed, so daysDeleting30 = 0 with daysDeleting40 = 5 gives
            // DeleteCounter(0).
            DeleteCounter(
                deletionTimeout.daysDeleting30
            )
        }
    )
}
