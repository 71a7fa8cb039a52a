/*
 * Base for a profile's story viewer shown as a dialog. A ViewPager2 holds the stories, and one
 * ExoPlayer is shared by the pages. The pager's StoryAdapter is built from the subclass's
 * createAdapters, and navigation events go to the subclass's handleNavigation. onViewCreated binds
 * the pager helper before setting the adapter, then routes the view model's flows to the handler
 * methods below. The player lives until onDestroy. Viewed stories are sent when the view is
 * destroyed.
 */
package com.torribex.live.presentation.fragments.profile

import com.torribex.live.R
import ui.adapters.AdapterDelegate as MultiHolderAdapter

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.flow.Flow

import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding

import com.torribex.live.presentation.fragments.base.BaseStoryDialogFragment
import com.torribex.live.presentation.fragments.unathorized.profilestories.UnauthorizedProfileStoryFragment
import android.view.LayoutInflater
import com.torribex.live.presentation.viewmodels.base.story_subscribe.ProfileStorySubscribeViewModel

import complaint.ComplaintResultHandler

import databinding.ProfileStoriesBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import app.profile.work.StoryNavigation
import app.profile.work.StoryViewModelBase

import app.stories3.StoryAdapter
import storypager.StoryPagerHelper

abstract class BaseProfileStoryFragment<VM : StoryViewModelBase, VB : ViewBinding> :
    BaseStoryDialogFragment<VM, VB>(ProfileStoriesBinding::inflate as (LayoutInflater, ViewGroup?, Boolean) -> VB, true) {

    /**
     * The player is scoped to the fragment, not to its view, so it outlives view recreation and is
     * released only in onDestroy.
     */
    private val playerLazy = lazy { ExoPlayer.Builder(requireContext()).build() }

    final override val contentLayoutId = R.dimen.story_content_height

    private val complaintHandlerLazy = lazy { ComplaintResultHandler(this) }

    /**
     * This has no synchronisation; the shown uses are in onViewCreated and in a flow handler. The
     * subclass's delegates are spread into the adapter in their array order.
     */
    private val pagerAdapterLazy = lazy(LazyThreadSafetyMode.NONE) {
        StoryAdapter(
            this,
            viewModel,
            *createAdapters(),
            muteFlow = viewModel.mutedState
        )
    }

    private val pagerHelperLazy = lazy { StoryPagerHelper(this) }

    /**
     * This is a second view model, separate from viewModel and scoped to this fragment.
     */
    private val subscribeViewModel: ProfileStorySubscribeViewModel by viewModels()

    @JvmName("layoutId") fun getContentLayoutId(): Int {
        return contentLayoutId
    }

    /**
     * This is true for every subclass except UnauthorizedProfileStoryFragment.
     */
    override val isFeedStories: Boolean get() {
        return this !is UnauthorizedProfileStoryFragment
    }

    abstract fun createAdapters(): Array<MultiHolderAdapter>

    abstract fun handleNavigation(navigation: StoryNavigation)

    final override fun onDestroy() {
        super.onDestroy()
        playerLazy.value.release()
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // This assumes the concrete instance is a ProfileStoriesFragment; any other subclass
        // throws ClassCastException here.
        val model = (this as ProfileStoriesFragment).viewModel
        // A new scope detached from the view lifecycle, so sendViewedStories is not cancelled when
        // the view goes away.
        CoroutineScope(SupervisorJob()).launch { model.sendViewedStories() }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewPager = getViewPager()
        // The empty lambda does nothing. The second lambda passes every mute change to the view
        // model, which also feeds the adapter's muteFlow.
        pagerHelperLazy.value.bind(
            viewLifecycleOwner,
            findNavController(),
            viewPager,
            playerLazy.value,
            {},
            { muted -> viewModel.onMutedState(muted) }
        )
        // The adapter is set only after the helper is bound to this pager.
        viewPager.adapter = pagerAdapterLazy.value
        // Pages that came before the adapter was set open at the selected one (the tapped day).
        (this as ProfileStoriesFragment).openAtSelectedDay()
        // This uses the same ProfileStoriesFragment cast as onDestroyView.
        with((this as ProfileStoriesFragment).viewModel) {
            observeFlow(
                invokeComplaint,
                complaintHandlerLazy.value::onComplaintResult
            )
            collectEvents(shareFlow, ::onShare)
            collectEvents(navigationFlow, ::onNavigation)
            observeFlow(isCommentSentFlow, ::onMessageSent)
            observeFlow(dismissFlow, ::dismiss)
            collectEvents(subscribeViewModel.jobFlow, ::onUserSubscribed)
            // combine emits only after both flows have emitted once, then again whenever either
            // one changes. Progress is truncated to an Int, so 42.9 becomes 42.
            combine(
                playingProgressFlow.map { progress -> progress.toInt() },
                savedStateFlow.map { state -> state.isSaving }
            ) { progress, isSaving ->
                showSavingProgress(isSaving, progress)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
            collectEvents(savedToGalleryFlow, ::onStorySavedToGallery)
            setFragmentResultListener("ShareStoryFragment") { _, bundle ->
            }
        }
    }

    /** Closes the screen. */
    fun navigateBack() = navigateUp()

    /** Hands each of the flow's events to action while the view exists. */
    protected fun <T> collectEvents(flow: Flow<T>, action: (T) -> Unit) = collectAction(flow, action)

    /** The view model's navigation: the concrete screen's handleNavigation. */
    fun onNavigation(navigation: StoryNavigation) = handleNavigation(navigation)

    /** A story media's link opens in another app; without one, a message names the link. */
    fun onShare(link: String) {
        // If no app can open the link, the catch shows a message instead of crashing.
        try {
            startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(link)))
        } catch (e: android.content.ActivityNotFoundException) {
            // The string resource is formatted with the link as its argument.
            showMessage(getString(2132017302, link))
        }
    }

    /** A story was sent to another user: the pages' reply inputs are emptied. */
    fun onMessageSent(sent: Unit) {
        // Every page's reply input is reset to the empty string.
        pagerAdapterLazy.value.setReplyMessageText("")
    }

    /** The author's stories were hidden: the screen closes. */
    fun dismiss(hidden: Unit) = dismiss()

    /** A story subscription event of the screen's ProfileStorySubscribeViewModel (none is emitted yet). */
    fun onUserSubscribed(event: Pair<Any, Any>) {
    }

    /** Saving a media to the gallery: nothing on this screen saves one yet, so its state stays idle. */
    fun showSavingProgress(isSaving: Boolean, progress: Int) {
    }

    fun onStorySavedToGallery(saved: Unit) {
    }
}
