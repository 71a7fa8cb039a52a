/*
 * Drives a full-screen pager of flips fed by the view model's content flow, with one ExoPlayer for
 * the visible video page. Collectors and result listeners are set up in onCreateView, and the
 * pager, adapter and buttons in onViewCreated. Each onStart builds a player and attaches it to the
 * current page after layout. The player is paused and resumed with the fragment, and released in
 * onStop once its position is saved. Subclasses supply the pager and renderNavigation.
 */
package com.torribex.live.presentation.fragments.flips.viewing.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.flowWithLifecycle
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import androidx.media3.datasource.cache.CacheDataSource.Factory as MediaCacheFactory
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.fragments.base.BaseFragment
import app.common.adapter.FlipListItem as FlipsDetailedItem
import com.torribex.live.presentation.fragments.flips.viewing.adapter.FlipsPagingAdapter
import app.flips.actions.FlipsEvent as FlipsViewingEvent2
import app.flips.actions.FlipsViewingViewModel
import chat.dialogs.ComplaintDialogs
import app.flips.actions.FlipsPageCallback
import app.common.adapter.MineDetailedFlipsDelegate
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.FlipListItem
import app.common.adapter.FlipsAdapterDelegate
import app.common.adapter.VideoPostViewHolder
import media.PlayerProvider
import databinding.FlipsViewingBinding
import ui.adapters.AdapterDelegate
import javax.inject.Inject
import paging.PageChangeListener
import app.data.dao.SessionRepository
import playback.PlayerFactory
import app.common.binding.StopableTimer
import app.common.binding.getCurrentHolder
import app.common.binding.setOnClickAction

abstract class BaseFlipsViewingFragment<VM : FlipsViewingViewModel> : BaseFragment<VM, FlipsViewingBinding>(
    FlipsViewingBinding::inflate)
{
    abstract val pager: ViewPager2

    @Inject
    lateinit var eventsHandler: SessionRepository
    /**
     * Both injected fields go into the adapter delegates, so they must be set before adapter is
     * first read.
     */
    @Inject lateinit var cacheDataSourceFactory: MediaCacheFactory

    /**
     * Each timeout moves the pager one page on with smooth scrolling, for example from page 3 to 4
     * after 4,000 ms. onDestroyView stops it so it no longer reaches the pager.
     */
    private val autoAdvanceTimer = StopableTimer(
        timeoutMillis = AUTO_ADVANCE_DELAY_MS,
        onTimeout = { pager.setCurrentItem(pager.currentItem + 1, true) }
    )

    /**
     * Non-null only from onStart to onStop; the safe calls in onPause and onResume do nothing
     * outside that span.
     */
    var player: ExoPlayer? = null
    /**
     * Position in milliseconds, read at onStop and handed to play() at the next onStart; it starts
     * at 0.
     */
    private var savedPosition = 0L

    final override val isBottomBarVisible: Boolean?
        get() = false

    /**
     * Built once per fragment instance, so a recreated view gets the same adapter and its last
     * list back.
     */
    val adapter: FlipsPagingAdapter by lazy {
        FlipsPagingAdapter(
            createDataSourceFactories()
        )
    }

    open fun onContent2(data: List<FlipsDetailedItem>) {
    }

    /**
     * Called once, when adapter is first created; each delegate gets its own PlayerProvider over
     * this fragment.
     */
    open fun createDataSourceFactories() =
        arrayOf<AdapterDelegate>(
            MineDetailedFlipsDelegate(
                PlayerProvider(this),
                cacheDataSourceFactory,
                eventsHandler
            ),
            FlipsAdapterDelegate(
                PlayerProvider(this),
                cacheDataSourceFactory,
                eventsHandler,
                0
            )
        )

    private val pageChangeCallback = FlipsPageCallback(this)

    /** The report dialogs of a flip's options sheet (FlipsMenuAction), over the view model's complaints. */
    val commentsLazy = lazy { ComplaintDialogs(viewModel, requireContext()) }
    /**
     * The first read builds the dialogs from viewModel and requireContext(), so it needs an
     * attached fragment.
     */
    val commentsDialog get() = commentsLazy.value

    abstract fun renderNavigation(event: FlipsViewingEvent2)

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setFragmentResultListener("CommentsUpdated") { _, bundle ->
            viewModel.onCommentsUpdated(bundle)
        }

        setFragmentResultListener("SharesUpdated") { _, bundle ->
            viewModel.onSharesUpdated(bundle)
        }

        viewModel.navigation.launchCollect(::onNavigation)
        // From the view's start on: onContent2 may move the pager, which exists only with the view.
        viewModel.content.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchCollect(::onContent)
        // mine and other emit the item whose options sheet renderNavigation should show.
        viewModel.mine.launchCollect(::showMinePostOptions)
        viewModel.other.launchCollect(::showOtherPostOptions)
        viewModel.events.launchCollect {
            renderNavigation(it)
        }
        // The bound reference reads commentsDialog at once, so the complaint dialogs are created
        // here in onCreateView.
        viewModel.flipsEvents.launchCollect(commentsDialog::onComplaintResult)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun onNavigation(navigation: FlipsViewingViewModel.Navigation) {
        findNavController().navigate(navigation.directions)
    }

    /** onContent2 runs once the pages hold the list (the pager can be moved to one of them), while the view stands. */
    open fun onContent(data: List<FlipsDetailedItem>) {
        adapter.submitList(data) { if (view != null) onContent2(data) }
    }

    private fun showMinePostOptions(item: FlipsDetailedItem) {
        renderNavigation(FlipsViewingEvent2.MinePostOptions(item))
    }

    private fun showOtherPostOptions(item: FlipsDetailedItem) {
        renderNavigation(FlipsViewingEvent2.OtherPostOptions(item))
    }

    /**
     * Undoes onViewCreated's screen setup before the base destroys the view: the bars go back to
     * fullscreen, the timer is stopped and keepScreenOn is cleared.
     */
    final override fun onDestroyView() {
        (requireActivity() as GeneralActivity).setFullscreenBars()
        autoAdvanceTimer.stop()
        binding.root.keepScreenOn = false
        super.onDestroyView()
    }

    final override fun onPause() {
        super.onPause()
        player?.pause()
    }

    final override fun onResume() {
        super.onResume()
        player?.play()
    }

    /**
     * A new player is created at every start. With an empty list, or no item at the current page,
     * nothing is attached.
     */
    final override fun onStart() {
        super.onStart()
        val player = PlayerFactory.create(requireContext())
        this.player = player

        adapter.currentList.getOrNull(pager.currentItem)?.let {
            // Playback is attached once the pager has laid out the current page
            pager.post {
                // Only a VideoPostViewHolder receives the player and the saved position; any other
                // holder type is left without playback.
                when (val holder = getCurrentHolder<RecyclerView.ViewHolder>(pager)) {
                    is VideoPostViewHolder -> holder.play(player, it as FlipListItem, savedPosition)
                }
            }
        }
    }

    final override fun onStop() {
        super.onStop()
        // Saved before the player is released and nulled, so the next onStart resumes from here;
        // with no player it falls back to 0.
        savedPosition = player?.currentPosition ?: 0L
        when (val holder = getCurrentHolder<RecyclerView.ViewHolder>(pager)) {
            is VideoPostViewHolder -> holder.release()
        }
        // The holder lets go first; then the player is released and cleared so that onPause and
        // onResume skip it.
        player?.release()
        player = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            feed.setOnClickAction(viewModel::toFeed)
            search.setOnClickAction(viewModel::toSearch)
            actions.setOnClickAction(viewModel::toActions)
            mineProfile.setOnClickAction(viewModel::toMineProfile)

            root.keepScreenOn = true
        }

        pager.offscreenPageLimit = 1
        pager.adapter = adapter
        pager.registerOnPageChangeCallback(pageChangeCallback)
        // A second callback passes page changes to viewModel::loadFlips.
        pager.registerOnPageChangeCallback(PageChangeListener(pager, viewModel::loadFlips))

        (requireActivity() as GeneralActivity).updateStatusBarColor()
    }

    companion object {
        private const val AUTO_ADVANCE_DELAY_MS = 4_000L
    }
}
