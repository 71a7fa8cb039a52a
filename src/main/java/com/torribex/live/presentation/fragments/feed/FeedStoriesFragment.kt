package com.torribex.live.presentation.fragments.feed

import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.get
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.PagerBinding
import com.torribex.live.R
import com.torribex.live.presentation.viewmodels.base.story_subscribe.StorySubscribeViewModel
import com.torribex.live.presentation.viewmodels.feed.FeedStoriesViewModel
import app.feed.stories.FeedStoryRouter
import javax.inject.Inject
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController
import app.concurrency.ViewUtils
import chat.dialogs.ComplaintDialogs as ComplaintResultHandler
import app.feed3.CloseStories
import app.feed3.FeedIntent
import app.feed3.StoryMediaTarget
import app.feed3.StoryByUuid
import app.feed.stories.ToProfileOtherAction
import app.navigation6.ToShareStoryAction
import com.torribex.live.presentation.fragments.base.SimpleBottomDialogFragment
import app.stories3.StoryDelegate
import app.stories3.StoryPagerController
import app.stories3.StoryAdapter as StoriesAdapter
import com.torribex.live.presentation.activities.GeneralActivity
import app.stories3.EvvoDorViewHolder as StoryViewHolder

class FeedStoriesFragment : Hilt_FeedStoriesFragment<FeedStoriesViewModel, PagerBinding>() {

    @Inject
    lateinit var cacheDataSourceFactory: CacheDataSource.Factory

    override val viewModel: FeedStoriesViewModel by viewModels()
    private val storySubscribeViewModel: StorySubscribeViewModel by viewModels()

    override val isFeedStories: Boolean
        get() = true

    override val viewPager: ViewPager2 get() = binding.pager

    /**
     * Built on first use without locking, so it must only be read from the main thread.
     */
    val adapter by lazy(LazyThreadSafetyMode.NONE) {
        val router = FeedStoryRouter(this)
        StoriesAdapter(StoryDelegate(router, router, cacheDataSourceFactory, eventsHandler, ViewUtils.isTallScreen(requireActivity() as GeneralActivity)))
    }

    private val controller by lazy { StoryPagerController(requireContext(), eventsHandler) }

    private val complaintResultHandler by lazy { ComplaintResultHandler(this) }

    private val player: ExoPlayer by lazy { ExoPlayer.Builder(requireContext()).build() }

    // Keeps the pager on the first page when new stories are put in front
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            if (positionStart == 0) {
                storiesPager().setCurrentItem(0, false)
            }
        }
    }

    override fun storiesPager(): ViewPager2 {
        return binding.pager
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        controller.bind(viewLifecycleOwner, findNavController(), viewPager, player, null) { _, _ -> }

        // Removed again in X(). The observer reaches the pager through _binding!!, so it must not
        // stay registered once the view is gone.
        adapter.registerAdapterDataObserver(adapterDataObserver)

        with(viewModel) {
            collectUnit(complaintFlow, complaintResultHandler::onComplaintResult)
            collectData(shareFlow, ::onShare)
            collectAction(storiesStateFlow, ::onStoriesCollect)
            collectAction(storiesRequestsFlow, ::onStoriesRequest)
            collectUnit(replyFlow, ::onMessageSent)
        }
    }

    private fun onMessageSent() {
        // Empties the reply input each time replyFlow signals a sent message.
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

    /** The pager closes, a page's share button opens the share screen for its media, or its author or a tagged user opens her profile. */
    private fun onStoriesRequest(request: FeedIntent) {
        when (request) {
            // Only while the pager is the shown screen: its stories run on under the share screen.
            is CloseStories -> if (findNavController().currentDestination?.id == R.id.feedStoriesFragment) navigateUp()
            is StoryMediaTarget -> SimpleBottomDialogFragment.navigateSafely(this, ToShareStoryAction(request.storyUuid, request.mediaUuid))
            is StoryByUuid -> SimpleBottomDialogFragment.navigateSafely(this, ToProfileOtherAction(request.uuid))
        }
    }

    /** The pages, opened at the first page of the user whose stories were tapped (the userUuid argument). */
    private fun onStoriesCollect(items: List<app.stories3.EvvoDorItem>) {
        if (items.isEmpty()) return
        adapter.submitList(items) {
            // The pager gets its adapter once the first pages are in.
            if (viewPager.adapter == null) viewPager.adapter = adapter
            val start = items.indexOfFirst { it.evvoDor.userInfo.uuid == viewModel.userUuid }
            if (viewModel.initialLoad && start >= 0) viewPager.setCurrentItem(start, false)
            viewModel.initialLoad = false
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        (player as ExoPlayer).release()
    }

    override fun onDestroyView() {
        val pager = storiesPager()
        // ViewPager2's first child is its inner RecyclerView. Only a StoryViewHolder on the
        // current page has its video stopped; the as? cast skips any other holder.
        val currentItem = storiesPager().currentItem
        ((pager[0] as RecyclerView).findViewHolderForAdapterPosition(currentItem) as? StoryViewHolder)?.pause()
        // The stop above reads the pager through _binding!!, so it stays ahead of super.onDestroyView().
        super.onDestroyView()
        adapter.unregisterAdapterDataObserver(adapterDataObserver)
    }
}
