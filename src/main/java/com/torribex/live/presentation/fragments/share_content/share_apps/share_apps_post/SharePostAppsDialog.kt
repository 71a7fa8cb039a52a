package com.torribex.live.presentation.fragments.share_content.share_apps.share_apps_post

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.torribex.live.presentation.fragments.share_content.share_apps.base.ShareAppsDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SharePostAppsDialog : ShareAppsDialog() {

    override val viewModel: SharePostAppsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Any post share event closes the dialog, and its payload is ignored. Events emitted
            // while no view is collecting are lost.
            viewModel.eventsFlow.collect { dismiss() }
        }
    }
}
