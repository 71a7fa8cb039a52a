package com.torribex.live.data

import app.auth2.ErrorResponseInterceptor
import app.net.ApiClientFactory
import app.repository.PreferencesStore
import app.repository.RefreshSessionFetcher
import app.upload2.SessionStore
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.GsonBuilder
import com.torribex.live.data.exceptions.AuthorizedException
import com.torribex.live.data.models.requests.EmailCodeRequest
import com.torribex.live.data.models.requests.EmailRequest
import com.torribex.live.data.models.requests.LoginRequest
import com.torribex.live.data.models.requests.RegistrationRequest
import com.torribex.live.data.services.AuthService
import com.torribex.live.data.services.RefreshTokenService
import com.torribex.live.domain.models.SessionInfo
import com.torribex.live.utils.LocalDateTypeAdapter
import headers.AuthHeaderInterceptor
import java.net.URL
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer

/** Sign-in through the app's HTTP stack against the stand-in server, then expiry and refresh. */
@RunWith(RobolectricTestRunner::class)
class SessionNetworkTest {

    @Test
    fun loginSendsTheTokenAndAnExpiredTokenIsRefreshed() = runBlocking {
        val stub = StubServer.start(0, 2)
        try {
            System.setProperty(ApiClientFactory.BASE_URL_PROPERTY, stub.baseUrl())
            val context = RuntimeEnvironment.getApplication()
            ApiClientFactory(context)
            val gson = GsonBuilder().registerTypeAdapter(LocalDate::class.java, LocalDateTypeAdapter()).create()
            val session = SessionStore(PreferencesStore(context))
            val client = ApiClientFactory.buildBaseClient(
                ErrorResponseInterceptor(gson),
                AuthHeaderInterceptor(session),
                ChuckerInterceptor(context)
            ).build()
            val retrofit = ApiClientFactory.createRetrofit(client, gson)
            val auth = retrofit.create(AuthService::class.java)

            val email = "ann@example.org"
            auth.registrationEmailVerification(EmailRequest(email))
            val code = URL(stub.baseUrl() + "__stub/last-code?email=" + email).readText().trim().toInt()
            auth.registrationEmailVerification(EmailCodeRequest(email, code))
            auth.register(RegistrationRequest("ann", "Ann", "Lee", "2000-01-01", email, "secret1"))

            val login = auth.login(LoginRequest(email, "secret1")).data
            session.saveSession(SessionInfo(login.uuid, login.accessToken, login.refreshToken))
            assertTrue(session.isLoggedIn)
            // The stand-in answers 401 to this call unless it carries a valid token.
            assertEquals(200, auth.getDeletionTimeout().status)

            Thread.sleep(2300)
            val expired = assertThrows(AuthorizedException::class.java) {
                runBlocking { auth.getDeletionTimeout() }
            }
            assertEquals(401, expired.statusCode)

            val refreshed = RefreshSessionFetcher(
                retrofit.create(RefreshTokenService::class.java),
                session.requireSession().refreshToken
            ).refreshSession()
            assertNotEquals(login.accessToken, refreshed.accessToken)
            session.saveSession(SessionInfo(login.uuid, refreshed.accessToken, refreshed.refreshToken))
            assertEquals(200, auth.getDeletionTimeout().status)
        } finally {
            System.clearProperty(ApiClientFactory.BASE_URL_PROPERTY)
            stub.stop()
        }
    }
}
