package com.torribex.live.presentation.fragments.posts

import android.os.Bundle
import android.support.v4.media.session.g_2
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
import cache.MediaCacheFactory
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.torribex.live.data.utils.pagination.v2.LoadState
import com.torribex.live.presentation.fragments.base.BaseFragment
import com.torribex.live.presentation.viewmodels.renravia.LoadAudioRecordViewModel
import app.coroutines.BasePostsViewModel
import com.torribex.live.presentation.viewmodels.posts.PostEvent
import com.torribex.live.presentation.viewmodels.posts.PostNavigation
import controllers.PostsController
import ui.adapters.AdapterDelegate
import paging.LoadMoreScrollListener
import app.data.dao.SessionRepository
import player.SetPlayerAdapter
import app.feed.stories.VideoScrollListener
import app.ui.flows.ListVisibilityTracker
import viewbindings.ScreenBinding

/**
 * Base for post lists with video playback. Subclasses supply the adapter delegates, views and
 * media cache factory.
 */
abstract class BasePostsFragment<VM : BasePostsViewModel, VB : ScreenBinding>(
    inflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseFragment<VM, VB>(inflater), PostsFragmentValueProvider
{
    private var listVisibilityTracker: ListVisibilityTracker? = null
    private var videoScrollListener: VideoScrollListener? = null

    // When this returns false, post views are never reported because the tracker gets a null
    // callback.
    open fun isAutoPlay() = autoPlay

    final override fun getActionDirections(): PostVideoPlayerObserver = playbackObserver

    final override val isBottomBarVisible: Boolean?
        get() = true

    private val autoPlay = true

    val postsAdapter: SetPlayerAdapter by lazy {
        SetPlayerAdapter(createDelegates())
    }

    val postsController: PostsController by lazy { PostsController() }
    private val audioRecordViewModel: LoadAudioRecordViewModel by viewModels()
    private val player = lazy<ExoPlayer> { ExoPlayer.Builder(requireContext()).build() }
    private val playbackObserver by lazy { PostVideoPlayerObserver(this) }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observes the fragment lifecycle, not the view's, so the controller lives as long as the
        // fragment.
        lifecycle.addObserver(postsController)
    }

    abstract fun createDelegates(): Array<AdapterDelegate>

    abstract fun getRecyclerView(): RecyclerView

    abstract fun getCacheDataSourceFactory(): MediaCacheFactory

    abstract fun onPostEvent(event: PostEvent)

    fun openPost(position: Int) {
        g_2.y(this, viewLifecycleOwner.lifecycleScope, findNavController(), position)
    }

    final override fun onDestroy() {
        super.onDestroy()
        player.value.release()
    }

    final override fun onPause() {
        super.onPause()
        // Playback is paused in both onPause and onStop.
        getActionDirections().player.pause()
    }

    override fun onResume() {
        super.onResume()
        // Playback restarts only when the activity's state is exactly STARTED. In any other state,
        // RESUMED included, it is left as is.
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

        // The old tracker's pending timers are cancelled and cleared, so no view callbacks fire
        // for rows of the previous view.
        listVisibilityTracker?.let {
            getRecyclerView().removeOnScrollListener(it)
            it.lifecycle.removeObserver(it)
            val items = it.items
            items.forEach { _, timer -> timer.cancel() }
            items.clear()
        }

        // Maps an adapter position to its item. Positions outside the current list give null.
        val scrollListener = VideoScrollListener(
            getRecyclerView(),
            getActionDirections()
        ) { position -> postsAdapter.currentList.getOrNull(position) }

        getRecyclerView().addOnScrollListener(scrollListener)
        videoScrollListener = scrollListener

        val handler = eventsHandler
        val lifecycle = viewLifecycleOwner.lifecycle
        // Post views are sent to the ViewModel only when autoplay is on.
        val onPostViewed: ((Int) -> Unit)? = if (isAutoPlay()) viewModel::sendPostViews else null
        val tracker = ListVisibilityTracker(
            handler,
            lifecycle,
            { postsAdapter.currentList },
            onPostViewed
        )

        getRecyclerView().addOnScrollListener(tracker)
        lifecycle.addObserver(tracker)
        listVisibilityTracker = tracker

        // Scrolling near the end calls viewModel::append through this listener.
        getRecyclerView().addOnScrollListener(
            LoadMoreScrollListener(5, viewModel::append, null)
        )

        getRecyclerView().adapter = postsAdapter
        getBackButton().setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // An "EDIT" result redraws every row, since the result does not say which post changed.
        setFragmentResultListener("EDIT") { _, _ ->
            postsAdapter.notifyDataSetChanged()
        }

        viewModel.navigation.collectSuspend(::onNavigation)
        viewModel.posts.collectSuspend(::onPostsCollect)
        viewModel.volumeState.collectSuspend(::updateVolume)
        viewModel.loadState.collectSuspend(::onLoadingState)

        // Added to the view lifecycle, so each recreated view registers the observer for its own
        // lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(getActionDirections())
    }

    private fun onNavigation(navigation: PostNavigation) {
        findNavController().navigate(navigation.directions)
    }

    private fun onPostsCollect(posts: List<Any>) {
        postsAdapter.submitList(posts)
    }

    private fun updateVolume(volume: Boolean) {
        getActionDirections().updateVolume(volume)
    }

    private fun onLoadingState(state: LoadState) {
        getLoadingView().isVisible = state.isLoading
    }

    abstract fun getBackButton(): ImageButton

    abstract fun getLoadingView(): CircularProgressIndicator

    abstract val eventsHandler: SessionRepository
}
