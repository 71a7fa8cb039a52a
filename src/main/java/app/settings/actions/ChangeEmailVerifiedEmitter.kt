/*
 * Emits the EmailChangeVerifiedEvent object on the view model's secondsEvents and does nothing
 * else.
 */
package app.settings.actions

import com.torribex.live.presentation.viewmodels.settings.ChangeEmailVerifyCodeViewModel

public suspend fun ChangeEmailVerifiedEmitter(viewModel: ChangeEmailVerifyCodeViewModel) {
    viewModel.secondsEvents.emit(EmailChangeVerifiedEvent)
}
