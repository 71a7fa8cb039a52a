package com.torribex.live.presentation.fragments.feed

import android.util.Log

/** The story screens' debug log. */
object XLogger {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }
}
