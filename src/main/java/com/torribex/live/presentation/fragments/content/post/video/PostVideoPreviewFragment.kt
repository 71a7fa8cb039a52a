/*
 * Plays a single video full screen in a dialog: the view model's media source loads the URI into a
 * lazily built ExoPlayer, the back button is forwarded to the view model, and navigation values
 * are observed but ignored.
 */
package com.torribex.live.presentation.fragments.content.post.video

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.torribex.live.presentation.viewmodels.content.post.video.PostVideoPreviewViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentVideoViewBinding
import observers.observe

/*
* Screen for previewing video post
* */


@AndroidEntryPoint
class PostVideoPreviewFragment :
    BaseDialogFragment<PostVideoPreviewViewModel, FragmentVideoViewBinding>(FragmentVideoViewBinding::inflate) {

    override val viewModel: PostVideoPreviewViewModel by viewModels()

    override val hidesBottomBar: Boolean = false
    override val isFullScreen: Boolean = true

    /**
     * Built on first access, whether from the media observer or from onPause or onResume, and
     * released only in onDismiss.
     */
    private val player by lazy { ExoPlayer.Builder(requireContext()).build() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener { viewModel.back() }

        val viewModel = viewModel
        observe(viewLifecycleOwner, viewModel.navigationSource, ::onNavigation)
        // Each new value replaces the current item and starts playback after prepare.
        observe(viewLifecycleOwner, viewModel.mediaSource) { media ->
            binding.playerView.player = player
            player.setMediaItem(MediaItem.fromUri(media))
            player.prepare()
            player.play()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        player.release()
    }

    override fun onPause() {
        super.onPause()
        player.pause()
    }

    override fun onResume() {
        super.onResume()
        player.play()
    }

    /**
     * Every navigation value is discarded here.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onNavigation(navigation: PostVideoPreviewViewModel.Navigation) = Unit
}
