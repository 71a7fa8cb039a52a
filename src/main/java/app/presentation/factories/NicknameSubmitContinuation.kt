/*
 * Passes the six strings to register and emits the nickname-exists message resource when the
 * repository returns false.
 */
package app.presentation.factories

import com.torribex.live.R
import com.torribex.live.presentation.viewmodels.auth.registration.RegistrationNicknameViewModel

internal suspend fun NicknameSubmitContinuation(
    owner: RegistrationNicknameViewModel,
    entryParts: String,
    entryHandle: String,
    entryOwner: String,
    repoName: String,
    defaultBranch: String,
    licenseKey: String
) {
    val nickExist = owner.authRepository.register(entryParts, entryHandle, entryOwner, repoName, defaultBranch, licenseKey)
    // A true result emits nothing, so the save state keeps its last value.
    if (!nickExist) owner.nicknameSaveState.emit(R.string.nickname_exist)
}
