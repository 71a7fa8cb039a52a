package com.torribex.live.presentation.fragments.feed

import androidx.core.os.bundleOf

import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import android.os.Bundle
import android.view.View
import androidx.core.view.get
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import binding.StoriesBinding
import com.torribex.live.R
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.fragments.base.SimpleBottomDialogFragment
import com.torribex.live.presentation.viewmodels.base.story_subscribe.StorySubscribeViewModel
import complaint.ComplaintResultHandler
import feedui.AddPlaceDialog
import feedui.ChooseComplaintDialog
import feedui.EditArtistPlacesDialog
import feedui.Navigation
import feedui.ShareDialog
import javax.inject.Inject
import kotlinx.coroutines.launch
import storyui.ExoPlayerManager
import storyui.StoriesAdapter
import storyui.StoryMediaSourceFactory
import storyview.StoryMediaFactory
import app.stories.StoryViewHolder
import util.DeviceUtils

open class Stories24hDialogFragment : Hilt_Stories24hDialogFragment<Stories24hViewModel, StoriesBinding>(StoriesBinding::inflate) {

    @Inject
    lateinit var cacheDataSourceFactory: CacheDataSource.Factory

    final override val viewModel: Stories24hViewModel by viewModels()
    private val storySubscribeViewModel: StorySubscribeViewModel by viewModels()

    final override val layoutResId: Int = R.layout.fragment_feed_stories

    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        // createMediaFactories() is open, so subclasses choose the media factories. It runs on
        // first adapter access, after the injected cacheDataSourceFactory is set.
        StoriesAdapter(this, storySubscribeViewModel, createMediaFactories())
    }

    private val exoPlayerManager by lazy { ExoPlayerManager() }

    private val complaintResultHandler by lazy { ComplaintResultHandler(this) }

    private val player: ExoPlayer by lazy { ExoPlayer.Builder(requireContext()).build() }

    final override fun storiesPager(): ViewPager2 {
        return _binding!!.viewPager
    }

    open fun createMediaFactories(): Array<StoryMediaFactory> {
        // Throws ClassCastException unless l0() returns a GeneralActivity.
        val lowEndDevice = DeviceUtils.isLowEndDevice(l0() as GeneralActivity)
        // The two factories differ in context source and scope. The second takes its context from
        // l0() and gets no coroutine scope.
        return arrayOf(
            StoryMediaSourceFactory({ requireContext() }, { lifecycleScope },
                cacheDataSourceFactory, playbackSettings(), lowEndDevice),
            StoryMediaSourceFactory({ l0() }, { null },
                cacheDataSourceFactory, playbackSettings(), lowEndDevice)
        )
    }

    /**
     * This is final, so subclasses change behaviour only through createMediaFactories() and
     * onNavigation().
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = _binding!!

        exoPlayerManager.cacheVideo(
            K(), lifecycleScope,
            viewBinding.viewPager,
            player, {},
            { showLoading(it) })

        viewBinding.viewPager.adapter = adapter

        with(viewModel) {
            collectUnit(complaintFlow, complaintResultHandler::onComplaintResult)
            collectData(shareFlow, ::onShare)
            collectData(navigationFlow, ::onNavigation)
            collectUnit(replyFlow, ::onMessageSent)
            collectData(storyDaysFlow, ::onStoryDaysCollect)
            collectData(storySavedToGalleryFlow, ::onStorySavedToGallery)

            // Any result under this key deletes the story. The bundle is not read.
            setFragmentResultListener("ShareStoryFragment") { requestKey, bundle ->
                lifecycleScope.launch {
                    XLogger.d("AA_", "onSimpleBottomDialogResult requestKey:$requestKey")
                    taskDeletePost.deleteStory()
                }
            }
        }
    }

    private fun onMessageSent() {
        adapter.setReplyMessageText("")
    }

    private fun onStorySavedToGallery(isPromoImage: Boolean) {
        ShareWorkDialogFragment.newInstance(isPromoImage).show(childFragmentManager, ShareWorkDialogFragment.TAG)
    }

    private fun onStoryDaysCollect(days: List<EvvoDor>) {
        XLogger.d("FEEDSVM", "onStoryDaysCollect days: ${days.size}" )
    }

    /**
     * Navigation types not listed here are ignored. Subclasses may override this to use their own
     * dialogs.
     */
    open fun onNavigation(navigation: Navigation) {
        when (navigation) {
            is Navigation.Back -> D0()
            is Navigation.OpenShare -> SimpleBottomDialogFragment.show(this, ShareDialog(navigation.id))
            is Navigation.AddPlace -> SimpleBottomDialogFragment.show(this, AddPlaceDialog())
            is Navigation.OpenComplaints -> SimpleBottomDialogFragment.show(this,
                ChooseComplaintDialog(navigation.id, navigation.isPost))
            is Navigation.EditArtistPlaces -> SimpleBottomDialogFragment.show(this,
                EditArtistPlacesDialog(navigation.artistIds))
            is Navigation.StoryDeleted -> {
                // Listeners on STORY_DELETED_RESULT_KEY get the result before D0() is called.
                setFragmentResult("STORY_DELETED_RESULT_KEY", bundleOf())
                D0()
            }
            else -> {}
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        (player as ExoPlayer).release()
    }

    /**
     * There is nothing to unregister here, because this fragment adds no adapter observer or page
     * callback.
     */
    final override fun onDestroyView() {
        val pager = storiesPager()
        val currentItem = storiesPager().currentItem
        ((pager[0] as RecyclerView).findViewHolderForAdapterPosition(currentItem) as? StoryViewHolder)?.stopVideo()
        super.onDestroyView()
    }
}
