package com.torribex.live.presentation.fragments.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.feed.stories.ToProfileOtherAction
import app.feed.stories.ToShareStoryAction
import app.stories3.EvvoDorItem
import com.torribex.live.presentation.fragments.base.SimpleBottomDialogFragment
import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.ViewModelProvider
import com.torribex.live.presentation.viewmodels.base.story_subscribe.StorySubscribeViewModel
import com.torribex.live.presentation.viewmodels.base.story_subscribe.StorySubscribeViewModel.Companion.subscribeToStory

/**
 * The reels stories dialog's base: its flows are collected while the view exists, the story days
 * fill the pages, a share opens the share screen and a profile its user's profile. The binding is
 * the one Hilt_ReelsStoriesFragment inflates (fragment_reels_stories), which inflate also gives.
 */
abstract class BaseReelsStoriesDialogFragment<TViewModel : StoriesViewModel, TViewBinding : ViewBinding>(
    @Suppress("UNUSED_PARAMETER") inflate: (LayoutInflater, ViewGroup?, Boolean) -> TViewBinding
) : Hilt_ReelsStoriesFragment<TViewModel, TViewBinding>() {

    /** The input bar grows over the pages (true) or goes back to rest (false). */
    abstract fun setExpanded(expanded: Boolean)

    /** The one-off events (a complaint's answer, a sent reply), while the view exists. */
    protected fun <T> collectEvents(flow: Flow<T>, action: (T) -> Unit) = collectAction(flow, action)

    protected fun <T> collectEvents(flow: Flow<T>, action: () -> Unit) = collectAction(flow, action)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectAction(viewModel.profiles) { uuid: String ->
            SimpleBottomDialogFragment.navigateSafely(this, ToProfileOtherAction(uuid))
        }
        collectAction(viewModel.likes) { (storyUuid, mediaUuid, userUuid): Triple<String, String, String> ->
            ViewModelProvider(this)[StorySubscribeViewModel::class.java].subscribeToStory(storyUuid, mediaUuid, userUuid)
        }
    }

    /** The pages: the story days the view model holds. */
    fun onStoryDaysCollect(items: List<EvvoDorItem>) {
        (this as ReelsStoriesFragment).storiesAdapter.submitList(items)
    }

    /** A page's share button: the share screen for that media. */
    fun onShare(share: Pair<String, String>) {
        SimpleBottomDialogFragment.navigateSafely(this, ToShareStoryAction(share.first, share.second))
    }

    /** The reply went out: the input empties. */
    fun onMessageSent() {
        (this as ReelsStoriesFragment).binding.commentEditText.setText("")
    }

    /** The users whose stories were given up: their pages go. */
    fun onUnsubscribedUsersChanged(users: List<String>) {
        val adapter = (this as ReelsStoriesFragment).storiesAdapter
        val kept = adapter.currentList.filter { (it as? EvvoDorItem)?.evvoDor?.userInfo?.uuid !in users }
        if (kept.size != adapter.currentList.size) adapter.submitList(kept)
    }

    /** The share screen answered (ShareStoryFragment's result): the reply input empties, as after a sent reply. */
    fun onShareResult(result: Bundle) = onMessageSent()
}
