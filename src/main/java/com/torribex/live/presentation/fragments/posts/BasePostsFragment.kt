/*
 * Base for post lists that share one lazily built ExoPlayer, wrapped in a PostVideoPlayerObserver
 * that the delegates and scroll listeners use for video. The player, adapter and audio controller
 * live until onDestroy. Each new view first detaches the previous view's listeners, then gets
 * fresh scroll listeners, a visibility tracker, a load-more listener and flow collectors. Playback
 * pauses on pause and stop, and resumes only under a STARTED activity. Subclasses provide the
 * delegates, views, cache factory and event handler.
 */
package com.torribex.live.presentation.fragments.posts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.media3.datasource.cache.CacheDataSource.Factory as MediaCacheFactory
import com.google.android.material.progressindicator.CircularProgressIndicator
import app.paging4.PageResultState as LoadState
import app.paging4.Loading
import com.torribex.live.presentation.fragments.base.BaseFragment
import com.torribex.live.presentation.viewmodels.renravia.LoadAudioRecordViewModel
import app.coroutines.BasePostsViewModel
import app.coroutines.ScreenDirections
import app.audio2.AudioRecordPlayer as PostsController
import app.navigation3.DirectionsProvider
import app.navigation3.PostVideoPlayerObserver
import app.publication2.StoryItemCallback
import app.adapters.DiffItem
import ui.adapters.AdapterDelegate
import paging.LoadMoreScrollListener
import app.data.dao.SessionRepository
import player.SetPlayerAdapter
import app.profile.ProfileSelection
import app.feed.stories.VideoScrollListener
import app.ui.flows.ListVisibilityTracker
import androidx.viewbinding.ViewBinding as ScreenBinding

abstract class BasePostsFragment<VM : BasePostsViewModel, VB : ScreenBinding>(
    inflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseFragment<VM, VB>(inflater), DirectionsProvider
{
    // Both are kept between views so that onViewCreated can detach the previous view's instances.
    private var listVisibilityTracker: ListVisibilityTracker? = null
    private var videoScrollListener: VideoScrollListener? = null

    // When overridden to false, the visibility tracker gets no callback and post views are not
    // sent.
    open val isAutoPlay: Boolean get() = autoPlay

    final override fun getActionDirections(): PostVideoPlayerObserver = playbackObserver

    final override val isBottomBarVisible: Boolean?
        get() = true

    private val autoPlay = true

    // The first read builds the ExoPlayer and calls createDelegates() once, so any subclass fields
    // the delegates need must be set by then.
    val postsAdapter: SetPlayerAdapter by lazy {
        SetPlayerAdapter(player.value, *createDelegates())
    }

    // Registered with the fragment lifecycle in onCreate; it is given the fragment's
    // lifecycleScope, not the view's.
    val postsController: PostsController by lazy { PostsController(audioRecordViewModel, lifecycleScope) }
    private val audioRecordViewModel: LoadAudioRecordViewModel by viewModels()
    // Built on first use and released only in onDestroy, so it spans every view of this fragment.
    private val player = lazy<ExoPlayer> { ExoPlayer.Builder(requireContext()).build() }
    // getActionDirections() always returns this same instance, and onViewCreated adds it as an
    // observer of each new view's lifecycle.
    private val playbackObserver by lazy { PostVideoPlayerObserver(player.value, cacheDataSourceFactory) }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(postsController)
    }

    abstract fun createDelegates(): Array<AdapterDelegate>

    abstract fun getRecyclerView(): RecyclerView

    abstract val cacheDataSourceFactory: MediaCacheFactory

    abstract fun onPostSelected(navAction: ScreenDirections)

    fun openPost(position: Int) {
        getRecyclerView().scrollToPosition(position)
    }

    final override fun onDestroy() {
        super.onDestroy()
        player.value.release()
    }

    final override fun onPause() {
        super.onPause()
        getActionDirections().player.pause()
    }

    override fun onResume() {
        super.onResume()
        // Playback restarts only when the activity's state is exactly STARTED; any other state
        // leaves the player paused.
        if (requireActivity().lifecycle.currentState == Lifecycle.State.STARTED) {
            getActionDirections().ensurePlaying()
        }
    }

    final override fun onStop() {
        super.onStop()
        getActionDirections().player.pause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners from a previous view are detached before new ones are attached
        videoScrollListener?.let {
            getRecyclerView().removeOnScrollListener(it)
        }

        // The old tracker is detached from both the list and the lifecycle. Its pending timers are
        // stopped and cleared so that none fire for the discarded view.
        listVisibilityTracker?.let {
            getRecyclerView().removeOnScrollListener(it)
            it.lifecycle.removeObserver(it)
            val items = it.pendingTimers
            items.forEach { (_, timers) -> timers.forEach { timer -> timer.stop() } }
            items.clear()
        }

        // Maps an adapter position to its item as a StoryItemCallback; a position past the end of
        // the list gives null.
        val scrollListener = VideoScrollListener(
            getRecyclerView(),
            getActionDirections()
        ) { position -> postsAdapter.currentList.getOrNull(position) as StoryItemCallback? }

        getRecyclerView().addOnScrollListener(scrollListener)
        videoScrollListener = scrollListener

        val handler = eventsHandler
        val lifecycle = viewLifecycleOwner.lifecycle
        val onPostViewed: ((Int) -> Unit)? = if (isAutoPlay) viewModel::sendPostViews else null
        val tracker = ListVisibilityTracker(
            handler,
            lifecycle,
            { postsAdapter.currentList.getOrNull(it) },
            onPostViewed
        )

        getRecyclerView().addOnScrollListener(tracker)
        lifecycle.addObserver(tracker)
        listVisibilityTracker = tracker

        // Scrolling near the end calls viewModel::refresh through this listener, which loads the
        // page after the stored ones.
        getRecyclerView().addOnScrollListener(
            LoadMoreScrollListener(5, viewModel::refresh, null)
        )

        // Setting the adapter here reattaches the same fragment-lived adapter to each new view.
        getRecyclerView().adapter = postsAdapter
        getBackButton().setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // An "EDIT" result with its refresh flag reloads the list, since the result does not say
        // which post changed.
        setFragmentResultListener("EDIT") { _, result ->
            if (result.getBoolean("isRefreshRequired")) viewModel.refresh()
        }

        viewModel.stateFlow.collectSuspend(::onPostsCollect)
        viewModel.volumeState.collectSuspend(::updateVolume)
        viewModel.items.collectSuspend(::onLoadingState)

        // The observer follows this view's lifecycle, while the fragment callbacks above also
        // pause it directly.
        viewLifecycleOwner.lifecycle.addObserver(getActionDirections())
    }

    private fun onPostsCollect(posts: List<DiffItem>) {
        postsAdapter.submitList(posts)
    }

    private fun updateVolume(volume: Boolean) {
        getActionDirections().setVolume(volume)
        // A volume of true maps to ProfileSelection.ON, and false maps to OFF.
        postsAdapter.setMode(if (volume) ProfileSelection.ON else ProfileSelection.OFF)
    }

    private fun onLoadingState(state: LoadState) {
        // Visible only while the state equals Loading; every other state hides it.
        getLoadingView().isVisible = state == Loading
    }

    abstract fun getBackButton(): ImageButton

    abstract fun getLoadingView(): CircularProgressIndicator

    abstract val eventsHandler: SessionRepository
}
