/*
 * Session operations read four untyped fields whose meaning depends on the constructor that filled
 * them. Each method casts the field it needs to a concrete type, so it throws on an instance built
 * with other objects. saveAccount runs a fixed sequence through a parent instance, the session
 * store, a database task and the app helper.
 */
package app.data.dao

import account.AccountProvider
import app.device.AppHelper
import app.repository.ChangeTokenStatusCoroutine
import app.repository.DatabaseTask
import app.repository.TokenRefresher
import app.upload2.SessionStore
import com.google.firebase.messaging.FirebaseMessaging
import com.torribex.live.domain.models.AuthState
import com.torribex.live.domain.models.SessionInfo
import com.torribex.live.domain.models.accounts.Account
import com.torribex.live.domain.models.events.EventType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import local.AccountDao
import story.events.SendPostEvent
import story.events.SendStoryEvent
import storage.DatabaseRepository
import app.repository.SendEventUseCase
import app.repository.TokenRefreshIfEnabled

class SessionRepository {
    @JvmField
    var target: Any? = null
    @JvmField
    var dependency: Any? = null
    @JvmField
    var store: Any? = null
    @JvmField
    var state: Any? = null

    /**
     * saveAccount reads target as the parent SessionRepository, dependency as DatabaseRepository
     * and store as SessionStore.
     */
    constructor(parent: SessionRepository?, source: DatabaseRepository, accountProvider: AccountProvider, appHelper: AppHelper) {
        this.target = parent
        this.dependency = source
        this.store = accountProvider
        this.state = appHelper
    }

    /** The fragments' events handler: events are sent in scope through the events use case. */
    constructor(scope: CoroutineScope, sendEventUseCase: SendEventUseCase) {
        this.state = scope
        this.sendEventUseCase = sendEventUseCase
    }

    constructor()

    /**
     * Only the scope constructor sets this, so sendPending throws
     * UninitializedPropertyAccessException on other instances.
     */
    lateinit var sendEventUseCase: SendEventUseCase

    /** The events handler's scope (the screens launch their events in it). */
    val scope: CoroutineScope
        get() = state as CoroutineScope

    suspend fun syncAccountState(enabled: Boolean) {
        withContext(Dispatchers.IO) {
            ChangeTokenStatusCoroutine(enabled, this@SessionRepository).execute()
        }
    }

    suspend fun fetchFcmToken(): String {
        // Without Play services, no token is requested and an empty string is returned.
        if (!(state as AccountDao).isPlayServicesAvailable()) {
            return ""
        }

        val messaging = dependency as FirebaseMessaging
        // await suspends until the Firebase task completes, and it throws if the task fails.
        return messaging.token.await()
    }

    /**
     * The session is saved while the parent's token status is off, and that status is then turned
     * back on. The database task and the cache clearing both run before authState is set to true.
     */
    suspend fun saveAccount(account: Account) {
        (target as SessionRepository).syncAccountState(false)
        (store as SessionStore).saveSession(SessionInfo(account.userUuid, account.accessToken, account.refreshToken))
        (target as SessionRepository).syncAccountState(true)
        withContext(Dispatchers.IO) { DatabaseTask(dependency as DatabaseRepository).run() }
        (state as AppHelper).clearCachedFiles()
        val sessionStore = store as SessionStore
        val authState = AuthState.fromBoolean(true)
        sessionStore.authState.value = authState
    }

    fun trackEvent(eventType: EventType, string: String) {
        // Each call builds a new event that holds this instance, then returns without waiting for
        // the launched send.
        val event = SendPostEvent(eventType, string, this)
        (state as CoroutineScope).launch { event.send() }
    }

    fun trackEventWithParam(eventType: EventType, string: String, string2: String) {
        val event = SendStoryEvent(eventType, string, string2, this)
        (state as CoroutineScope).launch { event.send() }
    }

    /** The events handler's stored events are sent (and the table emptied), as at start. */
    suspend fun sendPending() = sendEventUseCase.repository.sendAllEvents()

    suspend fun flushPending() {
        // The refresher runs on the IO dispatcher, and this method suspends until it returns.
        withContext(Dispatchers.IO) { TokenRefresher(this@SessionRepository).refresh() }
    }

    suspend fun refreshNotificationToken(token: String) {
        // This runs on the caller's dispatcher, unlike flushPending.
        TokenRefreshIfEnabled(this, token).refresh()
    }
}
