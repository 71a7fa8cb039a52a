package com.torribex.live.app

import android.content.Context
import android.support.v4.media.session.g_2
import com.bumptech.glide.e_2
import app.dispatch.BitTrackingWrapper

class LimitCacheSizeGlideModule : g_2() {
    override fun d(context: Context, builder: e_2) {
        // 200L * 1024 * 1024 = 209,715,200 bytes.
        builder.i = BitTrackingWrapper(200L * 1024 * 1024, context)
    }
}
