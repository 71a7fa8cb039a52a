package com.torribex.live.data.database

import androidx.room.RoomDatabase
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
import direct.messages.MessageStore
import direct.messages.RecommendationDao
import messages.SettingsDao

/**
 * The app's Room database: 29 tables (see AppDatabase_Impl) and one DAO getter per DAO class.
 * Transactions, queries, the open helper and the invalidation tracker are RoomDatabase's.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun historyDao(): MessageDaoImpl
    abstract fun accountDao(): MultiRoleHolder
    abstract fun flipsDao(): FlipsDao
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

    // Names under which the code also asks for some of the DAOs above.
    fun downloadDao(): FlipsDao = flipsDao()
    fun storyDao(): StoryDaoImpl = notificationDao()
    fun recommendationsDao(): MessageStore = profileDao()
    fun homeFeedDao(): PostFeedRepository = chatDao()
    fun forYouFeedDao(): RemoteKeysWriter = favoriteDao()
    fun userPostsKeysDao(): PostDao2 = pendingDao()
    fun postsDao(): PostDao = subscriptionDao()
    fun postDao(): PostDao = subscriptionDao()
    fun userPostsDao(): PostDao = subscriptionDao()
    fun publicationDao(): PostDao = subscriptionDao()
    fun eventsDao(): DialogPager = tagCacheDao()
    fun favoritePostsDao(): SessionRepository = feedDao()
    fun dialogDao(): MediaSampleSource = cacheDao()

    companion object {
        @Volatile
        @JvmField
        var instance: AppDatabase? = null

        @JvmField
        val lock = Any()
    }
}
