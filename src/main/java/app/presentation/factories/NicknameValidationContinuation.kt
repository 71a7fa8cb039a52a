/*
 * Validates a nickname, emits the resulting state, then enables submission only when that state is
 * DONE.
 */
package app.presentation.factories

import com.torribex.live.presentation.viewmodels.auth.registration.RegistrationNicknameViewModel
import com.torribex.live.presentation.viewmodels.common.NicknameValidationState

internal suspend fun NicknameValidationContinuation(viewModel: RegistrationNicknameViewModel, nick: String) {
    val rule = RegistrationNicknameViewModel.validateNickname(viewModel, nick)
    viewModel.emailErrorState.emit(rule)
    // Any other validation state emits false.
    viewModel.emitScoped(viewModel.nicknameSubmitState, rule == NicknameValidationState.DONE)
}
