/*
 * Lists blocked users page by page with a search field, and routes unblock, profile and back
 * actions through BlacklistViewModel. Query text goes to viewModel.search, each PagingData from
 * viewModel.users is submitted to the adapter, and refreshEvents make the adapter reload what it
 * shows. The adapter is created on first use in onViewCreated and stays on the fragment, so a
 * later view recreation reuses the same instance.
 */
package com.torribex.live.presentation.fragments.settings

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import blacklist.BlacklistAdapter
import com.torribex.live.presentation.viewmodels.settings.BlacklistViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentBlacklistBinding
import androidx.paging.PagingData
import app.drawable.BlockedUserItem
import app.settings.actions.ProfileAction
import app.settings.actions.ToProfile
import app.settings.actions.blockUser
import app.settings3.ProfileDirections

@AndroidEntryPoint
class BlacklistFragment : Hilt_BlacklistFragment<BlacklistViewModel, FragmentBlacklistBinding>() {

    override val viewModel: BlacklistViewModel by viewModels()

    private val adapter by lazy {
        // Each row's unblock action passes its user straight to viewModel.unblock.
        BlacklistAdapter { user -> viewModel.unblock(user) }
    }

    override val isBottomBarVisible: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter
            // A row's tap opens that user's profile (blockUser sends ToProfile, handled below).
            adapter.onOpen = { user -> viewModel.launchSafe { blockUser(viewModel, user.uuid) } }
            textInputEditText.doAfterTextChanged { viewModel.search(it?.toString().orEmpty()) }
            // Clearing a non-empty field fires the watcher above, which then searches with an
            // empty query.
            materialButton.setOnClickListener { textInputEditText.text?.clear() }
            imageButton.setOnClickListener { viewModel.back() }
        }

        // Each search gives a new PagingData, which must replace the one still being presented.
        collectPagingData(viewModel.users) { list -> onUsersCollect(list) }
        viewModel.navigation.collectSuspend { onNavigation(it) }
        // A refresh event reloads the current paging data in place instead of waiting for a new
        // query.
        viewModel.refreshEvents.collectEvents { -> adapter.refresh() }
    }

    private suspend fun onUsersCollect(list: PagingData<BlockedUserItem>) = adapter.submitData(list)

    /** Back leaves the list; a profile event opens that user's profile. */
    private fun onNavigation(event: ProfileAction) {
        when (event) {
            ProfileAction.Back -> navigateUp()
            is ToProfile -> navigateTo(ProfileDirections(event.uuid))
            else -> Unit
        }
    }
}
