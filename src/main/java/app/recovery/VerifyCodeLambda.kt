/*
 * Parses the code as an Int, verifies it with the token, then emits the token. A non-numeric code
 * throws before any request.
 */
package app.recovery

import com.torribex.live.presentation.viewmodels.auth.recovery.RecoveryVerifyCodeViewModel

internal suspend fun RecoveryVerifyCodeViewModel.verifyCode(sessionToken: String, code: String) {
    resendRepository.verifyEmailCode(code.toInt(), sessionToken)
    mutableCodeInputEvents.emit(sessionToken)
}
