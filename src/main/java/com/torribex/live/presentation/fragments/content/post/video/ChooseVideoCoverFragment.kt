/*
 * A full-screen chooser that shows video frames in a three-column grid and lets the user pick one
 * as the cover. Frames arrive as paging data, single-item changes arrive from coverEventsFlow, and
 * coverState turns the done button on or off. A click flips the item's selection in the view model
 * and triggers revalidation. Subclasses turn navigation events into either closing the screen or
 * opening a resize screen. Bundles posted under "BaseResizeCoverDialog" are passed to the view
 * model's onResizeResult.
 */
package com.torribex.live.presentation.fragments.content.post.video

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import com.torribex.live.presentation.fragments.base.BaseDialogFragment
import com.torribex.live.presentation.viewmodels.content.post.video.ChooseVideoCoverViewModel
import app.common.binding.setOnClickAction
import app.videocover.VideoCoverAdapter
import app.holders.PhotoContentItem
import app.covernavigation.ChooseVideoCoverNavigation
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.ui.binding.ChooseVideoCoverBinding
import app.postvideo.ChooseVideoCoverInflater
import app.videocover.VideoCoverListener
import com.torribex.live.presentation.viewmodels.content.post.video.validateDone
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

/**
 * The class is abstract: subclasses decide only where each navigation event leads, and every other
 * part of the setup is final.
 */
abstract class ChooseVideoCoverFragment :
    BaseDialogFragment<ChooseVideoCoverViewModel, ChooseVideoCoverBinding>(
        inflate = ChooseVideoCoverInflater
    ),
    VideoCoverListener {

    final override val viewModel: ChooseVideoCoverViewModel by viewModels()

    final override val isFullScreen: Boolean
        get() = true

    final override val showsBottomBar: Boolean
        get() = true

    abstract fun onNavigation(navigation: ChooseVideoCoverNavigation)

    /**
     * The adapter is built lazily because requireContext needs an attached fragment. The adapter
     * receives this fragment as its listener, so clicks come back to onItemClick.
     */
    private val adapter by lazy {
        VideoCoverAdapter(requireContext(), this)
    }

    /**
     * The listener is registered in onCreate rather than onViewCreated. This keeps it tied to the
     * fragment's lifecycle, so a result posted while this screen is in the back stack is delivered
     * once the screen is started again.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Result of the resize cover dialog
        setFragmentResultListener("BaseResizeCoverDialog") { _, bundle ->
            viewModel.onResizeResult(bundle)
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.navigation.launchCollect(::onNavigation)
        viewModel.coverState.launchCollect(::onDoneValidation)
        // onContentFiles suspends, because submitData suspends until the paging data is replaced,
        // so this flow uses collectSuspend instead of launchCollect.
        viewModel.coverFramesFlow.collectSuspend(::onContentFiles)
        viewModel.coverEventsFlow.launchCollect(::onUpdate)

        with(binding) {
            endBtnView.setOnClickAction(viewModel::done)
            backBtnView.setOnClickAction(viewModel::back)

            coversRecyclerView.apply {
                layoutManager = GridLayoutManager(requireContext(), 3)
                adapter = this@ChooseVideoCoverFragment.adapter
                // Up to 100 off-screen item views are kept bound instead of being rebound on
                // scroll.
                setItemViewCacheSize(100)
            }
        }

    }

    /**
     * The done button is enabled only while coverState reports true.
     */
    private fun onDoneValidation(isValid: Boolean) {
        binding.endBtnView.isEnabled = isValid
    }

    private suspend fun onContentFiles(pagingData: PagingData<PhotoContentItem>) {
        adapter.submitData(pagingData)
    }

    private fun onUpdate(item: PhotoContentItem) {
        adapter.updateItem(item)
    }

    // Toggles the selection of the clicked frame
    final override fun onItemClick(item: PhotoContentItem) {
        val model = viewModel
        val wasSelected = item.isSelected
        val isSelected = !wasSelected
        item.isSelected = isSelected
        model.selectedItem = if (wasSelected) null else item
        model.selectionState.value = isSelected
        // The coroutine runs in the view model's scope, so validateDone can suspend without being
        // tied to this view.
        model.viewModelScope.launch {
            model.validateDone()
        }
    }

    /**
     * Closes the chooser and hands the screen that opened it the cover made so far, under the key
     * "ChooseVideoCoverFragment" ("cover": the resized cover's path, null when none was made).
     */
    protected fun popBack() {
        // The result is posted before navigating up, so the listener on the previous screen
        // receives it.
        setFragmentResult("ChooseVideoCoverFragment", bundleOf("cover" to viewModel.cover))
        navigateUp()
    }
}
