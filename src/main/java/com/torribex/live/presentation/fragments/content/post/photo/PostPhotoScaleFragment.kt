package com.torribex.live.presentation.fragments.content.post.photo

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.belsarix.PostPhotoScaleFragmentArgs
import com.torribex.live.presentation.viewmodels.common.PhotoContent
import com.torribex.live.presentation.viewmodels.content.post.photo.PostPhotoScaleViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.PostPhotoScaleBinding
import app.albevik.ItemDelegate
import app.support.b_2
import app.chat.photo.PhotoContentListener
import app.chat.photo.PhotoListenerArray
import utils.getTransformState
import app.common.binding.setOnClickAction

@AndroidEntryPoint
class PostPhotoScaleFragment :
    Hilt_PostPhotoScaleFragment<PostPhotoScaleViewModel, PostPhotoScaleBinding>(PostPhotoScaleBinding::inflate),
    PhotoContentListener {

    private val args: PostPhotoScaleFragmentArgs by navArgs()
    override val viewModel: PostPhotoScaleViewModel by viewModels()
    override val hidesBottomBar = false
    override val isFullScreen = true
    /**
     * Nullable so it can be dropped in onDestroyView. A new one is built in every onViewCreated.
     */
    private var photoListenerArray: PhotoListenerArray? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding
        binding.backButton.setOnClickAction { viewModel.back() }
        binding.secondaryButton.setOnClickAction { viewModel.scale() }
        binding.primaryButton.setOnClickAction { viewModel.delete() }
        // Tapping the container calls navigateBack directly instead of going through
        // viewModel.back().
        binding.container.setOnClickListener { navigateBack() }

        photoListenerArray = PhotoListenerArray(ItemDelegate(this))
        binding.tagList.adapter = photoListenerArray

        val zoomable = binding.divider.zoomable
        zoomable.j.value = n3.a_2.j

        viewModel.navigation.collectSuspend(this::onNavigation)
        viewModel.content.collectSuspend(this::onContent)
        viewModel.selected.collectSuspend(this::onSelected)
        viewModel.deleteEnabled.collectSuspend(this::onDeleteEnabled)

        viewModel.events.launchCollect { event -> handleEvent(event) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the adapter reference when the view is destroyed, so the fragment does not hold it
        // beyond the view's lifetime.
        photoListenerArray = null
    }

    override fun onPhotoSelected(photoContent: PhotoContent) {
        val binding = binding
        val viewModel = viewModel
        val zoomableImageView = binding.divider
        val vertical = zoomableImageView.zoomable.M.value
        val scroll = zoomableImageView.zoomable.N.value
        val zoom = zoomableImageView.zoomable.S.value

        // Centre point of the displayed content rect
        val dimensions = b_2.a(zoom.b() / 2 + zoom.a, zoom.a() / 2 + zoom.b)
        val newTransform = zoomableImageView.getTransformState()
        // The zoom values and transform are read before launching, so the update uses the state at
        // the moment of selection.
        viewModel.launchSafeWithoutLoading {
            viewModel.updateTransformValue(photoContent, vertical, scroll, dimensions, newTransform)
        }
    }
}
