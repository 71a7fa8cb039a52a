package app.data.dao

import android.os.Bundle
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.support.v4.media.session.g_2
import android.util.Log
import account.AccountProvider
import app.checks.Checks
import arraymap.ArrayMap
import app.collection.SimpleMap
import app.concurrency.ViewUtils
import app.device.AppHelper
import app.di2.RoomSqlQuery
import app.dispatch.ActionRunnable
import app.flow.ErrorSignal
import app.flow.LoaderSlot
import app.fonts.FontTable
import app.glyphs.CodepointEntry
import app.glyphs.CodepointMap
import app.graphics.ContextDrawables
import app.handler.MessageCallback
import app.messages.DelayedMessage
import app.messages.MessageHub
import app.messages.ScheduledTarget
import app.repository.ChangeTokenStatusCoroutine
import app.repository.DatabaseTask
import app.repository.TokenRefresher
import app.settings3.DelegatingAdapter
import app.sql.SqlText
import app.subtitle.BundleSaver
import app.subtitle.KeyedBundleSaver
import app.support.AppUtils
import app.tasks.TaskSource
import app.upload2.SessionStore
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.e_2
import com.google.android.gms.internal.measurement.h_2
import com.google.android.gms.internal.measurement.n_2
import com.google.firebase.messaging.FirebaseMessaging
import com.torribex.live.data.database.AppDatabase_Impl
import com.torribex.live.data.database.entities.posts.favorites.FavoritePostMediaEntity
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
import pool.ObjectPool
import story.events.SendPostEvent
import story.events.SendStoryEvent
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

/**
 * Each of the four untyped fields means something different depending on which constructor built
 * the instance. Every method casts them to the types its own constructor stored, so calling a
 * method on an instance built another way fails with a ClassCastException.
 */
class SessionRepository : KeyedBundleSaver, BundleSaver {
    @JvmField
    var target: Any? = null
    @JvmField
    var dependency: Any? = null
    @JvmField
    var store: Any? = null
    @JvmField
    var state: Any? = null

    constructor(parent: SessionRepository?, source: MediaSampleSource, accountProvider: AccountProvider, appHelper: AppHelper) {
        this.target = parent
        this.dependency = source
        this.store = accountProvider
        this.state = appHelper
    }

    constructor(parent: SessionRepository?, source: MultiRoleHolder) {
        this.store = HashMap<Any?, Any?>()
        this.state = HashMap<Any?, Any?>()
        this.target = parent
        this.dependency = source
    }

    /**
     * Kind 4 builds the timeout scheduler: target is the lock object and dependency is a
     * main-looper Handler. Any other kind builds the dependency-graph state used by visitNode.
     */
    constructor(kind: Int) {
        if (kind == 4) {
            target = Any()
            dependency = Handler(Looper.getMainLooper(), MessageCallback(1, this))
        } else {
            target = ObjectPool(10)
            dependency = SimpleMap<Any?, Any?>()
            store = ArrayList<Any?>()
            state = HashSet<Any?>()
        }
    }

    constructor(typeface: Typeface, table: FontTable) {
        this.state = typeface
        this.target = table
        val localCodepointMap = CodepointMap(1024)
        this.store = localCodepointMap
        val charSizeOffset = table.offsetOf(6)
        var charCount = 0
        if (charSizeOffset != 0) {
            charCount = table.baseOffset + charSizeOffset
            // The int at this position is an offset relative to itself. Adding it gives the start
            // of a vector whose first int is its length.
            charCount = (table.buffer as ByteBuffer).getInt(charCount) + charCount
            charCount = (table.buffer as ByteBuffer).getInt(charCount)
        }
        // Two chars per entry because Character.toChars can write a surrogate pair. With 3 entries
        // the array holds 6 chars, and entry i starts at index 2 * i.
        this.dependency = CharArray(charCount * 2)
        val cmapOffset = table.offsetOf(6)
        var cmapCount = 0
        if (cmapOffset != 0) {
            cmapCount = cmapOffset + table.baseOffset
            cmapCount = (table.buffer as ByteBuffer).getInt(cmapCount) + cmapCount
            cmapCount = (table.buffer as ByteBuffer).getInt(cmapCount)
        }
        for (i in 0 until cmapCount) {
            val entry = CodepointEntry(this, i)
            val entryTable = entry.table()
            val codepointOffset = entryTable.offsetOf(4)
            val codepoint = if (codepointOffset != 0) {
                (entryTable.buffer as ByteBuffer).getInt(codepointOffset + entryTable.baseOffset)
            } else {
                0
            }
            Character.toChars(codepoint, this.dependency as CharArray, i * 2)
            // An entry length of 0 is rejected here, since lastIndex below would otherwise be -1.
            Checks.checkArgument("invalid metadata codepoint length", entry.length() > 0)
            val lastIndex = entry.length() - 1
            localCodepointMap.put(entry, 0, lastIndex)
        }
    }

    constructor()

    fun loadFavoritePostMedia(map: ArrayMap<String, ArrayList<FavoritePostMediaEntity?>>) {
        val keySet = map.keys
        if (keySet.isEmpty()) return
        // Each key becomes one bound SQL parameter. Above 999, SQLite's default limit on host
        // parameters in older versions, the work is handed off instead of being queried here.
        if (map.size > 999) {
            // Large key sets are loaded in chunks
            c_2.L(map, true, RelationFetchCallback(0, this))
            return
        }
        val builder = SqlText.builder(
            "SELECT `uuid`," +
                    "`userUUID`," +
                    "`mediaType`," +
                    "`urlPath`," +
                    "`preview`," +
                    "`timestamp`," +
                    "`isSeen`," +
                    "`originalFilepath`," +
                    "`humanTags`," +
                    "`links`," +
                    "`postUuid`," +
                    "`width`," +
                    "`height`," +
                    "`size`," +
                    "`totalDuration` " +
                    "FROM `favorite_posts_media` " +
                    "WHERE `postUuid` IN ("
        )
        val size = keySet.size
        d_2.a(size, builder)
        val sql = builder.append(")").toString()
        val queryPool = RoomSqlQuery.queryPool
        val statement = ViewUtils.obtainRequest(size, sql)
        // Statement parameters are 1-based and follow keySet iteration order, one per placeholder.
        var index = 1
        val iterator = keySet.iterator()
        while (iterator.hasNext()) {
            val key = iterator.next()
            if (key == null) {
                statement.bindNull(index)
            } else {
                statement.bindString(index, key)
            }
            index++
        }
        // Indices 0 to 14 follow the SELECT column order. Only postUuid is looked up by name.
        val c = ContextDrawables.query(target as AppDatabase_Impl, statement, false)
        try {
            val cursorIndex_PostUuid = g_2.q(c, "postUuid")
            val columnIndex_0 = 0
            val columnIndex_1 = 1
            val columnIndex_2 = 2
            val columnIndex_3 = 3
            val columnIndex_4 = 4
            val columnIndex_5 = 5
            val columnIndex_6 = 6
            val columnIndex_7 = 7
            val columnIndex_8 = 8
            val columnIndex_9 = 9
            val columnIndex_10 = 10
            val columnIndex_11 = 11
            val columnIndex_12 = 12
            val columnIndex_13 = 13
            val columnIndex_14 = 14

            // Without a postUuid column no rows are read, and finally still closes the cursor.
            if (cursorIndex_PostUuid == -1) {
                return
            }
            while (c.moveToNext()) {
                val key = if (c.isNull(cursorIndex_PostUuid)) null else c.getString(cursorIndex_PostUuid)
                if (key != null) {
                    // Results are added in place to lists the caller already placed in the map.
                    // Rows whose key has no list are dropped.
                    val list = map.getOrDefault(key, null)
                    if (list != null) {
                        val uuid = if (c.isNull(columnIndex_0)) null else c.getString(columnIndex_0)
                        val userUUID = if (c.isNull(columnIndex_1)) null else c.getString(columnIndex_1)
                        val mediaType = c.getInt(columnIndex_2)
                        val urlPath = if (c.isNull(columnIndex_3)) null else c.getString(columnIndex_3)
                        val preview = if (c.isNull(columnIndex_4)) null else c.getString(columnIndex_4)
                        val timestamp = c.getLong(columnIndex_5)
                        val isSeen = c.getInt(columnIndex_6) != 0
                        val originalFilepath = if (c.isNull(columnIndex_7)) null else c.getString(columnIndex_7)
                        val humanTags = if (c.isNull(columnIndex_8)) null else c.getString(columnIndex_8)
                        val links = if (c.isNull(columnIndex_9)) null else c.getString(columnIndex_9)
                        val postUuid = if (c.isNull(columnIndex_10)) null else c.getString(columnIndex_10)
                        val width = c.getInt(columnIndex_11)
                        val height = c.getInt(columnIndex_12)
                        val size = c.getLong(columnIndex_13)
                        val totalDuration = c.getLong(columnIndex_14)
                        list.add(
                            FavoritePostMediaEntity(
                                uuid,
                                userUUID,
                                mediaType,
                                urlPath,
                                preview,
                                timestamp,
                                isSeen,
                                originalFilepath,
                                humanTags,
                                links,
                                postUuid,
                                width,
                                height,
                                size,
                                totalDuration
                            )
                        )
                    }
                }
            }
        } finally {
            c.close()
        }
    }

    /**
     * Drops any queued timeout for the record, then posts what = 1, arg1 = event and the callback
     * id to the hub. Returns false when ref no longer yields a target.
     */
    fun sendPendingMessage(record: DelayedMessage, event: Int): Boolean {
        val callback = record.ref.get() as ScheduledTarget?
        if (callback != null) {
            val handler = dependency as Handler
            handler.removeCallbacksAndMessages(record)
            val hubHandler = MessageHub.handler
            val message = hubHandler.obtainMessage(1, event, 0, callback.id)
            hubHandler.sendMessage(message)
            return true
        }
        return false
    }

    suspend fun syncAccountState(enabled: Boolean) {
        withContext(Dispatchers.IO) {
            ChangeTokenStatusCoroutine(enabled, this@SessionRepository).execute()
        }
    }

    /**
     * Depth-first topological sort. A node is appended to list only after all its children, so
     * dependencies come first. set holds the nodes on the current path, and meeting one again
     * means a cycle. Nodes already in list are skipped, so shared dependencies are emitted once.
     */
    fun visitNode(node: Any?, list: ArrayList<Any?>, set: HashSet<Any?>) {
        if (list.contains(node)) {
            return
        }
        if (!set.contains(node)) {
            set.add(node)
            val children = (dependency as SimpleMap<Any?, Any?>).getOrDefault(node, null) as ArrayList<Any?>?
            if (children != null) {
                for (i in 0 until children.size) {
                    visitNode(children[i], list, set)
                }
            }
            set.remove(node)
            list.add(node)
        } else {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
    }

    /**
     * Returns an empty string when Play services are unavailable, so callers must treat "" as "no
     * token".
     */
    suspend fun fetchFcmToken(): String {
        if (!(state as AccountDao).isPlayServicesAvailable()) {
            return ""
        }

        val messaging = dependency as FirebaseMessaging
        return messaging.token.await()
    }

    /**
     * Account state is turned off before the new session is saved and back on after. The
     * authenticated state is published only after the database task and the cache clearing have
     * finished.
     */
    suspend fun login(account: Account) {
        (target as SessionRepository).syncAccountState(false)
        (store as SessionStore).saveSession(SessionInfo(account.userUuid, account.accessToken, account.refreshToken))
        (target as SessionRepository).syncAccountState(true)
        withContext(
            Dispatchers.IO,
            DatabaseTask(dependency as MediaSampleSource, null)
        )
        (state as AppHelper).clearCachedFiles()
        val sessionStore = store as SessionStore
        val authState = AuthState.fromBoolean(true)
        sessionStore.authState.publish(authState)
    }

    fun isCurrent(callback: ScheduledTarget?): Boolean {
        val current = store as DelayedMessage?
        return current != null && callback != null && current.ref.get() === callback
    }

    /**
     * store is replaced only by a non-null signal. The block runs while the lock is held.
     */
    fun runLocked(signal: ErrorSignal?, block: Function2<LoaderSlot, LoaderSlot, Unit>) {
        val lock = state as ReentrantLock
        try {
            lock.lock()
            if (signal != null) {
                store = signal
            }
            block.invoke(this.target as LoaderSlot, this.dependency as LoaderSlot)
        } finally {
            lock.unlock()
        }
    }

    /**
     * Only the "_ae" key releases the latch that saveState waits on. A null latch means no save is
     * in progress.
     */
    override fun saveStateForKey(bundle: Bundle?, key: String?) {
        val latch = state as CountDownLatch?
        if (latch == null) {
            return
        }
        if ("_ae" == key) {
            latch.countDown()
        }
    }

    fun trackEvent(eventType: EventType, string: String) {
        val event = SendPostEvent(eventType, string, this, null)
        (state as CoroutineScope).launch(block = event)
    }

    fun trackEventWithParam(eventType: EventType, string: String, string2: String) {
        val event = SendStoryEvent(eventType, string, string2, this, null)
        (state as CoroutineScope).launch(block = event)
    }

    /**
     * Sets the cancelled flag and removes queued messages for the current record. Cancelling twice
     * does nothing more.
     */
    fun cancelTimeout(callback: ScheduledTarget) {
        synchronized(target!!) {
            if (isCurrent(callback)) {
                val current = store as DelayedMessage
                if (!current.cancelled) {
                    current.cancelled = true
                    val handler = dependency as Handler
                    handler.removeCallbacksAndMessages(current)
                }
            }
        }
    }

    suspend fun flushPending() {
        withContext(Dispatchers.IO) { TokenRefresher(this@SessionRepository).refresh() }
    }

    /**
     * Reschedules only a record that was cancelled. A running timeout is left untouched.
     */
    fun resumeTimeout(callback: ScheduledTarget) {
        synchronized(target!!) {
            if (isCurrent(callback)) {
                val current = store as DelayedMessage
                if (current.cancelled) {
                    current.cancelled = false
                    scheduleTimeout(current)
                }
            }
        }
    }

    /**
     * delayMs -2 schedules nothing, -1 means 1500 ms, any other value of 0 or less means 2750 ms,
     * and a positive value is used as given. For example, 0 gives 2750.
     */
    fun scheduleTimeout(record: DelayedMessage) {
        var delay = record.delayMs

        // Nothing is scheduled when delayMs == -2
        if (delay != -2) {
            if (delay <= 0) {
                delay = if (delay != -1) {
                    2750
                } else {
                    1500
                }
            }
            val handler = dependency as Handler
            // Earlier messages for the same record are removed first, so at most one stays queued.
            handler.removeCallbacksAndMessages(record)
            val message = Message.obtain(handler, 0, record)
            handler.sendMessageDelayed(message, delay.toLong())
        }
    }

    /**
     * Promotes the pending record in state to current in store. If its target is gone, current is
     * cleared again and nothing is posted.
     */
    fun dispatchPending() {
        val next = state as DelayedMessage?
        if (next != null) {
            store = next
            state = null
            val callback = next.ref.get() as ScheduledTarget?
            if (callback != null) {
                val handler = MessageHub.handler
                handler.sendMessage(handler.obtainMessage(0, callback.id))
            }
            else {
                store = null
            }
        }
    }

    /**
     * Statements are resolved in iterator order, and the first h_2 result stops the loop and is
     * returned. Otherwise the last result is returned, or n_2.T when there are no statements.
     */
    fun evaluateChain(statements: e_2): n_2 {
        var result = n_2.T
        val iterator = statements.z()
        while (iterator.hasNext()) {
            val statement = statements.s(iterator.next() as Int)
            val resolved = (dependency as MultiRoleHolder).resolveWithOverride(this, statement)
            result = resolved
            if (resolved is h_2) {
                break
            }
        }
        return result
    }

    fun evaluate(value: n_2): n_2 {
        return (dependency as MultiRoleHolder).resolveWithOverride(this, value)
    }

    /**
     * Walks the parent chain through target. A key mapped to null counts as defined and returns
     * null. Throws only when no scope defines the key.
     */
    fun resolve(key: String): n_2? {
        var scope: SessionRepository = this
        while (true) {
            val map = scope.store as HashMap<*, *>
            if (map.containsKey(key)) return (scope.store as HashMap<*, *>)[key] as n_2?
            scope = (scope.target as SessionRepository?) ?: break
        }
        throw IllegalArgumentException("$key is not defined")
    }

    override fun saveState(bundle: Bundle) {
        synchronized(store!!) {
            bundle.toString()
            Log.isLoggable("FirebaseCrashlytics", 2)

            // The latch must be in place before delegating, so that a "_ae" key arriving during
            // the save can release it.
            val latch = CountDownLatch(1)
            state = latch

            val adapter = target as DelegatingAdapter
            adapter.saveState(bundle)

            Log.isLoggable("FirebaseCrashlytics", 2)

            try {
                val latch = state as CountDownLatch
                // Waits at most 500 units of the TimeUnit held in dependency. A timeout or an
                // interrupt ends the wait the same way, and state is then cleared.
                if (latch.await(500L, dependency as TimeUnit)) {
                    Log.isLoggable("FirebaseCrashlytics", 2)
                }
            } catch (exception: InterruptedException) {
                // Ignored
            }
            state = null
        }
    }


    /**
     * The child gets fresh maps, this instance as parent, and the same dependency.
     */
    fun createChild(): SessionRepository {
        return SessionRepository(this, dependency as MultiRoleHolder)
    }

    /**
     * Keys listed in state are read-only here, and the write is silently ignored. A null value
     * removes the key.
     */
    fun setLocal(key: String, value: n_2?) {
        val map = state as HashMap<*, *>
        if (!map.containsKey(key)) {
            val storeMap = store as MutableMap<String, n_2?>
            if (value == null) {
                storeMap.remove(key)
            } else {
                storeMap[key] = value
            }
        }
    }

    // Kotlin companion object singleton
    companion object {
        @JvmField
        var instance: SessionRepository? = null

        /**
         * The kind 4 instance is created on the first call and reused after that.
         */
        @JvmStatic
        fun obtain(): SessionRepository {
            var inst = instance
            if (inst == null) {
                inst = SessionRepository(4)
                instance = inst
            }
            return inst
        }
    }


    /**
     * Same walk as resolve, but returns false instead of throwing.
     */
    fun isDefined(key: String): Boolean {
        var scope: SessionRepository = this
        while (true) {
            val map = scope.store as HashMap<*, *>
            if (map.containsKey(key)) return true
            scope = (scope.target as SessionRepository?) ?: return false
        }
    }

    /**
     * Writes to the nearest scope that already defines the key. If none does, the key is created
     * in this scope.
     */
    fun assign(key: String, value: n_2?) {
        var scope: SessionRepository = this
        while (true) {
            val map = scope.store as HashMap<*, *>
            if (map.containsKey(key)) break
            val next = scope.target as SessionRepository?
            if (next != null && next.isDefined(key)) {
                scope = next
                continue
            } else {
                break
            }
        }

        val stateMap = scope.state as HashMap<*, *>
        // The read-only check uses the chosen scope's state, not this one's.
        if (!stateMap.containsKey(key)) {
            val storeMap = scope.store as MutableMap<String, n_2?>
            if (value == null) {
                storeMap.remove(key)
            } else {
                storeMap[key] = value
            }
        }
    }
}
