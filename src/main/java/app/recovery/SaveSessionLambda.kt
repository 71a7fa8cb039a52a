/*
 * Requests email verification with the session token, then calls persistSession on the main
 * dispatcher once that request returns.
 */
package app.recovery

import com.torribex.live.presentation.viewmodels.auth.recovery.RecoveryVerifyCodeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RecoveryVerifyCodeViewModel.saveSession(sessionToken: String) {
    verifyRepository.requestEmailVerification(sessionToken)
    withContext(Dispatchers.Main) {
        persistSession()
    }
}
