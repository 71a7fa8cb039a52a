/*
 * Grid screen for choosing one photo as a story cover. Paged photos from the view model fill a
 * three-column grid. Taps come back through OnPhotoSelectedListener, which flips the item's
 * selection, keeps at most one item selected and records it in coverJob and progress. The progress
 * stream enables the Done button, per-item updates redraw single cells, and a list of names fills
 * the spinner whose selection goes to selectedIndex. Done passes the contents and the cover's path
 * on to the resize step.
 */
package com.torribex.live.presentation.fragments.content.story.photo

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import app.holders.PhotoContentItem
import com.torribex.live.presentation.fragments.base.BaseClearFragment
import com.torribex.live.presentation.viewmodels.content.story.photo.ChooseStoryCoverViewModel
import app.common.binding.setOnClickAction
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ChatListBinding
import videocover.OnPhotoSelectedListener
import app.videocover.VideoCoverAdapter
import app.content.ToStoryCoverResizeArgs

@AndroidEntryPoint
class ChooseStoryCoverFragment :
        Hilt_ChooseStoryCoverFragment<ChooseStoryCoverViewModel, ChatListBinding>(),
        OnPhotoSelectedListener {

    override val viewModel: ChooseStoryCoverViewModel by viewModels()
    /**
     * Lazy so the adapter is built on first use, with this fragment as its selection listener.
     */
    private val photoAdapter by lazy { VideoCoverAdapter(this) }
    override fun isFullScreen(): Boolean = true
    override fun hidesBottomBar(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            collectSuspend(flow = eventChannel, action = ::onNavigation)
            collectSuspend(flow = progressFlow, action = ::onDoneValidation)
            launchCollect(flow = outFlow, action = ::onContentFiles)
            collectSuspend(flow = stateResultChannel, action = ::onUpdate)
            collectSuspend(flow = videoDurations, action = ::setupChooseAlbumSpinner)
        }
        with(binding) {
            actionButton.setOnClickAction(viewModel::done)
            backButton.setOnClickAction(viewModel::back)
            val gridLayoutManager = GridLayoutManager(requireContext(), 3)
            recycler.layoutManager = gridLayoutManager
            recycler.adapter = photoAdapter
            // Keeps up to 100 off-screen item views bound, so scrolling back to them does not
            // rebind them.
            recycler.setItemViewCacheSize(100)
        }
    }

    private fun onNavigation(navigation: ChooseStoryCoverViewModel.Navigation) {
        when (navigation) {
            ChooseStoryCoverViewModel.Navigation.Back -> findNavController().navigateUp()
            // coverJob!! throws when no cover is set. onPhotoSelected sets coverJob whenever the
            // tapped item ends up selected and clears it otherwise.
            ChooseStoryCoverViewModel.Navigation.Done -> findNavController().navigate(ToStoryCoverResizeArgs(viewModel.contents, viewModel.coverJob!!.path))
        }
    }

    private fun onDoneValidation(isValid: Boolean) {
        // Done is enabled only while the view model reports a selection.
        binding.actionButton.isEnabled = isValid
    }

    private suspend fun onContentFiles(data: PagingData<PhotoContentItem>) {
        // submitData is a suspending call, made once for each PagingData emission.
        photoAdapter.submitData(data)
    }

    private fun onUpdate(item: PhotoContentItem) {
        // indexOf searches only the loaded items of the snapshot, by equality. A result of -1
        // means the item is not loaded, so nothing is redrawn.
        val position = photoAdapter.snapshot().indexOf(item)
        if (position >= 0) photoAdapter.notifyItemChanged(position)
    }

    private fun setupChooseAlbumSpinner(albums: List<String>) {
        binding.albumSpinner.adapter = ArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_dropdown_item,
                albums
        )
        // The picked album's photos fill the grid: the album's row id is its index.
        binding.albumSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                viewModel.selectedIndex.value = id
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
    }

    // Toggles the tapped item; only one cover may stay selected at a time.
    override fun onPhotoSelected(item: PhotoContentItem) {
        with(viewModel) {
            item.isSelected = !item.isSelected
            emitScoped(selectionUpdates, item)
            // Worked example: with A selected, tapping B selects B, clears A and emits both,
            // leaving coverJob = B and progress true. Tapping B again clears B and skips this
            // branch because B is no longer selected, leaving coverJob null and progress false.
            val previous = coverJob
            if (previous != null && item.isSelected) {
                previous.isSelected = false
                emitScoped(selectionUpdates, previous)
            }
            val selected = item.isSelected
            coverJob = if (selected) item else null
            progress.value = selected
        }
    }
}
