/*
 * Starts preview playback by building a clip from the triple, passing its Long values before its
 * String, then preparing, playing and attaching the player.
 */
package app.flips3

import app.concurrency.CommentBindHelper
import com.torribex.live.databinding.FragmentFlipsPublishPreviewBinding
import com.torribex.live.presentation.fragments.flips.preview.FlipsPublishPreviewFragment

fun FlipsPublishPreviewFragment.setupPlayer(data: Triple<String, Long, Long>) {
    // Throws if the fragment's view binding is already cleared.
    val binding = _binding!! as FragmentFlipsPublishPreviewBinding
    val player = player
    val mediaItem = CommentBindHelper.createClip(data.second, data.third, data.first)
    player.setMediaItem(mediaItem)
    player.prepare()
    player.play()
    binding.playerView.player = player
}
