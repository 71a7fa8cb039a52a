/*
 * Serves as the base for dialog screens that show one story in a ViewPager2. Subclasses supply the
 * providers, the media cache factory and their own ViewModel binding, and this class builds the
 * pager adapter from two story delegates. On view creation it does three things in order: it binds
 * the pager controller to the navigation controller, pager and a lazily built ExoPlayer, then
 * attaches the adapter, then runs bindNavigation to wire the ViewModel flows. The player lives
 * until the fragment itself is destroyed, not just its view.
 */
package com.torribex.live.presentation.fragments.story

import com.torribex.live.R
import ui.adapters.AdapterDelegate
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.fragments.base.BaseStoryDialogFragment
import com.torribex.live.presentation.viewmodels.base.story_subscribe.StorySubscribeViewModel
import chat.dialogs.ComplaintDialogs
import app.ui.binding.PagerBinding
import app.common.binding.getCurrentHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.general.ui.ProgressListener
import androidx.media3.datasource.cache.CacheDataSource.Factory as MediaCacheDataSourceFactory
import app.stories3.EmptyOptionsClickListener as EmptyStoryAdapter
import app.stories3.MediaAdapterProvider
import app.stories3.MediaProvider
import app.stories3.OptionsActionListener as StoryAdapter
import app.stories3.StoryDelegate
import app.stories3.StoryAdapter as StoryPagerAdapter
import app.stories3.StoryPagerController
import app.concurrency.ViewUtils
import app.navigation6.StoryViewModel
import observers.observe

abstract class BaseSingleStoryFragment<VM: StoryViewModel>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> PagerBinding
): BaseStoryDialogFragment<VM, PagerBinding>(inflate, true) {
    /**
     * Shared with the parent fragment, built by this screen's injecting factory (the parent's own
     * cannot build it). requireParentFragment throws if this fragment is not nested in another.
     */
    val storyViewModel: StorySubscribeViewModel by viewModels(ownerProducer = { requireParentFragment() }, factoryProducer = { defaultViewModelProviderFactory })
    override val contentLayoutId = R.dimen.story_content_height
    /**
     * This lazy is unsynchronised. Its first read happens on the main thread in onViewCreated, by
     * which point the subclass's injected cache factory and the activity are available to
     * createMediaAdapters.
     */
    val pagerAdapter by lazy(LazyThreadSafetyMode.NONE) { StoryPagerAdapter(*createMediaAdapters()) }
    val controller by lazy { StoryPagerController(requireContext(), eventsHandler) }
    val complaintHandler by lazy { ComplaintDialogs(viewModel, requireContext()) }
    /**
     * The player is built on first use by controller.bind and released only in onDestroy, so one
     * player is kept across every view the fragment creates.
     */
    private val player by lazy { ExoPlayer.Builder(requireContext()).build() }

    override val viewPager: ViewPager2 get() = binding.pager
    abstract fun bindViewModel()
    abstract val cacheDataSourceFactory: MediaCacheDataSourceFactory
    abstract fun getMediaAdapterProvider(): MediaAdapterProvider
    abstract fun getMediaProvider(): MediaProvider
    abstract fun getStoryProvider(): StoryAdapter

    open fun createMediaAdapters(): Array<AdapterDelegate> {
        // The cast requires the host activity to be a GeneralActivity, or it throws
        // ClassCastException. Both delegates share this one screen-height result.
        val isTallScreen = ViewUtils.isTallScreen(requireActivity() as GeneralActivity)
        return arrayOf(
            StoryDelegate(
                getMediaProvider(),
                getStoryProvider(), cacheDataSourceFactory, eventsHandler, isTallScreen
            ),
            StoryDelegate(
                getMediaAdapterProvider(),
                EmptyStoryAdapter, cacheDataSourceFactory, eventsHandler, isTallScreen
            )
        )
    }

    open fun bindNavigation() {
        // Subclass binding runs first, then the shared observers, so overrides must call super to
        // keep them. Any textStateFlow emission dismisses the dialog, whatever its value.
        bindViewModel()
        val viewModel = viewModel
        observe(viewLifecycleOwner, viewModel.navigationEventsFlow, complaintHandler::onComplaintResult)
        // Each value from selectedIndexFlow is treated as a link to open.
        collectAction(viewModel.selectedIndexFlow, this::shareStoryLink)
        observe(viewLifecycleOwner, viewModel.textStateFlow) { dismiss() }
    }

    fun shareStoryLink(link: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: ActivityNotFoundException) {
            // This runs when no installed app handles ACTION_VIEW for the parsed link. The link is
            // passed as the message's format argument.
            showMessage(getString(2132017302, link))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val viewModel = viewModel
        // This scope is not tied to the view lifecycle that is ending, so the emission is not
        // cancelled along with the view.
        CoroutineScope(SupervisorJob()).launch {
            viewModel.markStoryAsSeenFlow.tryEmit(null)
        }
    }

    override fun onProgress(offset: Int) {
        super.onProgress(offset)
        // Only a current holder that implements ProgressListener gets the offset. Any other
        // holder, or none, makes the safe cast null, and the call is skipped.
        val listener = getCurrentHolder<Any>(viewPager) as? ProgressListener
        listener?.onProgress(offset)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = viewPager
        controller.bind(viewLifecycleOwner, findNavController(), pager, player, null) { _, _ -> }
        pager.adapter = pagerAdapter
        bindNavigation()
    }
}
