/*
 * Hosts the main feed. A single RecyclerView shows the posts and, below them, recommendations,
 * through two paging adapters joined in a ConcatAdapter that share one ExoPlayer and the same row
 * delegate instances. onViewCreated wires the view model's flows for navigation, story requests,
 * paged posts and recommendations, complaints, the new-message badge, volume, scroll-to-top,
 * refresh and loading to the views. It also installs a video scroll listener and a visibility
 * tracker, and both map list positions back to feed items through getItemByIndex. Players pause in
 * onPause and onStop and are released in onDestroy, since they are fragment fields that outlive
 * each view.
 */
package com.torribex.live.presentation.fragments.feed

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.repository.PreferencesStore as AppPreferences
import app.ui.binding.FeedBinding
import ui.adapters.AdapterDelegate
import com.torribex.live.presentation.adapters.feed.post.PostAdapter
import app.comment.holder.UploadContentAdapterDelegate
import app.comment.holder.PostImageMineDelegate
import app.comment.holder.PostMultiImageMineDelegate
import app.comment.holder.PostMultiImageDelegate
import app.comment.holder.PostMultiImageOtherDelegate
import app.comment.holder.PostVideoMineDelegate
import app.comment.holder.PostVideoOtherDelegate
import app.comment.holder.PublicationFlipsMineDelegate
import app.comment.holder.PublicationFlipsOtherDelegate
import app.feed.stories.FeedFragmentHolder
import app.feed.stories.FeedStoryOpener
import app.feed.stories.ToSingleEvvoDorAction
import app.feed3.FeedNavigationEvent
import app.feed3.OpenGroupEvent
import app.feed.stories.ToStoriesAction
import app.feed.stories.launchShareRequestsCollector
import com.torribex.live.presentation.viewmodels.feed.ReloadContent
import app.media2.PlayerObserver
import app.upload2.PostUploader
import app.upload2.StoryUploadRepository
import com.torribex.live.presentation.adapters.feed.post.items.PublicationItemType
import app.audio2.AudioRecordPlayer
import chat.dialogs.ComplaintDialogs
import com.torribex.live.presentation.dialogs.PostActionsHandler
import app.data.dao.SessionRepository
import com.torribex.live.presentation.fragments.base.BaseFragment
import app.common.binding.PermissionManager
import app.common.binding.PostNotificationsPermission
import app.ui.flows.ListVisibilityTracker
import androidx.media3.exoplayer.ExoPlayer as FeedPlayer
import com.torribex.live.presentation.video.FeedScrollHost
import app.navigation3.PostVideoPlayerObserver as ViewTracker
import app.profile.ProfileSelection
import app.feed.stories.VideoScrollListener
import androidx.media3.datasource.cache.CacheDataSource
import com.torribex.live.presentation.viewmodels.renravia.LoadAudioRecordViewModel
import com.torribex.live.presentation.viewmodels.feed.FeedViewModel
import com.torribex.live.services.TorribexFirebaseMessagingService
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FeedFragment :
    Hilt_FeedFragment<FeedViewModel, FeedBinding>(),
    FeedScrollHost {

    override val viewModel: FeedViewModel by viewModels()
    private val audioRecordViewModel: LoadAudioRecordViewModel by viewModels()

    var isRefreshing = false

    @Inject
    lateinit var preferences: AppPreferences

    @Inject
    lateinit var eventsHandler: SessionRepository

    @Inject
    lateinit var cacheDataSourceFactory: CacheDataSource.Factory

    /**
     * Null until the first onViewCreated, and replaced on each later one.
     */
    var scrollListener: VideoScrollListener? = null
    internal var lifecycleHelper: ListVisibilityTracker? = null

    private val postActionsHandler: PostActionsHandler by lazy { PostActionsHandler(this) }

    private val audioPlayer: AudioRecordPlayer by lazy { AudioRecordPlayer(audioRecordViewModel, lifecycleScope) }

    val onStartListener = {
        refreshPosts()
    }

    val onStopListener = {
        audioPlayer.pause()
    }

    /**
     * The two upload sources are cast to their concrete types, so any other type there throws
     * ClassCastException when the header is first built. storyPlayers needs requireContext, so
     * that first use must happen while the fragment is attached.
     */
    private val headerDelegate: UploadContentAdapterDelegate by lazy {
        UploadContentAdapterDelegate(
            FeedFragmentHolder(this),
            FeedStoryOpener(this),
            FeedStoryOpener(this),
            viewModel.likesStateFlow,
            viewModel.selectedPostStateFlow,
            (viewModel.uploadManager.c as PostUploader).progressState,
            (viewModel.uploadManager.b as StoryUploadRepository).progressFlow,
            storyPlayers
        )
    }
    private val postImageMineDelegate by lazy { PostImageMineDelegate(postActionsHandler, audioPlayer, eventsHandler) }
    private val postMultiImageMineDelegate by lazy { PostMultiImageMineDelegate(postActionsHandler, audioPlayer, eventsHandler) }
    private val postImageOtherDelegate by lazy { PostMultiImageDelegate(postActionsHandler, audioPlayer, eventsHandler) }
    private val postMultiImageOtherDelegate by lazy { PostMultiImageOtherDelegate(postActionsHandler, audioPlayer, eventsHandler) }
    /**
     * The video and flips delegates play through feedViewTracker, which wraps the player that both
     * adapters share.
     */
    private val postVideoMineDelegate by lazy { PostVideoMineDelegate(postActionsHandler, audioPlayer, feedViewTracker, eventsHandler) }
    private val postVideoOtherDelegate by lazy { PostVideoOtherDelegate(postActionsHandler, audioPlayer, feedViewTracker, eventsHandler) }
    private val flipsMineDelegate by lazy { PublicationFlipsMineDelegate(postActionsHandler, feedViewTracker, eventsHandler) }
    private val flipsOtherDelegate by lazy { PublicationFlipsOtherDelegate(postActionsHandler, feedViewTracker, eventsHandler) }

    /** The stories row's players (up to six). */
    private val storyPlayers: PlayerObserver by lazy { PlayerObserver(requireContext(), 6, true) }

    /**
     * NONE skips locking, so the first access must happen on a single thread. Here that is the
     * main thread, where the lifecycle callbacks and list setup run.
     */
    private val postsAdapter: PostAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // createAdapters returns this fragment's own lazy delegate fields, so both adapters hold
        // the very same delegate instances and the same player.
        PostAdapter(player, createAdapters(this))
    }

    private val recommendationsAdapter: PostAdapter by lazy(LazyThreadSafetyMode.NONE) {
        PostAdapter(player, createAdapters(this))
    }

    /**
     * The posts come first. If postsAdapter holds 20 items, concat position 23 is item 3 of
     * recommendationsAdapter.
     */
    private val concatAdapter: ConcatAdapter by lazy { ConcatAdapter(postsAdapter, recommendationsAdapter) }

    private val complaintDialogs: ComplaintDialogs by lazy { ComplaintDialogs(viewModel, requireContext()) }

    /**
     * Built on first use, which needs an attached context. It is released in onDestroy and cannot
     * be used after that.
     */
    private val player: ExoPlayer by lazy {
        ExoPlayer.Builder(requireContext()).build()
    }

    private val permissionManager = PermissionManager(WeakReference(this), null)

    private val feedViewTracker: ViewTracker by lazy { ViewTracker(player, cacheDataSourceFactory) }

    /**
     * Video delegates, the scroll listener, volume changes and lifecycle pausing all go through
     * this one tracker.
     */
    override fun getViewTracker(): ViewTracker = feedViewTracker

    override val isBottomBarVisible: Boolean? = true

    private fun createAdapters(fragment: FeedFragment): Array<AdapterDelegate> {
        return arrayOf(
            fragment.headerDelegate,
            fragment.postImageMineDelegate,
            fragment.postMultiImageMineDelegate,
            fragment.postImageOtherDelegate,
            fragment.postMultiImageOtherDelegate,
            fragment.postVideoMineDelegate,
            fragment.postVideoOtherDelegate,
            fragment.flipsMineDelegate,
            fragment.flipsOtherDelegate
        )
    }

    // resolves a position of the concat adapter to the item of the wrapped post adapter
    private fun getItemByIndex(index: Int): PublicationItemType {
        // This maps a concat position to the wrapped adapter and its local position, as in the
        // example at concatAdapter.
        val pair = concatAdapter.getWrappedAdapterAndPosition(index)
        val adapter = pair.first as PostAdapter
        // For a position inside the concat adapter's range the local position is set, so !! throws
        // only for an index outside it.
        val position: Int = pair.second!!
        // peek reads the loaded item without counting as an access, so scroll and visibility
        // checks do not trigger extra page loads.
        return adapter.peek(position) as PublicationItemType
    }

    private suspend fun onPostsCollect(pagingData: PagingData<PublicationItemType>) {
        // A refresh's pages come in a new PagingData, which may cancel the last one's submitData (collectLatest) before the spinner is stopped below it
        binding.swipeRefresh.isRefreshing = false
        val rv = binding.rvContentList
        // The flag makes the idle notification fire at most once for each collected PagingData.
        var handled = false
        // submitData suspends while these pages are shown, so the first page's arrival is awaited
        // beside it. Posting defers the idle notification until after the pending layout pass, so
        // the scroll listener sees the new items and picks a visible video without the user scrolling.
        viewLifecycleOwner.lifecycleScope.launch {
            // first() resumes on the first page update after this point and then stops collecting.
            postsAdapter.onPagesUpdatedFlow.first()
            rv.post {
                if (!handled) {
                    handled = true
                    // Reporting SCROLL_STATE_IDLE makes the listener check which video is visible,
                    // just as it would after a real scroll ends.
                    scrollListener?.onScrollStateChanged(rv, RecyclerView.SCROLL_STATE_IDLE)
                }
            }
        }
        postsAdapter.submitData(pagingData)
        // This line is reached only when this PagingData's stream ends normally. When
        // collectLatest cancels it, the line before submitData has already stopped the spinner.
        binding.swipeRefresh.isRefreshing = false
    }

    private suspend fun onPostsRecommendationsCollect(pagingData: PagingData<PublicationItemType>) {
        // This receives either the real recommendations or PagingData.empty(), chosen by the
        // combine in onViewCreated.
        recommendationsAdapter.submitData(pagingData)
    }

    private fun onNavigation(navigation: FeedViewModel.Navigation) {
        findNavController().navigate(navigation.directions)
    }

    /**
     * A tapped story media of the stories row opens the story viewer at that media, with its user's
     * stories; a tapped avatar opens the stories pager at that user's stories.
     */
    private fun onFeedRequest(request: ReloadContent) {
        if (request is FeedNavigationEvent) {
            findNavController().navigate(ToSingleEvvoDorAction(request.story, request.ownerUuid, request.mediaUuid))
        } else if (request is OpenGroupEvent) {
            findNavController().navigate(ToStoriesAction(request.userUuid))
        }
    }

    private fun updateDirectButton(hasNewMessages: Boolean) {
        // The selected state marks the direct button while there are unread messages.
        binding.btnDirect.isSelected = hasNewMessages
    }

    private fun updateVolume(volume: Boolean) {
        // The tracker and both adapters get the same setting, so the player and the rows agree.
        // For example, true gives ProfileSelection.ON.
        getViewTracker().setVolume(volume)
        val mode = if (volume) ProfileSelection.ON else ProfileSelection.OFF
        postsAdapter.setMode(mode)
        recommendationsAdapter.setMode(mode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The players are fragment fields shared by successive views, so they are released only
        // when the fragment itself is destroyed, not with each view.
        player.release()
        audioPlayer.player.release()
    }

    override fun onDestroyView() {
        // RecyclerView registers an observer on its adapter, and the adapters outlive the view.
        // Clearing the adapter unregisters that observer, so the adapters stop referring to the
        // old list.
        binding.rvContentList.adapter = null
        super.onDestroyView()
    }

    /**
     * Recommendations and posts are reset and reloaded here. The load runs in viewModelScope, so it
     * continues if the view is destroyed first.
     */
    fun refreshPosts() {
        val model = viewModel
        model.resetRecommendations()
        model.viewModelScope.launch { model.loadRecommendations() }
        // refresh makes each adapter reload its pager from a fresh paging source, starting again
        // from the first page.
        recommendationsAdapter.refresh()
        postsAdapter.refresh()
    }

    override fun onPause() {
        super.onPause()
        (getViewTracker().player as FeedPlayer).pause()
        audioPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        // The tracker starts here only when the activity's state is exactly STARTED; in any other
        // state, RESUMED included, this call is skipped.
        if (requireActivity().lifecycle.currentState == Lifecycle.State.STARTED) {
            getViewTracker().start()
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU) on, so older
        // versions ask for nothing. The result callback is empty, so the feed behaves the same
        // whether it is granted or refused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionManager.permissionGroups.addAll(arrayOf(PostNotificationsPermission.postNotifications))
            permissionManager.request {}
        }

        audioPlayer.resume()
    }

    override fun onStop() {
        super.onStop()
        (getViewTracker().player as FeedPlayer).pause()
        // The video and audio players are paused here as well as in onPause.
        audioPlayer.pause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // an edited post comes back, so the posts have changed
        setFragmentResultListener("EDIT") { _, _ ->
            postsAdapter.refresh()
        }

        // subscribe to the view model
        val model = viewModel
        model.navigation.launchCollect(::onNavigation)
        model.feedRequestsFlow.launchCollect(::onFeedRequest)
        collectPagingData(model.posts, ::onPostsCollect)
        // Recommendations stay empty until the posts have reached the end of pagination, so they
        // only ever appear below a fully loaded feed. Only a change of that end counts: each load state of the posts
        // handed the same recommendations in again, cancelling their diff, and a row could keep its old state.
        val postsEnded = postsAdapter.loadStateFlow.map { it.append.endOfPaginationReached }.distinctUntilChanged()
        collectPagingData(
            model.recommendations.combine(postsEnded) { recommendations, ended ->
                if (ended) recommendations else PagingData.empty()
            },
            ::onPostsRecommendationsCollect
        )
        model.complaintResult.collectEvents(complaintDialogs::onComplaintResult)
        model.hasNewMessages.launchCollect(::updateDirectButton)
        model.volumeState.launchCollect(::updateVolume)
        // The messaging service's event flow updates the new-message flag in the view model, which
        // feeds updateDirectButton through hasNewMessages.
        TorribexFirebaseMessagingService.messageEventsReadOnly.collectEvents(viewModel::updateHasNewMessages)

        viewLifecycleOwner.lifecycleScope.launch {
            // scrollToPosition jumps without animation, unlike navigateUp's smooth scroll.
            model.scrollToTop.collect { binding.rvContentList.scrollToPosition(0) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            model.refreshEvents.collect { postsAdapter.refresh() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            model.loading.collect { binding.swipeRefresh.isRefreshing = it }
        }
        // a post's favourites change shows its message (FeedToastSuspend)
        viewLifecycleOwner.lifecycleScope.launch { launchShareRequestsCollector(this@FeedFragment, model) }

        val rv = binding.rvContentList
        // The listener fields survive view recreation, so the previous view's listeners are
        // removed before new ones are added. The old tracker cancels its pending view timers
        // and is emptied, so they are not left counted as visible.
        scrollListener?.let(rv::removeOnScrollListener)
        lifecycleHelper?.let {
            rv.removeOnScrollListener(it)
            it.onStateChanged(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)
        }

        // The listener resolves positions across both adapters through getItemByIndex, so videos
        // in recommendations are found too.
        val scrollListener = VideoScrollListener(rv, getViewTracker(), ::getItemByIndex)
        rv.addOnScrollListener(scrollListener)
        this.scrollListener = scrollListener

        val viewLifecycle = viewLifecycleOwner.lifecycle
        // The tracker is both a scroll listener and an observer of this view's lifecycle. It is
        // kept in lifecycleHelper so the next onViewCreated can detach it.
        ListVisibilityTracker(eventsHandler, viewLifecycle, ::getItemByIndex, null)
            .also(rv::addOnScrollListener)
            .also(viewLifecycle::addObserver)
            .also { lifecycleHelper = it }

        // add pull to refresh listeners
        binding.swipeRefresh.setOnRefreshListener { refreshPosts() }

        // add the adapter
        binding.rvContentList.adapter = concatAdapter
        // RecyclerView keeps 5 recycled views of each type by default; these image and video row
        // types may keep 8 each. The header and flips types keep the default.
        with(binding.rvContentList.recycledViewPool) {
            setMaxRecycledViews(postImageMineDelegate.itemViewType, 8)
            setMaxRecycledViews(postMultiImageMineDelegate.itemViewType, 8)
            setMaxRecycledViews(postImageOtherDelegate.itemViewType, 8)
            setMaxRecycledViews(postMultiImageOtherDelegate.itemViewType, 8)
            setMaxRecycledViews(postVideoMineDelegate.itemViewType, 8)
            setMaxRecycledViews(postVideoOtherDelegate.itemViewType, 8)
        }

        // send pending events in the background
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            eventsHandler.sendPending()
        }

        // on create post
        binding.fab.setOnClickListener {
            viewModel.createPost()
        }

        viewModel.launchSafeWithoutLoading {
            viewModel.observeFeedPages()
        }
        // audioPlayer and the tracker are fragment fields, so they are added as observers to every
        // new view lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(audioPlayer)
        viewLifecycleOwner.lifecycle.addObserver(getViewTracker())
    }

    /** The owner of the feed's messages (FeedToastSuspend). */
    fun getHostActivity() = requireActivity()

    /** A post row's menu: the report dialog with the server's reasons. */
    internal fun showReportDialog(item: chat.dialogs.ReportReasonItem) = complaintDialogs.showReportDialog(item)

    /**
     * Scrolls back to the top and reloads the feed.
     */
    override fun navigateUp() {
        val rv = binding.rvContentList

        // Any other layout manager throws IllegalArgumentException, since the first visible
        // position is read from LinearLayoutManager.
        val lm = rv.layoutManager as? LinearLayoutManager
            ?: throw IllegalArgumentException("RecyclerView's layoutManager must be LinearLayoutManager")

        // For example, with the first visible item at 25, the list jumps to 4 and animates only
        // the last few rows to 0. At 7 it animates the whole way.
        if (lm.findFirstVisibleItemPosition().let { it > 10 }) {
            rv.scrollToPosition(4)
            rv.smoothScrollToPosition(0)
        } else {
            rv.smoothScrollToPosition(0)
        }
        refreshPosts()
    }
}
