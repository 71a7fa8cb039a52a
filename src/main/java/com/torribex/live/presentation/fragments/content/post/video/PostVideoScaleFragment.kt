/*
 * Shows the picked video as a looping preview that fills the view's width, and lets the user open
 * a cover picker or move on to the description step. The view model drives the screen through two
 * streams: content URIs load and start the player, and navigation events become nav-controller
 * calls. A chosen cover comes back either as a fragment result under a fixed key or as the
 * arguments of a destination change, and both paths go to viewModel.onCoverChosen. The player
 * outlives the view and follows the fragment's pause and resume.
 */
package com.torribex.live.presentation.fragments.content.post.video

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torribex.live.R
import app.flips3.ToVideoDescriptionArgs
import com.torribex.live.presentation.viewmodels.content.post.video.PostVideoScaleViewModel
import app.common.binding.setOnClickAction
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.PostVideoScaleBinding

@AndroidEntryPoint
class PostVideoScaleFragment :
        Hilt_PostVideoScaleFragment<PostVideoScaleViewModel, PostVideoScaleBinding>() {

    private val args: PostVideoScaleFragmentArgs by navArgs()

    override val viewModel: PostVideoScaleViewModel by viewModels()

    /**
     * Built on first access, which needs an attached context, so it cannot be created at
     * construction time. Released in onDestroy, so a view rebuilt after the cover screen plays it too.
     */
    private val player: ExoPlayer by lazy {
        ExoPlayer.Builder(requireContext()).build()
    }

    /**
     * Runs on every destination change while the view exists. It hands any non-null arguments
     * bundle to the view model, not only the bundle from the cover screen.
     */
    private val chooseCoverListener =
            NavController.OnDestinationChangedListener { _, _, arguments ->
                arguments?.let { viewModel.onCoverChosen(it) }
            }

    override fun isFullScreen(): Boolean = true
    override fun hidesBottomBar(): Boolean = false

    /**
     * Each new URI replaces the current media and starts at viewModel.coverMs, so the preview
     * opens on the current cover frame. REPEAT_MODE_ALL makes the clip loop.
     */
    private fun onContent(content: String) {
        with(player) {
            repeatMode = Player.REPEAT_MODE_ALL
            setMediaItem(MediaItem.fromUri(content))
            seekTo(viewModel.coverMs)
            prepare()
            play()
        }
    }

    private fun onNavigation(navigation: PostVideoScaleViewModel.Navigation) {
        when (navigation) {
            PostVideoScaleViewModel.Navigation.Back -> findNavController().navigateUp()
            PostVideoScaleViewModel.Navigation.ChooseCover ->
                findNavController().navigate(R.id.choose_video_cover_fragment)
            PostVideoScaleViewModel.Navigation.Next -> findNavController().navigate(
                ToVideoDescriptionArgs(viewModel.coverMs, player.duration, viewModel.args.video, viewModel.cover)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, so there is one listener per fragment instance rather than one
        // per view. A result set by the cover screen is delivered once this fragment is started
        // again.
        setFragmentResultListener("ChooseVideoCoverFragment") { _, bundle ->
            viewModel.onCoverChosen(bundle)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the add at the end of onViewCreated, so each view holds exactly one
        // registration.
        findNavController().removeOnDestinationChangedListener(chooseCoverListener)
    }

    override fun onPause() {
        super.onPause()
        player.pause()
    }

    override fun onResume() {
        super.onResume()
        player.play()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            backButton.setOnClickAction(viewModel::back)
            endButton.setOnClickAction(viewModel::selectCover)
            nextButton.setOnClickAction(viewModel::next)

            playerView.player = player
            // FIXED_WIDTH keeps the view's width and sets its height from the video's aspect
            // ratio.
            playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH

            player.addListener(object : Player.Listener {
                // The play icon shows whenever playback stops, whether from a tap or from onPause.
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    playIcon.isVisible = !isPlaying
                }
            })

            // Tapping the video toggles between play and pause.
            playerView.setOnClickListener {
                if (player.isPlaying) player.pause()
                else player.play()
            }

            with(viewModel) {
                collectSuspend(flow = eventChannel, action = ::onNavigation)
                collectSuspend(flow = stateResultChannel, action = ::onContent)
            }
        }
        findNavController().addOnDestinationChangedListener(chooseCoverListener)
    }
}
