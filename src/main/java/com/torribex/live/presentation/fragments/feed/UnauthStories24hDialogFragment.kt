package com.torribex.live.presentation.fragments.feed

import androidx.lifecycle.lifecycleScope
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.fragments.base.SimpleBottomDialogFragment
import feedui.Navigation
import feedui.UnauthComplaintDialog
import feedui.UnauthShareDialog
import storyview.StoryMediaFactory
import unauth.UnauthStoryMediaFactory
import util.DeviceUtils

class UnauthStories24hDialogFragment : Hilt_UnauthStories24hDialogFragment() {

    /**
     * Built lazily and passed as a lambda, so it is created only when the media factory first asks
     * for it.
     */
    private val intentFactory by lazy { StoryIntentUnauthFactoryImpl(requireContext(), null) }

    /**
     * A single unauthenticated media factory replaces the parent's two.
     */
    override fun createMediaFactories(): Array<StoryMediaFactory> {
        val lowEndDevice = DeviceUtils.isLowEndDevice(l0() as GeneralActivity)
        return arrayOf(
            UnauthStoryMediaFactory({ requireContext() }, { lifecycleScope },
                cacheDataSourceFactory, playbackSettings(),
                { intentFactory }, lowEndDevice)
        )
    }

    /**
     * Only back, share and complaint navigation are handled. The rest, including AddPlace and
     * StoryDeleted, do nothing.
     */
    override fun onNavigation(navigation: Navigation) {
        when (navigation) {
            is Navigation.Back -> D0()
            is Navigation.OpenShare -> SimpleBottomDialogFragment.show(this, UnauthShareDialog(navigation.id))
            is Navigation.OpenComplaints -> SimpleBottomDialogFragment.show(this,
                UnauthComplaintDialog(navigation.id, navigation.isPost))
            else -> {}
        }
    }
}
