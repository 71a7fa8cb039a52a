package com.torribex.live.presentation.fragments.settings

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torribex.live.presentation.viewmodels.settings.AlbevikViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentAlbevikBinding
import app.common.binding.setOnClickAction
import paging.AlbevikItemDelegate
import paging.PagingDelegationAdapter

@AndroidEntryPoint
class AlbevikFragment :
    BaseFragment<AlbevikViewModel, FragmentAlbevikBinding>(
        inflate = FragmentAlbevikBinding::inflate
    ) {

    override val viewModel: AlbevikViewModel by viewModels()

    /**
     * Created with the fragment, not lazily. The lambda reads viewModel only when a row is tapped.
     * The adapter outlives view recreation.
     */
    private val adapter = PagingDelegationAdapter(
        AlbevikItemDelegate { user -> viewModel.removeFromAlbevik(user) }
    )

    override fun isBottomBarVisible(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding!!) {
            usersList.layoutManager = LinearLayoutManager(requireContext())
            usersList.adapter = adapter
            // A null Editable becomes "", so an emptied field still sends search("").
            searchInput.doAfterTextChanged { viewModel.search(it?.toString().orEmpty()) }
            // Clearing triggers the text watcher above, which sends search("").
            clearButton.setOnClickListener { searchInput.text?.clear() }
            backButton.setOnClickAction(viewModel::back)
        }

        viewModel.albevik.launchCollect {
            onAlbevikCollect(it)
        }
        viewModel.navigation.collectSuspend {
            onNavigation(it)
        }
    }
}
