/*
 * Deletes the account, logs out, then emits LOGGED_OUT, strictly in that order.
 */
package app.settings.actions

import com.torribex.live.presentation.viewmodels.settings.DeleteCounterViewModel

public suspend fun DeleteCounterLogoutEmitter(viewModel: DeleteCounterViewModel) {
    viewModel.accountRepository.dataSource.deleteAccount()
    viewModel.logoutUseCase.logout()
    // If either earlier call throws, this navigation event is never emitted.
    viewModel.navigationEvents.emit(DeleteCounterRequested.LOGGED_OUT)
}
