package com.torribex.live.presentation.fragments.flips.picker

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.torribex.live.R
import com.torribex.live.domain.models.FunctionalityType

/**
 * Where the flips video picker goes: the video recorder (what the recording is for) and the flips
 * creation screen that trims the picked video (toCreateFlips, with the video and its duration).
 */
object ChooseFlipsContentFragmentDirections {

    fun actionChooseFlipsContentFragmentToFlipsVideoRecorderFragment2(functionalityType: FunctionalityType): NavDirections =
        Direction(R.id.videoRecorderFragment, bundleOf("functionalityType" to functionalityType))

    fun actionChooseFlipsContentFragmentToVideoTrimFragment(video: String, duration: Long): NavDirections =
        Direction(R.id.toCreateFlips, bundleOf("video" to video, "duration" to duration))

    private data class Direction(override val actionId: Int, override val arguments: android.os.Bundle) : NavDirections
}
