/*
 * Previews the recorded or trimmed video in a looping ExoPlayer before upload, with back, cover
 * and next buttons forwarded to the view model. The view model's fileToPlay supplies the URI to
 * play. Its navigation events are turned into back, cover-screen or upload navigation here. A
 * cover chosen on the cover screen arrives as a fragment result and is stored in the view model,
 * so next() sends it on. Playback pauses in onPause and when the recorder becomes the current back
 * stack entry. It resumes in onResume only if it was playing, or if the cover screen is the
 * current destination.
 */
package com.torribex.live.presentation.fragments.flips.preview

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.fragment.findNavController
import com.torribex.live.R
import app.common.binding.setOnClickAction
import dagger.hilt.android.AndroidEntryPoint
import com.torribex.live.databinding.FragmentFlipsPublishPreviewBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import observers.observe

@AndroidEntryPoint
class FlipsPublishPreviewFragment :
    Hilt_FlipsPublishPreviewFragment<
        // VM
        FlipsPublishPreviewViewModel,
        // VB
        FragmentFlipsPublishPreviewBinding>() {

    private val previewViewModel by viewModels<FlipsPublishPreviewViewModel>()

    /**
     * One player for the fragment's lifetime, built on first use. It is stopped in onDismiss.
     */
    private val player by lazy { ExoPlayer.Builder(requireContext()).build() }

    override val viewModel: FlipsPublishPreviewViewModel get() = previewViewModel

    /**
     * Set in onPause to whether the player was playing at that moment, and read in onResume.
     */
    private var resumePlayback = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Слушатель результата выбора обложки
        setFragmentResultListener(
            "ChooseVideoCoverFragment"
        ) { _, bundle -> bundle.getString("cover")?.let { viewModel.videoCover.value = Uri.parse(it) } }
    }

    override fun onPause() {
        super.onPause()

        // Playback pauses whenever the fragment pauses.
        resumePlayback = player.isPlaying
        player.pause()
    }

    override fun onResume() {
        super.onResume()
        // Plays when the cover screen is the current destination, or when playback was running at
        // the last pause. For example, if the player was playing when paused, resumePlayback is
        // true and playback continues.
        val isChoverCover = findNavController().currentDestination?.id == R.id.chooseVideoFlipsCoverFragment
        if (isChoverCover || resumePlayback) {
            player.play()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(viewLifecycleOwner, viewModel.navigation, ::onNavigation)

        // fileToPlay emits only once the path and both trim bounds are set, so the player is
        // prepared only for a complete argument set.
        observe(viewLifecycleOwner, viewModel.fileToPlay) { setupPlayer(it) }

        setupUi()
    }

    private fun setupUi() = with(binding!!) {
        backBtn.setOnClickAction(viewModel::back)
        coverBtn.setOnClickAction(viewModel::toChooseCover)
        nextBtn.setOnClickAction(viewModel::next)

        // Для выключения плеера при попадании на родительские backstack
        val backStackFlow = findNavController().currentBackStackEntryFlow
        backStackFlow.onEach {
            val destinationId = it.destination.id
            // Paused when the recorder becomes the current back stack entry. Collection runs in
            // the view lifecycle scope, so it lasts until the view is destroyed.
            val isParentConent = destinationId == R.id.videoRecorderFragment
            if (isParentConent) {
                player.pause()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun onNavigation(event: FlipsPublishPreviewViewModel.Navigation) {
        when (event) {
            is FlipsPublishPreviewViewModel.Navigation.Back -> findNavController().popBackStack()
            is FlipsPublishPreviewViewModel.Navigation.ToChooseCover ->
                findNavController().navigate(
                    FlipsPublishPreviewFragmentDirections.actionPublishingPreviewFragmentToChooseVideoCoverFragment(
                        binding!!.playerView.player?.currentPosition ?: 0L,
                        event.video,
                    )
                )
            is FlipsPublishPreviewViewModel.Navigation.Next ->
                findNavController().navigate(
                    FlipsPublishPreviewFragmentDirections.actionPublishingPreviewFragmentToFlipUploadFragment(
                        event.video.toString(),
                        event.videoCover?.path?.let { if (it == "null") "" else it },
                        event.startMs,
                        event.endMs,
                    )
                )
        }
    }

    /**
     * A timeout of 0 keeps the controller from hiding itself, and REPEAT_MODE_ONE loops the single
     * item. prepare() loads the media, but the only play() call is in onResume.
     */
    private fun setupPlayer(path: Uri) {
        with(binding) {
            playerView.player = player
            playerView.controllerShowTimeoutMs = 0

            player.repeatMode = Player.REPEAT_MODE_ONE
            player.setMediaItem(
                MediaItem.Builder().setUri(path).build()
            )
            player.prepare()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        player.stop()
    }
}
