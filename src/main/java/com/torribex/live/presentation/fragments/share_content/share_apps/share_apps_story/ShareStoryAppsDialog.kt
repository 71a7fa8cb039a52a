package com.torribex.live.presentation.fragments.share_content.share_apps.share_apps_story

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.feed.stories.ToShareStoryAction
import story.share.StoryMediaIds
import com.torribex.live.presentation.fragments.base.SimpleBottomDialogFragment.Companion.navigateSafely

@AndroidEntryPoint
class ShareStoryAppsDialog : Hilt_ShareStoryAppsDialog() {
    override val viewModel: ShareStoryAppsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // A story share event (sending in a chat) opens the chats' share screen for its ids.
            viewModel.eventsFlow.collect(::onNavigation)
        }
    }

    /** Sending in a chat: the chats' share screen of the story's media opens and the sheet closes. */
    fun onNavigation(ids: StoryMediaIds) {
        navigateSafely(this, ToShareStoryAction(ids.firstId, ids.secondId))
        dismiss()
    }
}
