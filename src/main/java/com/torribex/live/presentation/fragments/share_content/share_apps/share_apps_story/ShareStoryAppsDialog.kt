package com.torribex.live.presentation.fragments.share_content.share_apps.share_apps_story

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ShareStoryAppsDialog : Hilt_ShareStoryAppsDialog() {
    override val viewModel: ShareStoryAppsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Any story share event closes the dialog, and the ids it carries are ignored here.
            viewModel.eventsFlow.collect { dismiss() }
        }
    }
}
