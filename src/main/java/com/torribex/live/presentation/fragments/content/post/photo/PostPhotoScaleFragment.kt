/*
 * Drives the crop step of photo posting. The selected photo is shown in a zoomable image with Crop
 * scaling, and the photo list sits in `rvFilters`. Picking another photo first saves the current
 * transform for the given photo through `updateTransformValue`. Next reads the visible rect and
 * container size and runs `photoScaleList`. The view model then emits either `ScaleBackEvent`,
 * which navigates up, or `PhotoPathsResult`, which opens the description screen with the paths
 * under "photos". The list adapter exists only between `onViewCreated` and `onDestroyView`.
 */
package com.torribex.live.presentation.fragments.content.post.photo

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.belsarix.ContentScaleRatioCollector
import app.belsarix.PostPhotoScaleFragmentArgs
import com.bumptech.glide.Glide
import com.github.panpf.zoomimage.util.IntOffsetCompat
import com.github.panpf.zoomimage.util.IntRectCompat
import com.github.panpf.zoomimage.zoom.ContentScaleCompat
import com.torribex.live.R
import com.torribex.live.databinding.FragmentPostPhotoScaleBinding
import com.torribex.live.presentation.viewmodels.common.PhotoContent
import com.torribex.live.presentation.viewmodels.content.post.photo.PostPhotoScaleViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.chat.photo.PhotoContentItem
import app.chat.photo.PhotoContentListener
import app.chat.photo.PhotoListenerArray
import app.common.binding.setOnClickAction
import lanbenia.PhotoPathsResult
import lanbenia.ScaleBackEvent
import lanbenia.ScaledEvent
import lanbenia.photoScaleList
import lanbenia.updateTransformValue

@AndroidEntryPoint
class PostPhotoScaleFragment :
    Hilt_PostPhotoScaleFragment<PostPhotoScaleViewModel, FragmentPostPhotoScaleBinding>(),
    PhotoContentListener {

    private val args: PostPhotoScaleFragmentArgs by navArgs()
    override val viewModel: PostPhotoScaleViewModel by viewModels()
    override val hidesBottomBar = false
    override val isFullScreen = true
    /**
     * Nullable because it is cleared in `onDestroyView`. `onContent` uses `?.`, so a list emitted
     * after teardown is dropped instead of touching a dead view.
     */
    private var photoListenerArray: PhotoListenerArray? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding
        binding.ibBack.setOnClickAction { viewModel.back() }
        binding.mbSquare.setOnClickAction { viewModel.scale() }
        binding.mbOriginal.setOnClickAction { viewModel.delete() }
        // Next (CommentClickListener's kind 9): the photos are cut to what the frame shows.
        binding.mbNext.setOnClickAction { next() }

        photoListenerArray = PhotoListenerArray(this)
        binding.rvFilters.adapter = photoListenerArray

        val zoomable = binding.ivMediaPreview.zoomable
        // Crop makes the photo fill the frame, so the rect that Next reads always lies within the
        // image.
        zoomable.contentScale.value = ContentScaleCompat.Crop

        viewModel.scaleEvents.collectSuspend(this::onNavigation)
        viewModel.scaleState.collectSuspend(this::onContent)
        viewModel.pendingScale.collectSuspend(this::onSelected)
        viewModel.deleteEnabled.collectSuspend(this::onDeleteEnabled)
        // A new collector wraps this fragment each time the view is created.
        viewModel.scaleEventFlow.collectSuspend(ContentScaleRatioCollector(this)::emit)
    }

    private fun onNavigation(event: ScaledEvent) {
        // A `when` used as a statement with no else branch, so any other `ScaledEvent` subtype
        // does nothing here.
        when (event) {
            ScaleBackEvent -> navigateUp()
            is PhotoPathsResult -> findNavController().navigate(R.id.postPhotoDescriptionFragment, bundleOf("photos" to event.paths))
        }
    }

    private fun onContent(photos: List<PhotoContent>) {
        // Each `PhotoContent` is wrapped in a `PhotoContentItem`, and the whole list replaces the
        // adapter's list.
        photoListenerArray?.submitList(photos.map(::PhotoContentItem))
    }

    private fun onSelected(photo: PhotoContent) {
        // Glide is bound to this fragment's lifecycle, so the load is dropped if the fragment is
        // destroyed first.
        Glide.with(this).load(photo.path).into(binding.ivMediaPreview)
    }

    private fun onDeleteEnabled(enabled: Boolean) {
        binding.mbOriginal.isEnabled = enabled
    }

    private fun next() {
        val zoomImage = binding.ivMediaPreview
        // The transform state's four edges are read on the main thread before the coroutine
        // starts, so the crop reflects the frame at the moment of the tap.
        val visibleRect = zoomImage.getTransformState().run { IntRectCompat(left, top, right, bottom) }
        val containerSize = zoomImage.zoomable.containerSize.value
        viewModel.launchSafe { viewModel.photoScaleList(visibleRect, containerSize) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        photoListenerArray = null
    }

    override fun onPhotoSelected(photoContent: PhotoContent) {
        val binding = binding
        val viewModel = viewModel
        val zoomableImageView = binding.ivMediaPreview
        // Despite the local names, these are the target transform, the base transform and the
        // visible bounds of the zoomable view.
        val vertical = zoomableImageView.zoomable.targetTransformState.value
        val scroll = zoomableImageView.zoomable.baseTransformState.value
        val zoom = zoomableImageView.zoomable.visibleBounds.value

        // Centre point of the displayed content rect
        val dimensions = IntOffsetCompat(zoom.width / 2 + zoom.left, zoom.height / 2 + zoom.top)
        val newTransform = zoomableImageView.getTransformState().run { IntRectCompat(left, top, right, bottom) }
        // Every value is captured before launch, and this path runs without the loading indicator
        // that `next()` may use through `launchSafe`.
        viewModel.launchSafeWithoutLoading {
            viewModel.updateTransformValue(photoContent, vertical, scroll, dimensions, newTransform)
        }
    }
}
