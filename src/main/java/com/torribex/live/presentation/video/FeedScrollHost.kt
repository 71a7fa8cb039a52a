package com.torribex.live.presentation.video

import app.navigation3.PostVideoPlayerObserver

/** A screen whose list plays the visible post's video through one tracker (FeedFragment). */
interface FeedScrollHost {
    fun getViewTracker(): PostVideoPlayerObserver
}
