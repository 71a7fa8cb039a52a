/*
 * Shows the picked video in an ExoPlayer over a range seek bar, lets the user play, pause and
 * scrub it, and forwards Back and Next taps to CreateFlipsViewModel. The player is built in
 * onViewCreated and released in onDestroyView. A 10 ms polling flow tied to the view lifecycle
 * copies the player position into the view model's playbackPosition, which next() later reads as
 * the segment start. Navigation returns through eventFlow into onNavigation. onPause records
 * whether playback was running so that onResume can restart it.
 */
package com.torribex.live.presentation.fragments.flips.creation

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.datasource.cache.CacheDataSource
import com.torribex.live.presentation.activities.GeneralActivity
import app.general.ui.ProgressListener
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentCreateFlipsBinding
import app.common.binding.hide
import app.common.binding.setOnClickAction
import app.common.binding.setVisible
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.common.ext.prepareMedia
import observers.observe
import app.flips.FlipsDestination
import app.flips.FlipsDone
import app.flips.ToFlipsPreviewArgs
import app.flips.VideoSegment

@AndroidEntryPoint
class CreateFlipsFragment :
    Hilt_CreateFlipsFragment<CreateFlipsViewModel, FragmentCreateFlipsBinding>(
    ) {

    /**
     * Written in onPause and read in onResume, so playback restarts only if it was running when
     * the screen paused; it starts false, so the first onResume does not start playback.
     */
    private var wasPlaying = false

    @Inject
    lateinit var cacheDataSourceFactory: CacheDataSource.Factory

    override val viewModel: CreateFlipsViewModel by viewModels()

    /**
     * Built in onViewCreated, when a context is available; released in
     * onDestroyView.
     */
    private lateinit var player: ExoPlayer

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observe(viewLifecycleOwner, viewModel.eventFlow, ::onNavigation)

        (requireActivity() as GeneralActivity).setFullscreenBars()

        player = ExoPlayer.Builder(requireContext()).build()
        player.apply {
            // The media comes from the view model's path, read through the injected cache data
            // source factory, and is set before prepare() is called.
            prepareMedia(viewModel.videoPath, cacheDataSourceFactory, 0L)
            prepare()
        }

        // Polls the player position every 10 ms while the view is alive
        val interval = 10.toDuration(DurationUnit.MILLISECONDS)
        // The loop has no exit of its own and stops only when the view lifecycle scope is
        // cancelled; flowOn(Dispatchers.Main) keeps each player read on the main thread the player
        // was built on, as ExoPlayer requires.
        flow {
            while (true) {
                emit(player.currentPosition)
                delay(interval)
            }
        }
            .flowOn(Dispatchers.Main)
            .filter { position -> position >= 0 }
            .onEach { viewModel.playbackPosition.value = player.currentPosition }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding!!.apply {
            videoView.player = player
            // Tapping toggles playback: while playing, isPlaying is true, so updatePlayPause
            // pauses and shows the icon; while paused, it plays and hides the icon.
            videoView.setOnClickListener { updatePlayPause(player.isPlaying) }

            btnBack.setOnClickAction { viewModel.back() }

            btnNext.setOnClickAction { viewModel.next() }

            val maxUri = Uri.parse(viewModel.videoPath)
            val maxRetriever = MediaMetadataRetriever()
            maxRetriever.setDataSource(viewModel.videoProvider.context, maxUri)
            val maxText = maxRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // The duration is in milliseconds, or -1 when the metadata key is missing.
            val max = if (maxText != null) maxText.toLong() else -1L
            maxRetriever.release()
            videoSeekBar.maxProgress = max.toInt()
            // The two handles must stay at least a fifth of the video apart: for 15000 ms,
            // maxProgress is 15000 and minDifference is 3000.
            videoSeekBar.minDifference = videoSeekBar.maxProgress / 5

            val durationUri = Uri.parse(viewModel.videoPath)
            val durationRetriever = MediaMetadataRetriever()
            durationRetriever.setDataSource(viewModel.videoProvider.context, durationUri)
            val durationText =
                durationRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            val duration = if (durationText != null) durationText.toLong() else -1L
            durationRetriever.release()
            // The frames are loaded for the duration read a second time from the same path.
            videoSeekBar.loadFrames(
                duration,
                viewModel.videoPath
            )
            // Moving the bar seeks the player to the progress value in milliseconds;
            // onEnabledChanged(true) pauses and false plays, through updatePlayPause.
            videoSeekBar.setOnRangeSeekBarListener(object : ProgressListener {
                override fun onProgress(progress: Int) {
                    player.seekTo(progress.toLong())
                }

                override fun onEnabledChanged(enable: Boolean) {
                    updatePlayPause(enable)
                }
            })
        }
    }

    /**
     * Where the view model sends the screen: back closes it, and a segment of the video opens the
     * publish preview with the segment's range (the merged CallbackDispatcher's kind 10).
     */
    private fun onNavigation(destination: FlipsDestination) {
        if (destination is FlipsDone) {
            navigateUp()
        } else if (destination is VideoSegment) {
            navigateTo(ToFlipsPreviewArgs(destination.startMs, destination.endMs, destination.video))
        }
    }

    /**
     * True pauses and shows the play icon, and false plays and hides it; callers pass
     * player.isPlaying or the seek bar's enabled flag.
     */
    fun updatePlayPause(enable: Boolean) {
        if (enable) {
            player.pause()
            binding!!.ivPlayPause.setVisible()
        } else {
            player.play()
            binding!!.ivPlayPause.hide()
        }
    }

    override fun onResume() {
        super.onResume()

        if (wasPlaying) {
            player.play()
        }
    }

    override fun onPause() {
        super.onPause()

        // Read before pausing, since pause would turn isPlaying false.
        wasPlaying = player.isPlaying
        if (wasPlaying) {
            player.pause()
        }
    }

    override fun onDestroyView() {
        // Released before super.onDestroyView; the next onViewCreated rebuilds the lateinit
        // player, and the status bar colour changed by setFullscreenBars is then restored.
        player.release()

        (requireActivity() as GeneralActivity).updateStatusBarColor()

        super.onDestroyView()
    }
}
