/*
 * Emits Unit on the delete-account view model's finishEvents and does nothing else.
 */
package app.settings.actions

import com.torribex.live.presentation.viewmodels.settings.DeleteAccountViewModel

public suspend fun DeleteAccountFinishedEmitter(viewModel: DeleteAccountViewModel) {
    viewModel.finishEvents.emit(Unit)
}
