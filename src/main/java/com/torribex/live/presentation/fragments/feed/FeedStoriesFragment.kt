package com.torribex.live.presentation.fragments.feed

import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import android.os.Bundle
import android.view.View
import androidx.core.view.get
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import binding.StoriesBinding
import com.torribex.live.R
import com.torribex.live.presentation.viewmodels.base.story_subscribe.StorySubscribeViewModel
import com.torribex.live.presentation.viewmodels.feed.FeedStoriesViewModel
import complaint.ComplaintResultHandler
import javax.inject.Inject
import kotlinx.coroutines.launch
import pager.OnPageChangeHandler
import storyui.ExoPlayerManager
import storyui.StoriesAdapter
import app.stories.StoryViewHolder

class FeedStoriesFragment : Hilt_FeedStoriesFragment<FeedStoriesViewModel, StoriesBinding>(StoriesBinding::inflate) {

    @Inject
    lateinit var cacheDataSourceFactory: CacheDataSource.Factory

    override val viewModel: FeedStoriesViewModel by viewModels()
    private val storySubscribeViewModel: StorySubscribeViewModel by viewModels()

    override val layoutResId: Int = R.layout.fragment_feed_stories

    override val isFeedStories: Boolean
        get() = true

    /**
     * Built on first use without locking, so it must only be read from the main thread.
     */
    val adapter by lazy(LazyThreadSafetyMode.NONE) {
        StoriesAdapter(this, storySubscribeViewModel)
    }

    private val exoPlayerManager by lazy { ExoPlayerManager() }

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
        return _binding!!.viewPager
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = _binding!!

        exoPlayerManager.cacheVideo(
            K(), lifecycleScope,
            viewBinding.viewPager,
            player, {},
            { showLoading(it) })

        viewBinding.viewPager.adapter = adapter

        viewBinding.viewPager.registerOnPageChangeCallback(OnPageChangeHandler(storiesPager(), viewModel::append))

        // Removed again in X(). The observer reaches the pager through _binding!!, so it must not
        // stay registered once the view is gone.
        adapter.registerAdapterDataObserver(adapterDataObserver)

        with(viewModel) {
            collectUnit(complaintFlow, complaintResultHandler::onComplaintResult)
            collectData(shareFlow, ::onShare)
            collectData(navigationFlow, ::onNavigation)
            collectUnit(replyFlow, ::onMessageSent)
            collectData(storyDaysFlow, ::onStoryDaysCollect)

            // Any result under this key deletes the story. requestKey is only logged and the
            // bundle is not read.
            setFragmentResultListener("ShareStoryFragment") { requestKey, bundle ->
                lifecycleScope.launch {
                    XLogger.d("AA_", "onSimpleBottomDialogResult requestKey:$requestKey")
                    taskDeletePost.deleteStory()
                }
            }
        }
    }

    private fun onMessageSent() {
        // Empties the reply input each time replyFlow signals a sent message.
        adapter.setReplyMessageText("")
    }

    private fun onStoryDaysCollect(days: List<EvvoDor>) {
        XLogger.d("FEEDSVM", "onStoryDaysCollect days: ${days.size}" )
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
        ((pager[0] as RecyclerView).findViewHolderForAdapterPosition(currentItem) as? StoryViewHolder)?.stopVideo()
        // The stop above reads the pager through _binding!!, so it stays ahead of super.onDestroyView().
        super.onDestroyView()
        adapter.unregisterAdapterDataObserver(adapterDataObserver)
    }
}
