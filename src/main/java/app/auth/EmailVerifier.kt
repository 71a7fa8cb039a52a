/*
 * Sends e-mail verification codes and checks them through registration, recovery or change-email
 * server calls chosen by verificationType, keeping throttling state in the repository's storage.
 * Each method matches its own values, and any other value falls to the change-email calls. Sending
 * stores the send time and resets the check counter. A successful check clears that time and
 * resets the counter, so the next request is not throttled. login also stores the signed-in
 * session through the repository's account provider.
 */
package app.auth

import app.data.dao.MultiRoleDao
import app.repository.AuthRepository
import app.repository.saveSession
import app.upload2.SessionStore
import com.torribex.live.domain.models.AuthState
import com.torribex.live.data.models.requests.EmailCodeRequest
import com.torribex.live.data.models.requests.EmailRequest

class EmailVerifier(
    private val repository: AuthRepository,
    private val verificationType: Int
) {
    /**
     * While the cooldown runs, nothing is sent and the call returns normally. With a stored time
     * T, a call at T+30 000 ms is skipped and one at T+60 001 ms goes out, because the test is
     * strictly greater than 60 000.
     */
    suspend fun requestEmailVerification(email: String) {
        when (verificationType) {
            6 -> {
                val lastVerifTime = repository.storage.getLastSmsVerifTime()
                if (lastVerifTime == null || System.currentTimeMillis() - lastVerifTime > 60_000) {
                    repository.authService.registrationEmailVerification(EmailRequest(email))
                    repository.saveLastSmsVerifTime(System.currentTimeMillis())
                    repository.saveVerifChecksCount(0)
                }
            }
            4 -> {
                val lastVerifTime = repository.storage.getLastSmsVerifTime()
                if (lastVerifTime == null || System.currentTimeMillis() - lastVerifTime > 60_000) {
                    repository.authService.recoveryEmailVerification(EmailRequest(email))
                    repository.saveLastSmsVerifTime(System.currentTimeMillis())
                    repository.saveVerifChecksCount(0)
                }
            }
            else -> {
                val lastVerifTime = repository.storage.getLastSmsVerifTime()
                // Only this branch compares against the stored address and rewrites it after
                // sending, so a new address skips the cooldown.
                val savedEmail = repository.storage.savedEmail
                // Resend once the cooldown has passed or when the address has changed
                if (lastVerifTime == null || System.currentTimeMillis() - lastVerifTime > 60_000 || email != savedEmail) {
                    repository.authService.changeEmailVerification(EmailRequest(email))
                    repository.storage.savedEmail = email
                    repository.saveLastSmsVerifTime(System.currentTimeMillis())
                    repository.saveVerifChecksCount(0)
                }
            }
        }
    }

    /**
     * The counter is raised before the server call. A call that throws leaves it raised and keeps
     * the stored send time; only a returning call clears the time and resets the counter to 0.
     */
    suspend fun verifyEmailCode(code: Int, email: String) {
        when (verificationType) {
            5 -> {
                repository.saveVerifChecksCount(repository.storage.getVerifChecksCount() + 1)
                repository.authService.registrationEmailVerification(EmailCodeRequest(email, code))
                repository.saveLastSmsVerifTime(null)
                repository.saveVerifChecksCount(0)
            }
            3 -> {
                repository.saveVerifChecksCount(repository.storage.getVerifChecksCount() + 1)
                repository.authService.recoveryEmailCodeVerification(EmailCodeRequest(email, code))
                repository.saveLastSmsVerifTime(null)
                repository.saveVerifChecksCount(0)
            }
            else -> {
                repository.saveVerifChecksCount(repository.storage.getVerifChecksCount() + 1)
                repository.authService.changeEmailCodeVerification(EmailCodeRequest(email, code))
                repository.saveLastSmsVerifTime(null)
                repository.saveVerifChecksCount(0)
            }
        }
    }

    /**
     * Looks up one key through getActivityTimeouts; if the returned map has no entry for it, the
     * !! throws NullPointerException.
     */
    suspend fun fetchCachedValue(key: String): Any {
        val allTimeouts = repository.getActivityTimeouts(listOf(key))
        return allTimeouts[key]!!
    }

    /**
     * Checks made since the last send or successful check, read from storage on every access.
     */
    val attempts: Int
        get() = repository.storage.getVerifChecksCount()

    /** The repository under the name the view models read (LoginViewModel, EditProfileViewModel). */
    val dataSource: AuthRepository
        get() = repository

    /**
     * Signs in with the server, stores the session and marks the user as logged in, as
     * LogoutUseCase does in reverse; true once the session is stored. The account is stored in
     * [accounts] under the e-mail it signed in with (the login screen and the accounts sheet list
     * them) before the signed-in state is published.
     */
    suspend fun login(login: String, password: String, accounts: MultiRoleDao? = null): Boolean {
        val session = repository.login(login, password)
        // Throws ClassCastException if the repository's account provider is not a SessionStore.
        val provider = repository.accountProvider as SessionStore
        provider.saveSession(session)
        accounts?.saveSession(session, login)
        provider.authState.value = AuthState.AUTHORIZED
        // The result is read from the provider after saving, not taken from the login call.
        return provider.isLoggedIn
    }
}
