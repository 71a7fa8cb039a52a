/*
 * Sets up analytics, the emoji caches and the emoji manager when the application starts, then
 * applies the stored theme. onCreate fills EmojiCache's per-category bitmap slots and name index
 * from IconTable. It builds the shared EmojiProvider categories once and queues preloads for
 * listed emoji on the cache loader's handler. It then clears any earlier EmojiManager under the
 * class lock, configures a new one and posts it to the same handler. Each post first waits on
 * loader.ready, so onCreate blocks until that loader is ready.
 */
package com.torribex.live.app

import android.graphics.Bitmap
import cache.EmojiCache
import cache.EmojiInfo
import com.torribex.live.R
import dagger.hilt.android.HiltAndroidApp
import emoji.EmojiCategory
import emoji.EmojiEntry
import emoji.EmojiProvider
import emoji.IconTable
import factory.TaskFactory
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import javax.inject.Inject
import manager.EmojiManager
import model.EmojiArray
import preferences.AppInitializer
import preload.EmojiPreloadTask
import privacy.PrivacyPolicyEventMapping
import resources.ResourceIds
import theme.NightModeHolder
import util.DensityUtils
import work.WorkQueue

@HiltAndroidApp
class App : Hilt_App() {
    @Inject
    lateinit var commonPreferencesProvider: AppInitializer

    override fun onCreate() {
        super.onCreate()
        // The privacy event mapping is initialised before AppMetrica is activated, so it is in
        // place before activation and activity tracking start.
        PrivacyPolicyEventMapping.initialize(this)
        val config = AppMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build()
        AppMetrica.activate(this, config)
        AppMetrica.enableActivityAutoTracking(this)

        val context = applicationContext
        val emojiContext = applicationContext
        // Drawable resource ids, one per emoji category
        val categoryIcons = intArrayOf(
            R.drawable.ic_emoji_smileys, R.drawable.ic_emoji_food, R.drawable.ic_emoji_flags, R.drawable.ic_emoji_activity,
            R.drawable.ic_emoji_travel, R.drawable.ic_emoji_objects, R.drawable.ic_emoji_symbols, R.drawable.ic_emoji_animals
        )
        val emojiProvider = EmojiProvider()
        val emojiTable = IconTable.categories
        EmojiCache.context = emojiContext
        // Both sizes are converted from dp to pixels for the device's screen density, so their
        // values differ between devices.
        EmojiCache.smallSize = DensityUtils.dpToPx(emojiContext, 20.0f)
        EmojiCache.largeSize = DensityUtils.dpToPx(emojiContext, 34.0f)
        val emojiIndex = EmojiCache.emojiIndex
        // The index is cleared before it is refilled, so entries from an earlier run of this code
        // do not remain.
        emojiIndex.clear()
        // There are eight slots, one per category. Each category gets a bitmap array and a
        // parallel loaded-flag array, both as long as its name list in IconTable.cacheCategories.
        EmojiCache.bitmaps = arrayOfNulls<Array<Bitmap?>>(8)
        EmojiCache.loaded = arrayOfNulls<BooleanArray>(8)
        for (i in EmojiCache.bitmaps.indices) {
            val length = IconTable.cacheCategories[i].size
            EmojiCache.bitmaps[i] = arrayOfNulls<Bitmap>(length)
            EmojiCache.loaded[i] = BooleanArray(length)
        }
        val cacheCategories = IconTable.cacheCategories
        // Maps each emoji name to its category and position. For example, the fourth name of
        // category 2 becomes category 2, index 3. If a name appears twice, the later entry
        // replaces the earlier one.
        for (category in 0 until 8) {
            val names = cacheCategories[category]
            for (position in names.indices) {
                val info = EmojiInfo()
                info.category = category.toByte()
                // The position is narrowed to Short, so a position above 32767 would wrap to a
                // negative value.
                info.index = position.toShort()
                emojiIndex[names[position]] = info
            }
        }

        // Categories are built only when absent. If they are already set, the existing ones are
        // kept and no preloads are queued.
        if (EmojiProvider.categories == null) {
            EmojiProvider.categories = arrayOfNulls<EmojiCategory>(8)
            for (i8 in 0 until 8) {
                val emojiProviderArr = EmojiProvider.categories
                val icon = categoryIcons[i8]
                val representer = EmojiCategory()
                val strArr = IconTable.categories
                representer.items = arrayOfNulls<EmojiArray>(strArr[i8].size)
                val strArr2 = strArr[i8]
                for (i9 in strArr2.indices) {
                    val emojiEntryArr = representer.items as Array<EmojiArray?>
                    val name = strArr2[i9]
                    val entry = EmojiEntry(name)
                    // Skin tone modifiers are stripped before the lookup
                    if (IconTable.preloadSet.contains(
                            name.replace("\ud83c\udffb", "").replace("\ud83c\udffc", "")
                                .replace("\ud83c\udffd", "").replace("\ud83c\udffe", "").replace("\ud83c\udfff", "")
                        )
                    ) {
                        val loader = EmojiCache.loader
                        val preloadTask = EmojiPreloadTask(entry, name)
                        try {
                            // Blocks the main thread until the loader is ready.
                            loader.ready.await()
                        } catch (e: Exception) {
                            // the task is posted even if waiting failed
                        }
                        loader.handler.post(preloadTask)
                    }
                    // The entry is stored whether or not a preload was queued for it.
                    emojiEntryArr[i9] = entry
                }
                emojiProviderArr[i8] = representer
            }
        }

        context.applicationContext
        // The previous manager's cache and its categories, callback and provider references are
        // cleared under the EmojiManager class lock before it is replaced.
        if (EmojiManager.instance != null) {
            synchronized(EmojiManager::class.java) {
                EmojiManager.instance.cache.clear()
                val previous = EmojiManager.instance
                previous.categories = null
                previous.callback = null
                previous.provider = null
            }
        }
        EmojiManager.instance = null
        val manager = EmojiManager()
        // The work queues are created only if missing, so an existing pair is kept for the new
        // manager.
        if (EmojiManager.primaryQueue == null) {
            EmojiManager.primaryQueue = WorkQueue(1, false)
        }
        if (EmojiManager.secondaryQueue == null) {
            EmojiManager.secondaryQueue = WorkQueue(1, false)
        }
        manager.source = emojiProvider
        val defaultId = ResourceIds.defaultId
        val columns = context.resources.displayMetrics.widthPixels /
            context.resources.getDimension(R.dimen.emoji_size).toInt()
        manager.categories = EmojiProvider.categories
        manager.cache.clear()
        manager.provider = emojiProvider
        // The image loader, renderer and executor fall back to their defaults only when nothing
        // has been set yet.
        if (EmojiManager.imageLoader == null) {
            EmojiManager.imageLoader = EmojiManager.defaultImageLoader
        }
        if (EmojiManager.renderer == null) {
            EmojiManager.renderer = EmojiManager.defaultRenderer
        }
        if (EmojiManager.executor == null) {
            EmojiManager.executor = TaskFactory(14)
        }
        val emojiLoader = EmojiCache.loader
        // The manager itself is the Runnable posted to the loader's handler. instance is assigned
        // only after posting, so it stays null from the teardown above until then.
        val managerTask: Runnable = manager
        try {
            emojiLoader.ready.await()
        } catch (e: Exception) {
            // the task is posted even if waiting failed
        }
        emojiLoader.handler.post(managerTask)
        EmojiManager.instance = manager

        // Maps the stored theme mode by enum ordinal: 0 to -1, 1 to 1 and 2 to 2. Any further
        // ordinal throws here.
        val i = commonPreferencesProvider.getThemeMode().ordinal
        NightModeHolder.setNightMode(when (i) {
            0 -> -1
            1 -> 1
            2 -> 2
            else -> throw NoWhenBranchMatchedException()
        })

    }
}
