package local

import android.content.Context
import android.content.SharedPreferences
import app.auth.SessionRefresher
import app.auth2.AuthHeaderRefresher
import app.device.AppHelper
import account.AccountProvider
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Built two ways. With (accountProvider, refresher, appHelper) it is the authenticator of the
 * main client: a 401 refreshes the session through auth/refreshToken and repeats the request with
 * the new access token. With a Context it is the holder of the "APP_PREFS" preferences.
 */
class TokenAuthenticator : Authenticator {
    /** The AccountProvider, or the Context of the preferences holder. */
    @JvmField
    var primary: Any?

    /** The SessionRefresher of the authenticator. */
    @JvmField
    var secondary: Any?

    @JvmField
    var appHelper: AppHelper?

    val preferences: SharedPreferences by lazy {
        (primary as Context).getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE)
    }

    constructor(context: Context) {
        primary = context
        secondary = null
        appHelper = null
    }

    constructor(accountProvider: AccountProvider, refresher: SessionRefresher, appHelper: AppHelper) {
        primary = accountProvider
        secondary = refresher
        this.appHelper = appHelper
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        // A failed refresh gives null, and OkHttp hands the 401 on to the caller.
        return runBlocking { AuthHeaderRefresher(this@TokenAuthenticator, response).refresh() }
    }
}
