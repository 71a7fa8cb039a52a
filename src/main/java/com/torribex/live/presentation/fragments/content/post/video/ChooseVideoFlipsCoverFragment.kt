/*
 * Closes the chooser on Done and sends a selected frame's path to the flips-cover resize screen.
 */
package com.torribex.live.presentation.fragments.content.post.video

import app.covernavigation.ChooseVideoCoverNavigation
import app.covernavigation.ChooseVideoCoverDone
import app.covernavigation.ChooseVideoCoverSelected
import app.postvideo.FlipsCoverResult
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChooseVideoFlipsCoverFragment : Hilt_ChooseVideoFlipsCoverFragment() {

    override fun onNavigation(navigation: ChooseVideoCoverNavigation) {
        // The when is a statement with no else branch, so any other navigation subtype does
        // nothing.
        when (navigation) {
            is ChooseVideoCoverDone -> popBack()
            is ChooseVideoCoverSelected -> this.navigateTo(
                FlipsCoverResult(
                    navigation.path
                )
            )
        }
    }

}
