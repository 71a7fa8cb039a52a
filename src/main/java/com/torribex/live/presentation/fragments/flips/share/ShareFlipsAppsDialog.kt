package com.torribex.live.presentation.fragments.flips.share

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.stories2.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint
import extensions.collectFlow

@AndroidEntryPoint
internal class ShareFlipsAppsDialog : BaseShareAppsDialog() {

    private val viewModel by viewModels<ShareFlipsAppsViewModel>()

    override fun viewModel(): BaseViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collected only once the view exists, so navigation events are tied to the view's
        // lifecycle.
        collectFlow(viewModel.navigation, ::onNavigation)
    }

    /**
     * Sent on every dismissal, whatever closes the dialog. The result key is "SharesUpdated", and
     * the flipsUuid is stored under "isRefreshRequired".
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        setFragmentResult("SharesUpdated", bundleOf("isRefreshRequired" to viewModel.flipsUuid))
    }

}
