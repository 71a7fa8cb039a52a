/*
 * Declares the database's DAO accessors and a shared singleton slot. Room supplies the abstract
 * getters' implementations. The alias methods only delegate, so each alias returns whatever its
 * matching getter returns. The companion holds the shared instance and a plain object to lock on.
 */
package com.torribex.live.data.database

import androidx.room.RoomDatabase
import app.data.dao.SearchCacheDao
import app.data.dao.DialogPager
import app.data.dao.FlipRemoteKeyDao
import app.data.dao.FlipsDao
import app.data.dao.RecommendationsFlipsKeysDao
import app.data.dao.DialogsDao
import app.data.dao.MessagesDao
import app.data.dao.MultiRoleHolder
import app.data.dao.PostDao
import app.data.dao.PostDao2
import app.data.dao.RecommendationsListDao
import app.data.dao.HomeFeedKeysDao
import app.data.dao.RemoteKeysWriter
import app.data.dao.FavoritePostKeysDao
import app.data.dao.RoleDispatcher
import app.data.dao.FavoritePostsDao
import app.data.dao.StateHolder
import app.data.dao.StoriesDao
import direct.messages.RecommendationDao
import messages.SettingsDao

/**
 * The app's Room database: 29 tables (see AppDatabase_Impl) and one DAO getter per DAO class.
 * Transactions, queries, the open helper and the invalidation tracker are RoomDatabase's.
 */
abstract class AppDatabase : RoomDatabase() {
    /**
     * Getter names do not match their return types (historyDao returns MessagesDao, accountDao
     * returns MultiRoleHolder), so callers should choose by return type.
     */
    abstract fun historyDao(): MessagesDao
    abstract fun accountDao(): MultiRoleHolder
    abstract fun flipsDao(): FlipsDao
    abstract fun userDao(): RoleDispatcher
    abstract fun favoriteDao(): RemoteKeysWriter
    abstract fun notificationDao(): StoriesDao
    abstract fun subscriptionDao(): PostDao
    abstract fun messageDao(): StateHolder
    abstract fun pendingDao(): PostDao2
    abstract fun draftDao(): FlipRemoteKeyDao
    abstract fun chatDao(): HomeFeedKeysDao
    abstract fun feedDao(): FavoritePostsDao
    abstract fun cacheDao(): DialogsDao
    abstract fun productDao(): FavoritePostKeysDao
    abstract fun tagDao(): RecommendationsFlipsKeysDao
    abstract fun tagCacheDao(): DialogPager
    abstract fun searchCacheDao(): SearchCacheDao
    abstract fun profileDao(): RecommendationsListDao
    abstract fun followDao(): RecommendationDao
    abstract fun settingsDao(): SettingsDao

    // Names under which the code also asks for some of the DAOs above.
    fun downloadDao(): FlipsDao = flipsDao()
    fun storyDao(): StoriesDao = notificationDao()
    fun getRecommendationsFlipsRemoteKeysDao(): RecommendationsFlipsKeysDao = tagDao()
    fun recommendationsDao(): RecommendationsListDao = profileDao()
    fun homeFeedDao(): HomeFeedKeysDao = chatDao()
    fun forYouFeedDao(): RemoteKeysWriter = favoriteDao()
    /**
     * userPostsKeysDao returns PostDao2 through pendingDao, not PostDao.
     */
    fun userPostsKeysDao(): PostDao2 = pendingDao()
    fun postsDao(): PostDao = subscriptionDao()
    /**
     * postsDao, postDao, userPostsDao and publicationDao all delegate to subscriptionDao, so they
     * return the same PostDao it does.
     */
    fun postDao(): PostDao = subscriptionDao()
    fun userPostsDao(): PostDao = subscriptionDao()
    fun publicationDao(): PostDao = subscriptionDao()
    fun eventsDao(): DialogPager = tagCacheDao()
    fun favoritePostsDao(): FavoritePostsDao = feedDao()
    fun dialogDao(): DialogsDao = cacheDao()

    companion object {
        // @Volatile makes a value written to instance visible to every thread as soon as it is
        // written. It starts as null.
        @Volatile
        @JvmField
        var instance: AppDatabase? = null

        // A single shared Any, usable as a synchronized monitor around work on instance.
        @JvmField
        val lock = Any()
    }
}
