/*
 * Wraps the remote auth service for sign-in, sign-up, login checks, password change, account
 * deletion, legal texts and the server version. Each call builds a request where needed, awaits
 * the service, then either passes the reply to ResponseMapper.map or reads its data field, falling
 * back to a default or throwing when data is missing. Login and registration both reduce the reply
 * to a SessionInfo. Two setters keep SMS verification state in the preferences reached through the
 * events DAO.
 */
package app.repository

import account.AccountProvider
import local.EventsDao
import app.mappers.ResponseMapper
import tokens.TokenStore
import storage.DatabaseRepository
import com.torribex.live.data.database.AppDatabase
import com.torribex.live.data.models.requests.ChangePasswordRequest
import com.torribex.live.data.models.requests.CheckLoginRequest
import com.torribex.live.data.models.requests.LoginRequest
import com.torribex.live.data.models.requests.RegistrationRequest
import com.torribex.live.data.models.responses.toValue
import com.torribex.live.data.services.AuthService
import com.torribex.live.domain.models.DeletionTimeout
import com.torribex.live.domain.models.PrivacyPolicy
import com.torribex.live.domain.models.SessionInfo
import com.torribex.live.domain.models.TermsOfUse

class AuthRepository(
    val authService: AuthService,
    val storage: EventsDao,
    val accountProvider: AccountProvider,
    val database: AppDatabase,
    appLocalDataProvider: TokenStore
)

{
    public suspend fun changePassword(oldPassword: String, newPassword: String) =
        ResponseMapper.map(this.authService.changePassword(ChangePasswordRequest(oldPassword, newPassword)))

    public suspend fun checkLogin(login: String): Boolean {
        val responce = (this.authService.checkLogin(CheckLoginRequest(login))).data
        // Yields true only when the reply carries data whose exists flag is set; a reply without
        // data gives false.
        return if (responce != null && responce.exists) true else false
    }

    public suspend fun deleteAccount() =
        ResponseMapper.map(this.authService.deleteAccount())

    // Activity timestamps arrive in seconds and are returned in milliseconds.
    public suspend fun getActivityTimeouts(uuids: List<String>): Map<String, Long> {
        // The IDs go to the service as one comma-joined string, so ["a", "b"] is sent as "a,b".
        val uuidsStr: String = uuids.joinToString(",")
        val activities = (this.authService.getActivities(uuidsStr)).data?.activities ?: emptyMap()
        // A value of 90 becomes 90000; a reply with no data or no activities map yields an empty
        // map, not an error.
        return activities.mapValues { it.value * 1000 }
    }

    public suspend fun getServerVersion(): String {
        // Unlike the getters below, which fall back to defaults, a missing data body or version
        // here is raised as IllegalArgumentException.
        return (this.authService.getVersion("android")).data?.version
            ?: throw IllegalArgumentException("Server version responce is null")
    }

    public suspend fun getDeletionTimeout(): DeletionTimeout {
        // Falls back to DeletionTimeout.emptyValue() when the reply has no data.
        return (this.authService.getDeletionTimeout()).data?.toValue() ?: DeletionTimeout.emptyValue()
    }

    public suspend fun getPrivacyPolicy(): PrivacyPolicy {
        return (this.authService.getPrivacyPolicy()).data?.toValue() ?: PrivacyPolicy("")
    }

    public suspend fun getTermsOfUse(): TermsOfUse {
        return (this.authService.getTermsOfUse()).data?.toValue() ?: TermsOfUse("")
    }

    // The tables are cleared as on sign-in (DatabaseTask): the saved accounts are written back, so
    // the login screen still offers them.
    public suspend fun logoutCleanup() = DatabaseTask(DatabaseRepository(this.database)).run()

    public suspend fun login(login: String, password: String): SessionInfo {
        val response = this.authService.login(LoginRequest(login, password)).data
        // Only the uuid, access token and refresh token are kept from the reply, in that order,
        // for SessionInfo.
        return SessionInfo(response.uuid, response.accessToken, response.refreshToken)
    }

    public suspend fun register(login: String, password: String, userFirstName: String, userLastName: String, email: String, birthDate: String): SessionInfo {
        // The request takes first name (name) before last name (surname), then the birth date, and
        // password after email, as the sign-up screens hand them on.
        val response = this.authService.register(RegistrationRequest(login, userFirstName, userLastName, birthDate, email, password)).data
        // Builds the session exactly as login does, so a new account starts signed in.
        return SessionInfo(response.uuid, response.accessToken, response.refreshToken)
    }

    public fun saveLastSmsVerifTime(time: Long?) {
        val preferences = this.storage.preferences
        val editor = preferences.edit()
        // A null time is stored as -1, so -1 under this key marks that no time is set.
        editor.putLong("LAST_SMS_VERIF_KEY", time ?: -1L)
        editor.apply()
    }

    public fun saveVerifChecksCount(count: Int) {
        val preferences = this.storage.preferences
        val editor = preferences.edit()
        editor.putInt("VERIF_CHECKS_COUNT_KEY", count)
        editor.apply()
    }

    /**
     * Starting and stopping deletion pass the raw reply through ResponseMapper.map, as
     * changePassword and deleteAccount do.
     */
    public suspend fun startAccountDeletion() =
        ResponseMapper.map(this.authService.startAccountDeletion())

    public suspend fun stopAccountDeletion() =
        ResponseMapper.map(this.authService.stopAccountDeletion())
}
