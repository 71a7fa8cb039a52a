/*
 * Checks that logging out through LogoutUseCase clears the stored session and sets the auth state
 * to NOT_AUTHORIZED, while the account row already written to the Room database survives. The test
 * fills a SessionStore and the database itself, builds an AuthRepository over those same
 * instances, calls logout once, then checks the same store and database.
 */
package com.torribex.live.data

import androidx.room.CoroutinesRoom
import app.auth.LogoutUseCase
import app.data.dao.AccountWriteTask
import app.data.dao.loadAccount
import app.device.AppHelper
import app.repository.AuthRepository
import app.repository.PreferencesStore
import app.upload2.SessionStore
import com.torribex.live.app.Hilt_App
import com.torribex.live.data.database.entities.accounts.AccountEntity
import com.torribex.live.data.services.AuthService
import com.torribex.live.domain.models.AuthState
import com.torribex.live.domain.models.SessionInfo
import kotlinx.coroutines.runBlocking
import local.EventsDao
import local.TokenAuthenticator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import persistence.DatabaseBuilder
import retrofit2.Retrofit
import tokens.TokenStore

/** Sign-out through LogoutUseCase: the session goes, the saved accounts stay for the login screen. */
@RunWith(RobolectricTestRunner::class)
class SignOutTest {

    @Test
    fun logoutDropsTheSessionAndKeepsTheSavedAccounts() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val session = SessionStore(PreferencesStore(context))
        // The session and the AUTHORIZED state are set first, so the two checks below pass only if
        // logout changes both.
        session.saveSession(SessionInfo("u1", "access", "refresh"))
        session.authState.value = AuthState.AUTHORIZED
        // The account written below is what the last assertion looks up by the id "u1".
        val db = DatabaseBuilder.build(context, null)
        val account = AccountEntity("u1", "ann@example.org", "access", "refresh", "ann", null, true, 0L)
        // The write runs through CoroutinesRoom.execute inside a Room transaction (the true flag)
        // and finishes before logout, so the row exists when the use case runs.
        CoroutinesRoom.execute(db, true, AccountWriteTask(db.accountDao(), 1, account))
        // Sign-out sends nothing to the server: the service is never called.
        val service = Retrofit.Builder().baseUrl("http://localhost/").build().create(AuthService::class.java)
        // The repository shares the session store and database with the use case, so the
        // assertions see whatever logout changed through either path.
        val repository = AuthRepository(service, EventsDao(context), session, db, TokenStore(TokenAuthenticator(context)))

        LogoutUseCase(session, repository, AppHelper(context as Hilt_App)).logout()

        assertFalse(session.isLoggedIn)
        assertEquals(AuthState.NOT_AUTHORIZED, session.authState.value)
        assertNotNull(db.accountDao().loadAccount("u1"))
    }
}
