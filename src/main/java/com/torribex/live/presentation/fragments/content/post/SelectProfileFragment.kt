package com.torribex.live.presentation.fragments.content.post

import adapters.SearchTagProfileAdapter
import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import app.ui.binding.SelectProfileBinding
import com.torribex.live.presentation.events.TagProfileEvent
import com.torribex.live.presentation.viewmodels.content.post.EditFriendsEvent
import com.torribex.live.presentation.viewmodels.content.post.SearchFriendsViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job

/**
 * The profile picker of the photos' tag-people screen: the text typed in the search field lists the
 * matching users; the one picked is tagged at the point of the photo that was tapped
 * ([TagProfileEvent] on the bus), and the picker closes.
 */
@AndroidEntryPoint
class SelectProfileFragment : Hilt_SelectProfileFragment<SearchFriendsViewModel, SelectProfileBinding>() {

    override val viewModel by viewModels<SearchFriendsViewModel>()

    override val isFullScreen = true

    /** The search running for the text typed last; a new text cancels it. */
    var searchJob: Job? = null

    var profilesAdapter: SearchTagProfileAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        profilesAdapter = SearchTagProfileAdapter(viewModel::select)
        binding.searchList.adapter = profilesAdapter
        binding.cancelButton.setOnClickListener { navigateUp() }
        binding.searchInput.doAfterTextChanged { search(it?.toString().orEmpty()) }
        viewModel.eventFlow.collectSuspend(::onSelected)
    }

    private fun search(text: String) {
        searchJob?.cancel(null)
        searchJob = viewModel.search(text).launchCollect { profilesAdapter?.submitData(it) }
    }

    private fun onSelected(event: EditFriendsEvent) {
        bus.post(TagProfileEvent(event.item, event.offsetX, event.offsetY))
        navigateUp()
    }
}
