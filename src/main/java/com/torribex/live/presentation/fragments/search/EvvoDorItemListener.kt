package com.torribex.live.presentation.fragments.search

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import app.stories3.MediaProvider
import app.stories3.OptionsActionListener
import chat.dialogs.ComplaintDialogs
import chat.dialogs.StoryMediaReportItem
import com.torribex.live.domain.models.Link
import com.torribex.live.presentation.viewmodels.base.story_subscribe.StorySubscribeViewModel
import com.torribex.live.presentation.viewmodels.base.story_subscribe.StorySubscribeViewModel.Companion.subscribeToStory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The reels pages' callbacks, as Stories24hRouter gives them for the 24h dialog: seen media are
 * marked, the pager moves between the pages and closes after the last one, a reply goes to the
 * story's author, a like subscribes to the story, a share opens the share screen for the media;
 * the options' share opens the story's share sheet.
 */
open class EvvoDorItemListener(val fragment: ReelsStoriesFragment) : MediaProvider, OptionsActionListener {

    /** The dialog's close, which EvvoDorDelegate hands in. */
    var onClose: () -> Unit = {}

    private val pager get() = fragment.binding.pager

    override fun selectMedia(storyUUID: String, mediaUUID: String) {
        fragment.viewModel.markViewed(storyUUID, mediaUUID)
    }

    override fun onPageSelected(position: Int) = Unit

    override fun close() = onClose()

    override fun goNext() {
        if (pager.currentItem < pager.adapter!!.itemCount - 1) {
            pager.currentItem = pager.currentItem + 1
        } else {
            onClose()
        }
    }

    override fun goPrevious() {
        if (pager.currentItem > 0) {
            pager.currentItem = pager.currentItem - 1
        }
    }

    override fun hasPrevious(): Boolean = pager.currentItem > 0

    override fun openStoryMedia(storyUuid: String, mediaUuid: String) = fragment.viewModel.share(storyUuid, mediaUuid)

    override fun openProfile(uuid: String) = fragment.viewModel.openUserProfile()

    /** The link opens in another app; without one, a message names the link. */
    override fun openLink(link: Link) {
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.url)))
        } catch (e: ActivityNotFoundException) {
            fragment.showMessage(fragment.getString(2132017302, link.url))
        }
    }

    override fun sendComment(storyUuid: String, mediaUuid: String, userUuid: String, text: String) {
        fragment.viewModel.shareStory(storyUuid, mediaUuid, userUuid, text)
    }

    override fun likeStory(storyUuid: String, mediaUuid: String, userUuid: String) {
        ViewModelProvider(fragment)[StorySubscribeViewModel::class.java].subscribeToStory(storyUuid, mediaUuid, userUuid)
    }

    override fun inputStateFlow(): Flow<Boolean> = flowOf(true)

    /** The options' share: the shown story's share sheet. */
    override fun shareStory(storyUuid: String) {
        with(ReelsStoriesFragment) { pager.findStoryHolder() }?.let { fragment.viewModel.shareStory(it.currentStory) }
    }

    override fun onUserAction(userUuid: String, login: String) {
        fragment.viewModel.blockUser(userUuid)
    }

    override fun onStoryAction(storyUuid: String, mediaUuid: String) {
        ComplaintDialogs(fragment.viewModel, fragment.requireContext()).showReportDialog(StoryMediaReportItem(storyUuid, mediaUuid))
    }
}
