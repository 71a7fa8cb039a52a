/*
 * Fetches profile info, passes it through handleErrorAndGetOptionalData and stores its login in
 * loginState, or an empty string when either is null.
 */
package app.settings.actions

import com.torribex.live.presentation.viewmodels.settings.VerifyAccountViewModel

internal suspend fun VerifyAccountViewModel.LoadVerifyLogin() {
    loginState.value = handleErrorAndGetOptionalData(
        profileUseCase.getProfileInfo(true)
    )?.login
        ?: ""
}
