/*
 * Plays a pager of stories in a bottom dialog with a reply input under it: onViewCreated binds the
 * adapter, three page callbacks and a StoryPagerController that drives one shared ExoPlayer, and
 * collects the view model's events into sheets, shares and dismissal. It then sizes the pager to a
 * 16:9 height for the screen width and derives inputBottomMargin, which setExpanded and onProgress
 * later restore. The dialog's soft input mode is saved on creation and restored in onDestroyView,
 * where the current story's player and holder are also stopped and released; the ExoPlayer itself
 * is released in onDestroy.
 */
package com.torribex.live.presentation.fragments.search

import androidx.media3.datasource.cache.CacheDataSource
import androidx.navigation.fragment.findNavController
import app.stories3.EvvoDorViewHolder as BaseViewHolder
import adapter.ItemDelegate
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.torribex.live.R
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.fragments.base.SimpleBottomDialogFragment
import com.torribex.live.presentation.viewmodels.base.story_subscribe.StorySubscribeViewModel
import chat.dialogs.ComplaintDialogs
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ReelsStoriesBinding
import app.data.dao.SessionRepository
import extensions.currentPlayerHolder
import pager.PageChangeCallback
import stories.StoriesAdapter
import app.stories3.StoryPagerController
import utils.firstChild
import app.concurrency.ViewUtils
import javax.inject.Inject

@AndroidEntryPoint
open class ReelsStoriesFragment : BaseReelsStoriesDialogFragment<StoriesViewModel, ReelsStoriesBinding>(
    ReelsStoriesBinding::inflate
) {
    /**
     * Null until onViewCreated finds a dialog window; only a saved mode is restored.
     */
    var savedSoftInputMode: Int? = null

    @Inject
    lateinit var cacheDataSourceFactory: CacheDataSource.Factory

    @Inject
    lateinit var eventsHandler: SessionRepository

    /**
     * 0 until onViewCreated measures the layout; it is both the pager's top margin and the reply
     * input's resting bottom margin.
     */
    var inputBottomMargin: Int = 0

    final override val contentLayoutId: Int = R.dimen.story_content_height

    private val complaintHandlerDelegate = lazy {
        ComplaintDialogs(this)
    }

    private val storyPlayerDelegate = lazy {
        StoryPagerController(this)
    }

    private val exoPlayerDelegate = lazy {
        ExoPlayer.Builder(requireContext()).build()
    }

    /**
     * Built on first access from createDelegates(), which reads injected fields, so it must not be
     * touched before Hilt injects the fragment; NONE skips locking, as it is used from the main
     * thread.
     */
    val storiesAdapter by lazy(LazyThreadSafetyMode.NONE) {
        StoriesAdapter(createDelegates())
    }

    /**
     * Declared as StoriesViewModel but created as ReelsStoriesViewModel, which reads the header
     * story from the navigation arguments.
     */
    override val viewModel: StoriesViewModel by viewModels<ReelsStoriesViewModel>()

    private val subscribeViewModel: StorySubscribeViewModel by viewModels()

    /**
     * Both this listener and pageChangeCallback keep selectedPosition on the pager's current item,
     * one on adapter changes and one on page swipes.
     */
    val adapterListener: () -> Unit = {
        selectedPosition = binding.viewPager.currentItem
    }

    var selectedPosition: Int = -1

    var keyboardOpen: Boolean = false

    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            selectedPosition = position
        }
    }

    /**
     * Open so subclasses can supply other item types; the second argument lets an item close the
     * dialog.
     */
    open fun createDelegates(): Array<ItemDelegate> = arrayOf(
        EvvoDorDelegate(
            EvvoDorItemListener(this),
            { dismiss() },
            cacheDataSourceFactory,
            eventsHandler,
            viewModel.appHelper,
        ),
    )

    open fun onNavigation(navigation: BaseReelsStoriesViewModel.Navigation) {
        when (navigation) {
            is BaseReelsStoriesViewModel.Navigation.Close -> dismiss()
            is BaseReelsStoriesViewModel.Navigation.ShowMenu ->
                SimpleBottomDialogFragment.show(this, StoryMenuSheet(navigation.story))
            is BaseReelsStoriesViewModel.Navigation.ShowShare ->
                SimpleBottomDialogFragment.show(this, ShareStorySheet(navigation.story, navigation.link))
            is BaseReelsStoriesViewModel.Navigation.ShowViewers ->
                SimpleBottomDialogFragment.show(this, StoryViewersSheet(navigation.story))
        }
    }

    final override fun getTheme(): Int = 2132083015

    final override fun onDestroy() {
        super.onDestroy()
        // Reading value creates the player if it was never used, and releases it.
        exoPlayerDelegate.value.release()
    }

    final override fun onDestroyView() {
        val viewPager = binding.viewPager
        // The current story's playback is stopped and its holder released while the pager and its
        // RecyclerView still exist, before super.onDestroyView.
        viewPager.currentPlayerHolder()?.stop()
        val currentItem = viewPager.currentItem
        val holder = (viewPager.firstChild() as RecyclerView).findViewHolderForAdapterPosition(currentItem)
        (holder as? BaseViewHolder)?.release()
        super.onDestroyView()
        savedSoftInputMode?.let { mode ->
            dialog?.window?.setSoftInputMode(mode)
        }
        // The adapter outlives the view, so the listener is removed here; without this it would
        // keep reading the binding of a destroyed view.
        storiesAdapter.removeListener(adapterListener)
    }

    final override fun setExpanded(expanded: Boolean) {
        // Ignored unless the fragment is resumed. Expanded drops the input to the bottom edge;
        // collapsed puts it back at inputBottomMargin and clears focus.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            setInputBottomMargin(if (expanded) 0 else inputBottomMargin)
            if (!expanded) binding.messageInput.clearFocus()
        }
    }

    final override fun onProgress(progress: Int) {
        // Progress is used directly as the margin in pixels, so 300 lifts the input to 300; 0
        // returns it to inputBottomMargin.
        if (progress == 0) setInputBottomMargin(inputBottomMargin)
        else setInputBottomMargin(progress)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Remember the dialog's input mode so it can be restored when the view is destroyed
        dialog?.window?.let { window ->
            savedSoftInputMode = window.attributes.softInputMode
            // ADJUST_NOTHING stops the window from resizing for the keyboard, as the input's
            // margin is moved by this fragment instead.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
        val storiesViewModel = viewModel
        collectEvents(storiesViewModel.complaintResult, complaintHandlerDelegate.value::onComplaintResult)

        collectSuspend(storiesViewModel.shareEvents, ::onShare)

        collectSuspend(storiesViewModel.navigation, ::onNavigation)

        collectSuspend(storiesViewModel.storyDays, ::onStoryDaysCollect)

        collectEvents(storiesViewModel.messageSent, ::onMessageSent)

        collectSuspend(subscribeViewModel.unsubscribedUsers, ::onUnsubscribedUsersChanged)

        with(binding) {
            viewPager.adapter = storiesAdapter
            viewPager.registerOnPageChangeCallback(PageChangeCallback(this, this@ReelsStoriesFragment))
            // Each page change is also passed to the view model's append.
            viewPager.registerOnPageChangeCallback(PageChangeCallback(viewPager, viewModel::append))
            viewPager.registerOnPageChangeCallback(pageChangeCallback)
            storiesAdapter.addListener(adapterListener)
            // The controller plays the pager's stories on the shared ExoPlayer and calls the final
            // lambda to close the dialog.
            storyPlayerDelegate.value.bind(
                viewLifecycleOwner,
                findNavController(),
                viewPager,
                exoPlayerDelegate.value,
                null,
            ) {
                dismiss()
            }
            backIcon.setOnClickListener {
                messageInput.clearFocus()
            }
            // Focus on the input expands it; losing focus does nothing here, as collapsing goes
            // through setExpanded(false).
            messageInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    setExpanded(true)
                }
            }
            write.setOnClickListener {
                viewModel.write(messageInput.text.toString())
            }
            userProfile.setOnClickListener {
                viewModel.openUserProfile()
            }
            like.setOnClickListener {
                viewModel.sendLike()
            }
            moreBtn.setOnClickListener {
                // Nothing happens if the current page has no bound EvvoDorViewHolder.
                viewPager.findStoryHolder()?.let { viewModel.showMenu(it.currentStory) }
            }

            val size = (requireActivity() as GeneralActivity).getLayoutSize()
            val maxW = size.first
            val maxH = size.second
            // 16:9 pager height for the available width
            val pagerHeight = (maxW * 1.7777778f).toInt()
            if (ViewUtils.isTallScreen(requireActivity() as GeneralActivity)) {
                // The input's measuredHeight is only valid after layout, so when the view is not
                // yet laid out the same sizing waits for the first layout pass.
                if (view.isLaidOut && !view.isLayoutRequested) {
                    // The space left under the pager and input is split in two: with maxH 2400,
                    // pager 1920 and input 160, the margin is (2400 − 1920 − 160) / 2 = 160, above
                    // the pager and below the input.
                    inputBottomMargin = (maxH - pagerHeight - llBottomInputLayout.measuredHeight) / 2

                    viewPager.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        height = pagerHeight
                        topMargin = inputBottomMargin
                    }
                    setInputBottomMargin(inputBottomMargin)
                } else {
                    view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View?,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removed first so the sizing runs once, not on every later layout.
                            view.removeOnLayoutChangeListener(this)
                            val marginPx = (maxH - pagerHeight - llBottomInputLayout.measuredHeight) / 2
                            inputBottomMargin = marginPx

                            viewPager.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                                height = pagerHeight
                                topMargin = inputBottomMargin
                            }

                            setInputBottomMargin(inputBottomMargin)
                        }
                    })
                }
            } else if (pagerHeight < maxH) {
                // Here the input's height is not subtracted: with maxH 2200 and pager 1920 the
                // margin is (2200 − 1920) / 2 = 140.
                inputBottomMargin = ((maxH - pagerHeight) / 2f).toInt()
                viewPager.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    height = pagerHeight
                    topMargin = inputBottomMargin
                }

                setInputBottomMargin(inputBottomMargin)

            } else {
                // A 16:9 pager taller than the screen keeps the layout's place (between the top
                // buttons and the reply input) on a page as tall as the screen.
                view.updateLayoutParams { height = maxH }
            }
        }

        // A result under the "ShareStoryFragment" key is handed to onShareResult.
        setFragmentResultListener("ShareStoryFragment") { _, result ->
            onShareResult(result)
        }
    }

    // Named apart from inputBottomMargin's setter, which has the same JVM signature.
    @JvmName("updateInputBottomMargin")
    fun setInputBottomMargin(bottomMarginPx: Int) {
        binding.llBottomInputLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = bottomMarginPx }
    }

    companion object {
        /**
         * Returns null when the current item has no bound holder or its holder is not a
         * EvvoDorViewHolder.
         */
        fun ViewPager2.findStoryHolder(): EvvoDorViewHolder? {
            val currentItem = currentItem
            // The cast assumes the pager's first child is its inner RecyclerView.
            val innerHolder = (firstChild() as RecyclerView).findViewHolderForAdapterPosition(currentItem)
            return innerHolder as? EvvoDorViewHolder
        }
    }
}
