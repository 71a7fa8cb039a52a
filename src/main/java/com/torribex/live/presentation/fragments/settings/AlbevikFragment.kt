/*
 * Shows a searchable, paged list of AlbevikItem rows and turns screen input and view-model events
 * into list updates and navigation. Typing in tfBuid sends each query to viewModel.search, and
 * each PagingData from viewModel.albevik is handed to the adapter. A row's remove callback goes to
 * viewModel.removeFromAlbevik. Navigation is one-way: the view model emits AlbevikAction events,
 * and onNavigation maps them to navigateUp or a profile destination.
 */
package com.torribex.live.presentation.fragments.settings

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torribex.live.presentation.viewmodels.settings.AlbevikViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentAlbevikBinding
import androidx.paging.PagingData
import app.albevik.AlbevikItem
import app.settings.actions.AlbevikAction
import app.settings.actions.ToProfile
import app.settings.actions.OpenProfile
import app.settings3.ProfileDirections
import paging.AlbevikItemDelegate
import paging.PagingDelegationAdapter

@AndroidEntryPoint
class AlbevikFragment :
    Hilt_AlbevikFragment<AlbevikViewModel, FragmentAlbevikBinding>() {

    override val viewModel: AlbevikViewModel by viewModels()

    /**
     * The lambda reads viewModel only when a row fires it, so building the adapter at field
     * initialisation does not touch the lazy view model early.
     */
    private val adapter = PagingDelegationAdapter(
        AlbevikItemDelegate { user -> viewModel.removeFromAlbevik(user) }
    )

    override val isBottomBarVisible: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            itemList.layoutManager = LinearLayoutManager(requireContext())
            itemList.adapter = adapter
            // A row's tap opens that user's profile (OpenProfile sends ToProfile, handled below).
            adapter.delegate.onOpen = { user -> viewModel.launchSafe { viewModel.OpenProfile(user.uuid) } }
            // A null Editable becomes an empty string, so search always receives a query.
            tfBuid.doAfterTextChanged { viewModel.search(it?.toString().orEmpty()) }
            // Clearing a non-empty field fires the watcher above, which then searches with an
            // empty query.
            btnAdd.setOnClickListener { tfBuid.text?.clear() }
            btnBack.setOnClickListener { viewModel.back() }
        }

        // Each search gives a new PagingData, which must replace the one still being presented.
        collectPagingData(viewModel.albevik) {
            onAlbevikCollect(it)
        }
        viewModel.navigation.collectSuspend {
            onNavigation(it)
        }
    }

    private suspend fun onAlbevikCollect(list: PagingData<AlbevikItem>) = adapter.submitData(list)

    /** Back leaves the list; a profile event opens that user's profile. */
    private fun onNavigation(event: AlbevikAction) {
        when (event) {
            AlbevikAction.Back -> navigateUp()
            is ToProfile -> navigateTo(ProfileDirections(event.uuid))
            else -> Unit
        }
    }
}
