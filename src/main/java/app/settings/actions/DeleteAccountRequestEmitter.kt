/*
 * Emits the DeleteAccountRequested object on the delete-account view model's events flow and does
 * nothing else.
 */
package app.settings.actions

import com.torribex.live.presentation.viewmodels.settings.DeleteAccountViewModel

public suspend fun DeleteAccountRequestEmitter(viewModel: DeleteAccountViewModel) {
    viewModel.events.emit(DeleteAccountRequested)
}
