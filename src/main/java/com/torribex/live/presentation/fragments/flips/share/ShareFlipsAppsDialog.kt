/*
 * Hosts the share-apps sheet for one flip: it obtains ShareFlipsAppsViewModel, gives it to the
 * base through viewModel(), and routes the view model's navigation events to onNavigation once the
 * view exists. On dismissal it publishes a "SharesUpdated" fragment result so the screen
 * underneath can react.
 */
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
import androidx.navigation.fragment.findNavController
import app.share.post.ToSharePostDirection
import sharing.FlipsSharedEvent

@AndroidEntryPoint
internal class ShareFlipsAppsDialog : Hilt_ShareFlipsAppsDialog() {

    override val viewModel by viewModels<ShareFlipsAppsViewModel>()

    override fun viewModel(): BaseViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectFlow(viewModel.navigation, ::onNavigation)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The bundle carries the flip's uuid string under the key "isRefreshRequired". It is set
        // on every dismissal, whether or not anything was shared.
        setFragmentResult("SharesUpdated", bundleOf("isRefreshRequired" to viewModel.flipsUuid))
    }

    /** Sending in a chat: the chats' share screen of the flip (a post at the server) opens over the sheet. */
    fun onNavigation(event: ShareFlipsAppsViewModel.Navigation) {
        if (event is FlipsSharedEvent) findNavController().navigate(ToSharePostDirection(event.flipsUuid))
    }

}
