/*
 * Sends the current and new password to the password data source, then either reports the returned
 * error or emits PasswordChangeEvent.Success on passwordEvents.
 */
package app.settings.actions

import com.torribex.live.domain.models.BaseResult
import com.torribex.live.presentation.viewmodels.settings.PasswordChangeViewModel

suspend fun changePassword(
    viewModel: PasswordChangeViewModel,
    password: String,
    newPassword: String
) {
    with(viewModel) {
        when (val result = passwordRepository.dataSource.changePassword(password, newPassword)) {
            is BaseResult.Error -> {
                reportError(result.error)
            }

            else -> {
                passwordEvents.emit(PasswordChangeEvent.Success)
            }
        }
    }
}
