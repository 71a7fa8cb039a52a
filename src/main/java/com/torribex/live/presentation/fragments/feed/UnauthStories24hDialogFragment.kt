package com.torribex.live.presentation.fragments.feed

import android.app.AlertDialog
import app.feed.stories.DismissNavigation
import app.feed.stories.UnauthStories24hRouter
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.fragments.unathorized.AlertUnauthorizedDialog
import app.feed.stories.FeedAction as Navigation
import ui.adapters.AdapterDelegate as StoryMediaFactory
import app.stories3.StoryDelegate as UnauthStoryMediaFactory
import app.concurrency.ViewUtils as DeviceUtils

class UnauthStories24hDialogFragment : Hilt_UnauthStories24hDialogFragment() {

    /** The sign-in prompt, built once, for the page's actions that need a session. */
    private val alertDialog: AlertDialog by lazy { AlertUnauthorizedDialog.create(requireActivity() as GeneralActivity) }

    /**
     * A single unauthenticated media factory replaces the parent's: the story page on the guest's
     * callbacks.
     */
    override fun createMediaFactories(): Array<StoryMediaFactory> {
        val lowEndDevice = DeviceUtils.isTallScreen(requireActivity() as GeneralActivity)
        val router = UnauthStories24hRouter(this) { alertDialog.show() }
        return arrayOf(
            UnauthStoryMediaFactory(router, router,
                cacheDataSourceFactory, eventsHandler, lowEndDevice)
        )
    }

    /**
     * Only back is handled here; the share screen and the reports ask to sign in from the page.
     */
    override fun onNavigation(navigation: Navigation) {
        when (navigation) {
            is DismissNavigation -> dismiss()
            else -> {}
        }
    }
}
