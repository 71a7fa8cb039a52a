package interceptors

import app.repository.AppTokenRegistrar
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import tokens.TokenStore

/**
 * Registers this installation with the server (auth/registerApp) before the first request that
 * goes out without a stored app token; the registrar keeps the token in "APP_PREFS".
 */
class Interceptors(
    private val tokenStore: TokenStore,
    private val registrar: AppTokenRegistrar
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = tokenStore.localStorage.preferences.getString("APP_REMOTE_KEY", null)
        if (token.isNullOrBlank()) {
            runBlocking { registrar.fetchToken() }
        }
        return chain.proceed(chain.request())
    }
}
