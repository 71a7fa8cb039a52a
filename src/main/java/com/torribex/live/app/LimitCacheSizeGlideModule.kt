/*
 * Glide module that replaces the default disk cache with one in the app's internal cache
 * directory, capped in size.
 */
package com.torribex.live.app

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.module.AppGlideModule

class LimitCacheSizeGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 200L * 1024 * 1024 is 209,715,200 bytes (200 MiB). Glide evicts older entries once the
        // cache would grow past this.
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, 200L * 1024 * 1024))
    }
}
