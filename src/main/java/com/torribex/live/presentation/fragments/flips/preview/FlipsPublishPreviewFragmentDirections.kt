package com.torribex.live.presentation.fragments.flips.preview

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.torribex.live.R

/**
 * Where the flips publish preview goes: the cover chooser (the playback position and the video) and
 * the flips description (the video, its cover and the trim range the preview was opened with).
 * Each direction names its destination, which the navigation graph holds.
 */
object FlipsPublishPreviewFragmentDirections {

    fun actionPublishingPreviewFragmentToChooseVideoCoverFragment(position: Long, video: Uri?): NavDirections =
        Direction(R.id.chooseVideoFlipsCoverFragment, bundleOf("position" to position, "video" to video?.toString()))

    fun actionPublishingPreviewFragmentToFlipUploadFragment(video: String, cover: String?, startMs: Long, endMs: Long): NavDirections =
        Direction(
            R.id.flipsDescriptionFragment,
            bundleOf("video" to video, "cover" to cover, "startMs" to startMs, "endMs" to endMs),
        )

    private data class Direction(override val actionId: Int, override val arguments: android.os.Bundle) : NavDirections
}
