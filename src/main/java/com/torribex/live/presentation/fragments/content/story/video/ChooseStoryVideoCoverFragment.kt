package com.torribex.live.presentation.fragments.content.story.video

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import app.common.binding.setOnClickAction
import app.holders.PhotoContentItem
import app.story.ChooseStoryVideoCoverFactory
import app.story.ToStoryCoverResizeArgs
import app.story.editor.StoryContent
import app.story.editor.VideoCoverCloseEvent
import app.story.editor.VideoCoverEvent
import app.ui.binding.ChooseStoryVideoCoverBinding
import app.videocover.VideoCoverAdapter
import app.videocover.VideoCoverListener
import com.torribex.live.presentation.viewmodels.content.story.video.ChooseStoryVideoCoverViewModel
import com.torribex.live.presentation.viewmodels.content.story.video.back
import com.torribex.live.presentation.viewmodels.content.story.video.done
import dagger.hilt.android.AndroidEntryPoint

/**
 * The first story of the day's cover: a grid of the device's photos. Done takes the picked photo,
 * with the day's stories, to the square crop (ResizeVideoStoryCoverDialog), which publishes them.
 */
@AndroidEntryPoint
class ChooseStoryVideoCoverFragment :
    Hilt_ChooseStoryVideoCoverFragment<ChooseStoryVideoCoverViewModel, ChooseStoryVideoCoverBinding>(),
    VideoCoverListener {

    override val viewModel: ChooseStoryVideoCoverViewModel by viewModels()

    /** The photos' grid adapter (ChooseStoryVideoCoverFactory's kind 0), built once attached. */
    val adapter: Lazy<Any> = lazy(ChooseStoryVideoCoverFactory(this, 0))

    override val isFullScreen: Boolean
        get() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            coverRequestsFlow.launchCollect(::onNavigation)
            isLoadingState.launchCollect(::onDoneValidation)
            choiceEventsFlow.launchCollect(::onUpdate)
            coverState.launchCollect(::onContentFiles)
        }

        with(binding) {
            actionButton.setOnClickAction(viewModel::done)
            backButton.setOnClickAction(viewModel::back)
            recyclerView.apply {
                layoutManager = GridLayoutManager(requireContext(), 3)
                adapter = this@ChooseStoryVideoCoverFragment.adapter.value as VideoCoverAdapter
                // Keeps up to 100 scrolled-off photo views without rebinding them.
                setItemViewCacheSize(100)
            }
        }
    }

    /** Back closes the chooser; done goes on to the crop with the stories and the picked photo. */
    private fun onNavigation(event: VideoCoverEvent) {
        when (event) {
            is VideoCoverCloseEvent -> navigateUp()
            is StoryContent -> navigateTo(ToStoryCoverResizeArgs(event.storyContent, event.storyCoverPath))
        }
    }

    /** Done is enabled only while a photo is picked. */
    private fun onDoneValidation(isValid: Boolean) {
        binding.actionButton.isEnabled = isValid
    }

    private suspend fun onContentFiles(pagingData: PagingData<PhotoContentItem>) {
        (adapter.value as VideoCoverAdapter).submitData(pagingData)
    }

    /** A tile's selection changed: it is drawn again. */
    private fun onUpdate(item: PhotoContentItem) {
        (adapter.value as VideoCoverAdapter).updateItem(item)
    }

    /**
     * A tap picks the photo, or clears it when it was the picked one; only one stays picked, and
     * both tiles are drawn again.
     */
    override fun onItemClick(item: PhotoContentItem) {
        val model = viewModel
        val previous = if (model.isLoadingState.value) model.coverOptions else null
        item.isSelected = !item.isSelected
        model.emitScoped(model.choiceEvents, item)
        if (previous != null && previous !== item) {
            previous.isSelected = false
            model.emitScoped(model.choiceEvents, previous)
        }
        model.coverOptions = item
        model.isLoadingState.value = item.isSelected
    }
}
