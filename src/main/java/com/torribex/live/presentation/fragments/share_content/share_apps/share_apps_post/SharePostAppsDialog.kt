package com.torribex.live.presentation.fragments.share_content.share_apps.share_apps_post

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController
import app.share.post.PostShareEvent
import app.share.post.ToSharePostDirection

@AndroidEntryPoint
class SharePostAppsDialog : Hilt_SharePostAppsDialog() {

    override val viewModel: SharePostAppsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // A post share event opens the chats' share screen for its post. Events emitted
            // while no view is collecting are lost.
            viewModel.eventsFlow.collect(::onNavigation)
        }
    }

    /** Sending in a chat: the chats' share screen of the post opens over the sheet. */
    fun onNavigation(event: PostShareEvent) = findNavController().navigate(ToSharePostDirection(event.postUuid))
}
