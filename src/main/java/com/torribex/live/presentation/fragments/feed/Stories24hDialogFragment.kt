/*
 * Shows one user's story days in a ViewPager2 on a dialog screen, one page per day, with the pages
 * built by the adapter from the factories that createMediaFactories returns. onViewCreated binds
 * the pager controller to the view and the lazily built ExoPlayer, sets the adapter, then collects
 * the view model's flows: story days go to the adapter, navigation events to onNavigation, share
 * links to onShare, and a sent reply clears the reply text. A subclass may replace the factories
 * and the navigation handling, while the setup and lifecycle overrides stay final. Before the view
 * is torn down the current page is paused, and the player is released in onDestroy.
 */
package com.torribex.live.presentation.fragments.feed

import androidx.core.os.bundleOf
import app.feed.stories.Stories24hRouter
import app.feed.stories.ToMineProfileAction
import app.feed.stories.ToProfileOtherAction
import app.feed.stories.ToShareStoryAction
import app.feed.stories.UuidAction
import app.stories3.OtherEvvoDorItem
import com.torribex.live.domain.models.EvvoDor

import androidx.media3.datasource.cache.CacheDataSource
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.get
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.PagerBinding as StoriesBinding
import com.torribex.live.R
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.fragments.base.SimpleBottomDialogFragment
import com.torribex.live.presentation.viewmodels.base.story_subscribe.StorySubscribeViewModel
import chat.dialogs.ComplaintDialogs as ComplaintResultHandler
import androidx.navigation.fragment.findNavController
import app.feed.stories.DismissNavigation
import app.feed.stories.OwnProfile
import app.feed.stories.FeedAction as Navigation
import app.feed.stories.StoryMediaAction
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.stories3.StoryPagerController as ExoPlayerManager
import app.stories3.StoryAdapter as StoriesAdapter
import app.stories3.StoryDelegate as StoryMediaSourceFactory
import ui.adapters.AdapterDelegate as StoryMediaFactory
import app.stories3.EvvoDorViewHolder as StoryViewHolder
import app.concurrency.ViewUtils as DeviceUtils

/**
 * Open so a subclass can change only createMediaFactories and onNavigation; viewModel, the pager
 * accessors and the lifecycle callbacks are final, so every subclass shares this setup.
 */
open class Stories24hDialogFragment : Hilt_Stories24hDialogFragment<Stories24hViewModel, StoriesBinding>() {

    @Inject
    lateinit var cacheDataSourceFactory: CacheDataSource.Factory

    final override val viewModel: Stories24hViewModel by viewModels()
    private val storySubscribeViewModel: StorySubscribeViewModel by viewModels()

    final override val viewPager: ViewPager2 get() = binding.pager

    /**
     * Built on first use, which is the adapter assignment in onViewCreated, so
     * createMediaFactories runs only once the fragment has an activity and eventsHandler.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        StoriesAdapter(*createMediaFactories())
    }

    private val exoPlayerManager by lazy { ExoPlayerManager(requireContext(), eventsHandler) }

    private val complaintResultHandler by lazy { ComplaintResultHandler(this) }

    /**
     * One player per fragment instance, not per view: it is released in onDestroy, so a view
     * created again after onDestroyView binds the same player.
     */
    private val player: ExoPlayer by lazy { ExoPlayer.Builder(requireContext()).build() }

    final override fun storiesPager(): ViewPager2 {
        return binding.pager
    }

    open fun createMediaFactories(): Array<StoryMediaFactory> {
        // Throws ClassCastException unless requireActivity() returns a GeneralActivity.
        val lowEndDevice = DeviceUtils.isTallScreen(requireActivity() as GeneralActivity)
        // One factory: each story day is a page of its author's stories, through the 24h router.
        val router = Stories24hRouter(this)
        // The array is spread into the adapter's vararg constructor, so each factory returned here
        // becomes one page delegate of the adapter.
        return arrayOf(
            StoryMediaSourceFactory(router, router,
                cacheDataSourceFactory, eventsHandler, lowEndDevice)
        )
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = binding

        // Hands the controller the view's lifecycle owner, the nav controller, the pager and the
        // player; the last two arguments are null and a lambda that ignores both its parameters.
        exoPlayerManager.bind(
            viewLifecycleOwner, findNavController(),
            viewBinding.pager,
            player, null,
            { _, _ -> })

        // The adapter is set at once, with no pages yet; pages appear when onStoryDaysCollect
        // submits the collected days.
        viewBinding.pager.adapter = adapter

        with(viewModel) {
            collectUnit(complaintFlow, complaintResultHandler::onComplaintResult)
            collectData(shareFlow, ::onShare)
            collectData(navigationFlow, ::onNavigation)
            collectUnit(replyFlow, ::onMessageSent)
            collectData(storyDaysFlow, ::onStoryDaysCollect)


            // Inside with(viewModel) this still resolves to the fragment's own result listener and
            // lifecycleScope; a result under this key only logs its request key.
            setFragmentResultListener("ShareStoryFragment") { requestKey, bundle ->
                lifecycleScope.launch {
                    XLogger.d("AA_", "onSimpleBottomDialogResult requestKey:$requestKey")
                }
            }
        }
    }

    /**
     * The view model's reply event empties the reply field held by the adapter's pages.
     */
    private fun onMessageSent() {
        adapter.setReplyMessageText("")
    }

    /** A shared story day's link opens in another app; without one, a message names the link. */
    private fun onShare(link: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: ActivityNotFoundException) {
            showMessage(getString(2132017302, link))
        }
    }

    /**
     * The state flow starts as an empty list, so the first collect submits no pages; each day's
     * isSeen flag is carried into its item.
     */
    private fun onStoryDaysCollect(days: List<EvvoDor>) {
        XLogger.d("FEEDSVM", "onStoryDaysCollect days: ${days.size}" )
        // One page a story day.
        adapter.submitList(days.map { OtherEvvoDorItem(it, it.isSeen) })
    }

    /**
     * Any navigation type not listed falls to the empty branch and is ignored.
     */
    open fun onNavigation(navigation: Navigation) {
        when (navigation) {
            // Only while the dialog is the shown screen: its stories run on under the share screen.
            is DismissNavigation -> if (findNavController().currentDestination?.id == R.id.stories24hDialogFragment) navigateUp()
            is StoryMediaAction -> SimpleBottomDialogFragment.navigateSafely(this, ToShareStoryAction(navigation.storyUuid, navigation.mediaUuid))
            // Signed out, the author's profile is the signed-out one, as GeneralActivity opens a profile's link.
            is UuidAction -> if (viewModel.accountProvider.isLoggedIn) SimpleBottomDialogFragment.navigateSafely(this, ToProfileOtherAction(navigation.uuid))
                else findNavController().navigate(R.id.unauthProfileFragment, bundleOf("id" to navigation.uuid))
            is OwnProfile -> SimpleBottomDialogFragment.navigateSafely(this, ToMineProfileAction())
            else -> {}
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        (player as ExoPlayer).release()
    }

    /**
     * pager[0] is the ViewPager2's inner RecyclerView; if the current position has no bound holder
     * of the story type, the safe cast yields null and nothing is paused.
     */
    final override fun onDestroyView() {
        val pager = storiesPager()
        val currentItem = storiesPager().currentItem
        ((pager[0] as RecyclerView).findViewHolderForAdapterPosition(currentItem) as? StoryViewHolder)?.pause()
        // Runs after the pause, since the pause reads the pager through the binding.
        super.onDestroyView()
    }
}
