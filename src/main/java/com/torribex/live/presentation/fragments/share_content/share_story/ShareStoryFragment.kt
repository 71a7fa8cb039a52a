/*
 * Story-sharing screen whose success handling only logs a screen-tracking event and gives no
 * on-screen feedback.
 */
package com.torribex.live.presentation.fragments.share_content.share_story

import androidx.core.os.bundleOf

import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import tracking.trackScreen

@AndroidEntryPoint
class ShareStoryFragment : Hilt_ShareStoryFragment<ShareStoryViewModel>() {

    override val viewModel: ShareStoryViewModel by viewModels()

    override fun showShareResult() {
        // The tracking event carries this class's name and an empty bundle.
        trackScreen("ShareStoryFragment", bundleOf())
    }

}
