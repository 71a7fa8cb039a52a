/*
 * On each progress report, seeks back to the view model's start position once progress reaches the
 * end position, and always forwards the percentage to the trimmer.
 */
package app.flips

import androidx.media3.exoplayer.ExoPlayer
import app.comments.actions.FeedCallbackBase
import app.ui.binding.FragmentCreateFlipsBinding
import com.torribex.live.presentation.fragments.flips.creation.CreateFlipsFragment

internal class PlaybackProgressCollector(private val fragment1: CreateFlipsFragment, private val player: ExoPlayer) {
    fun onProgress(percentage: Int) {
        // Reaching the end exactly counts, so 100 against an end of 100 loops.
        if(percentage.toLong() >= fragment1.viewModel.endPosition.value) {
            (player as FeedCallbackBase).seekTo(5, fragment1.viewModel.startPosition.value)
            fragment1.updatePlayPause(true)
        }
        (fragment1.binding as FragmentCreateFlipsBinding).trimmer.setPlaybackProgress(percentage)
    }

}
