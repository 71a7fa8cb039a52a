package com.torribex.live.presentation.fragments.settings

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import blacklist.BlacklistAdapter
import com.torribex.live.presentation.viewmodels.settings.BlacklistViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentBlacklistBinding
import app.common.binding.setOnClickAction

@AndroidEntryPoint
class BlacklistFragment : BaseFragment<BlacklistViewModel, FragmentBlacklistBinding>(
    inflate = FragmentBlacklistBinding::inflate
) {

    override val viewModel: BlacklistViewModel by viewModels()

    /**
     * Built on first access, in onViewCreated; as a fragment property the same adapter is
     * reattached if the view is recreated.
     */
    private val adapter by lazy {
        BlacklistAdapter { user -> viewModel.unblock(user) }
    }

    override fun isBottomBarVisible(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding!!) {
            usersList.layoutManager = LinearLayoutManager(requireContext())
            usersList.adapter = adapter
            // A null Editable becomes "", so clearing the field still sends search("").
            searchInput.doAfterTextChanged { viewModel.search(it?.toString().orEmpty()) }
            // Clearing goes through the text watcher above, which triggers search("").
            clearButton.setOnClickListener { searchInput.text?.clear() }
            backButton.setOnClickAction(viewModel::back)
        }

        viewModel.users.launchCollect { list -> onUsersCollect(list) }
        viewModel.navigation.collectSuspend { onNavigation(it) }
        // Each event calls refresh on the adapter currently set on usersList.
        viewModel.refreshEvents.collectEvents { adapter.refresh() }
    }
}
