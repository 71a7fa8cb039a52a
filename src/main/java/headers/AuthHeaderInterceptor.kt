package headers

import account.AccountProvider
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the stored access token as "Authorization: Bearer <token>". Without a stored session the
 * request goes out as it is.
 */
class AuthHeaderInterceptor(private val accountProvider: AccountProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val session = accountProvider.readSession()
        val request = if (session == null) {
            chain.request()
        } else {
            chain.request().newBuilder().header("Authorization", "Bearer ${session.accessToken}").build()
        }
        return chain.proceed(request)
    }
}
