package com.torribex.live.data.database

import android.database.Cursor
import android.os.CancellationSignal
import android.os.Looper
import config.DatabaseConfiguration
import app.data.dao.DatabaseDaos
import app.data.dao.DialogPager
import app.data.dao.FlipRemoteKeyDao
import app.data.dao.FlipsDao
import app.data.dao.MediaCacheTask
import app.data.dao.MediaSampleSource
import app.data.dao.MessageDaoImpl
import app.data.dao.MultiRoleHolder
import app.data.dao.PostDao
import app.data.dao.PostDao2
import app.data.dao.PostFeedRepository
import app.data.dao.RemoteKeysWriter
import app.data.dao.ResourceHub
import app.data.dao.RoleDispatcher
import app.data.dao.SessionRepository
import app.data.dao.StateHolder
import app.data.dao.StoryDaoImpl
import executor.QueryExecutor
import java.util.Collections
import java.util.concurrent.locks.ReentrantReadWriteLock
import direct.messages.MessageStore
import direct.messages.RecommendationDao
import messages.SettingsDao
import provider.DatabaseProvider
import sqlite.QueryCursorFactory
import app.db.SqliteStatementWrapper
import sqlite.SupportSqliteDatabase
import support.SupportOpenHelper
import support.SupportSqlQuery
import tracker.InvalidationTracker
import tracker.OpenHelperDelegate
import app.di2.SerialExecutor

abstract class AppDatabase {
    /**
     * Volatile so isOpen on any thread sees the latest assignment.
     */
    @Volatile
    @JvmField
    var database: SupportSqliteDatabase? = null

    lateinit var internalQueryExecutor: QueryExecutor

    lateinit var internalTransactionExecutor: SerialExecutor

    lateinit var internalOpenHelper: SupportOpenHelper

    @JvmField
    var callbacks: ArrayList<Any>? = null

    @JvmField
    val invalidationTracker: InvalidationTracker = createInvalidationTracker()

    @JvmField
    val autoMigrationSpecs = LinkedHashMap<Any, Any>()

    @JvmField
    val closeLock = ReentrantReadWriteLock()

    /**
     * Set while a suspending transaction is active. compileStatement and query reject access when
     * it is set but the writable database has no open transaction.
     */
    @JvmField
    val suspendingTransactionId = ThreadLocal<Any>()

    /**
     * Wrapped in a synchronized map because it may be touched from several threads.
     */
    @JvmField
    val backingFieldMap: MutableMap<Any, Any> = Collections.synchronizedMap(LinkedHashMap())

    @JvmField
    val typeConverters = LinkedHashMap<Any, Any>()

    abstract fun historyDao(): MessageDaoImpl
    abstract fun accountDao(): MultiRoleHolder
    abstract fun downloadDao(): FlipsDao
    abstract fun userDao(): RoleDispatcher
    abstract fun favoriteDao(): RemoteKeysWriter
    abstract fun notificationDao(): StoryDaoImpl
    abstract fun subscriptionDao(): PostDao
    abstract fun messageDao(): StateHolder
    abstract fun pendingDao(): PostDao2
    abstract fun draftDao(): FlipRemoteKeyDao
    abstract fun chatDao(): PostFeedRepository
    abstract fun feedDao(): SessionRepository
    abstract fun cacheDao(): MediaSampleSource
    abstract fun productDao(): ResourceHub
    abstract fun tagDao(): MediaCacheTask
    abstract fun tagCacheDao(): DialogPager
    abstract fun searchCacheDao(): DatabaseDaos
    abstract fun profileDao(): MessageStore
    abstract fun followDao(): RecommendationDao
    abstract fun settingsDao(): SettingsDao

    abstract fun clearAllTables()

    abstract fun createInvalidationTracker(): InvalidationTracker

    abstract fun createOpenHelper(config: DatabaseConfiguration): SupportOpenHelper

    fun setTransactionSuccessful() {
        getOpenHelper().getWritableDatabase().setTransactionSuccessful()
    }

    fun assertNotMainThread() {
        if (Looper.getMainLooper().thread === Thread.currentThread()) {
            throw IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.")
        }
    }

    fun beginTransaction() {
        assertNotMainThread()
        assertNotMainThread()
        val db = getOpenHelper().getWritableDatabase()
        // Triggers are synced before the transaction starts so changes made inside it are
        // recorded.
        invalidationTracker.syncTriggers(db)
        // Under write-ahead logging a non-exclusive transaction lets readers keep running while
        // this one writes.
        if (db.isWriteAheadLoggingEnabled()) {
            db.beginTransactionNonExclusive()
        } else {
            db.beginTransaction()
        }
    }

    fun compileStatement(sql: String): SqliteStatementWrapper {
        assertNotMainThread()
        if (!getOpenHelper().getWritableDatabase().inTransaction() && suspendingTransactionId.get() != null) {
            throw IllegalStateException("Cannot access database on a different coroutine context inherited from a suspending transaction.")
        }
        return getOpenHelper().getWritableDatabase().compileStatement(sql)
    }

    open fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<*, *>): List<Any> = emptyList()

    fun getOpenHelper(): SupportOpenHelper = internalOpenHelper

    open fun getRequiredAutoMigrationSpecs(): Set<Any> = emptySet()

    open fun getRequiredTypeConverters(): Map<Any, Any> = emptyMap()

    fun endTransaction() {
        getOpenHelper().getWritableDatabase().endTransaction()
        // Nested transactions keep inTransaction true, so the refresh is scheduled only when the
        // outermost one ends.
        if (!getOpenHelper().getWritableDatabase().inTransaction()) {
            val tracker = invalidationTracker
            // Schedules a single refresh of the tracked tables
            if (tracker.pendingRefresh.compareAndSet(false, true)) {
                tracker.database.internalQueryExecutor.execute(tracker.refreshRunnable)
            }
        }
    }

    fun isOpen(): Boolean {
        val db = database
        // Returns false before database is assigned and after the underlying connection closes.
        return db != null && db.delegate.isOpen
    }

    fun query(query: SupportSqlQuery, signal: CancellationSignal?): Cursor {
        assertNotMainThread()
        if (!getOpenHelper().getWritableDatabase().inTransaction() && suspendingTransactionId.get() != null) {
            throw IllegalStateException("Cannot access database on a different coroutine context inherited from a suspending transaction.")
        }
        val cursor: Cursor
        // With a signal the query goes through rawQueryWithFactory so cancelling the signal can
        // abort it. The args stay empty and the factory receives the query.
        if (signal != null) {
            val db = getOpenHelper().getWritableDatabase()
            val sql = query.getSql()
            val args = SupportSqliteDatabase.emptyArgs
            val factory = QueryCursorFactory(0, query)
            val sqliteDatabase = db.delegate
            cursor = sqliteDatabase.rawQueryWithFactory(factory, sql, args, null, signal)
        } else {
            cursor = getOpenHelper().getWritableDatabase().query(query)
        }
        return cursor
    }

    companion object {
        @Volatile
        @JvmField
        var instance: AppDatabase? = null

        @JvmField
        val provider = DatabaseProvider(25)

        // Walks the chain of delegating helpers until one of the requested type is found
        @JvmStatic
        fun unwrapOpenHelper(type: Class<*>, openHelper: SupportOpenHelper?): Any? {
            if (type.isInstance(openHelper)) {
                return openHelper
            }
            return if (openHelper is OpenHelperDelegate) unwrapOpenHelper(type, openHelper.getDelegate()) else null
        }
    }
}
