/*
 * Backs the frame step for the photos passed in the saved state. scaleFlow holds one PhotoContent
 * per photo, selectedScale holds the photo being edited, and scaleValue holds the frame ratio that
 * every photo shares. init calls initializeAspectRatios without the loading state. scale switches
 * the ratio and resets the transform of every photo except the selected one. delete removes the
 * selected photo, moves the cover and the selection, and updates canDelete, while back emits
 * ScaleBackEvent on scaleChannel.
 */
package com.torribex.live.presentation.viewmodels.content.post.photo

import androidx.lifecycle.SavedStateHandle
import app.stories2.BaseViewModel
import com.torribex.live.presentation.viewmodels.common.ContentScale
import kotlinx.coroutines.flow.filterNotNull
import com.github.panpf.zoomimage.zoom.AlignmentCompat
import com.github.panpf.zoomimage.util.TransformCompat
import com.github.panpf.zoomimage.util.IntRectCompat
import com.torribex.live.presentation.viewmodels.common.PhotoContent
import lanbenia.ScaleBackEvent
import lanbenia.ScaledEvent
import lanbenia.initializeAspectRatios
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import app.belsarix.PostPhotoScaleFragmentArgs
import app.repository.MediaSource

class PostPhotoScaleViewModel(
    photoRepository: MediaSource,
    scaleRepository: MediaSource,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    var scale: ContentScale? = null
    val photoRepository = photoRepository
    val scaleRepository = scaleRepository
    /**
     * photos is required and must be non-null; a missing key or a null value throws during
     * construction.
     */
    val photosArgs = PostPhotoScaleFragmentArgs().also {
        if (!savedStateHandle.contains("photos")) {
            throw IllegalArgumentException("Required argument \"photos\" is missing and does not have an android:defaultValue")
        }
        val photos = savedStateHandle.get<Array<String>>("photos")
            ?: throw IllegalArgumentException("Argument \"photos\" is marked as non-null but was passed a null value.")
        it.arguments["photos"] = photos
    }
    /**
     * This flow has no replay, so a ScaleBackEvent emitted while nothing collects is lost.
     */
    val scaleChannel = MutableSharedFlow<ScaledEvent>()
    val scaleEvents = scaleChannel.asSharedFlow()

    val scaleFlow = MutableStateFlow<List<PhotoContent>>(emptyList())
    val scaleState = scaleFlow.asStateFlow()

    val selectedScale = MutableStateFlow<PhotoContent?>(null)
    /**
     * pendingScale skips the initial null, so its collectors wait for the first selection.
     */
    val pendingScale = selectedScale.filterNotNull()

    /**
     * The value starts as SCALE_NON. Because that is not Scale1x1, the first call to scale() sets
     * 1:1.
     */
    val scaleValue = MutableStateFlow(ContentScale.SCALE_NON)
    val scaleEventFlow = scaleValue.asStateFlow()

    /** The ratio the photos' sizes gave at the start; the scale button toggles between it and 1:1. */
    var initialContainerAspectRatio = ContentScale.SCALE_NON

    /**
     * The value is false until a delete recomputes it.
     */
    val canDelete = MutableStateFlow(false)
    val deleteEnabled = canDelete.asStateFlow()

    init {
        launchSafeWithoutLoading {
            initializeAspectRatios()
        }
    }


    /** The back button: the screen closes. */
    fun back() {
        val scaleViewModel = this
        scaleViewModel.emitScoped(scaleViewModel.scaleChannel, ScaleBackEvent)
    }

    /** The scale button. */
    fun scale() {
        val viewModel = this
        val scaleValue = viewModel.scaleValue
        // Toggles between 1:1 and the initial aspect ratio (or 4:5 when that was already 1:1)
        if (scaleValue.value != ContentScale.Scale1x1) {
            scaleValue.value = ContentScale.Scale1x1
        } else {
            val initialScale = viewModel.initialContainerAspectRatio
            if (initialScale == ContentScale.Scale1x1) {
                scaleValue.value = ContentScale.Scale4x5
            } else {
                scaleValue.value = initialScale
            }
        }
        // Only the selected photo keeps its user transform, the others are reset
        val list = mutableListOf<PhotoContent>()
        // The selection is matched by path, so with no selection every photo is reset. Every photo
        // gets the new ratio and centred alignment.
        for (content in viewModel.scaleState.value) {
            val userScaleX = if (content.path == (viewModel.selectedScale.value as PhotoContent?)?.path) {
                content.userScaleX
            } else {
                // Origin holds the identity transform's scale and offset.
                TransformCompat.Origin.scale.scaleX
            }
            val newUserOffset = if (content.path == (viewModel.selectedScale.value as PhotoContent?)?.path) {
                content.userOffset
            } else {
                TransformCompat.Origin.offset
            }
            val contentTransform = if (content.path == (viewModel.selectedScale.value as PhotoContent?)?.path) {
                content.transform
            } else {
                null
            }
            val visibleCenter = if (content.path == (viewModel.selectedScale.value as PhotoContent?)?.path) {
                content.visibleCenter
            } else {
                null
            }
            // A reset photo is cut from its scale and offset in the new frame (photoScaleList).
            val visibleRect = if (content.path == (viewModel.selectedScale.value as PhotoContent?)?.path) {
                content.contentVisibleRect
            } else {
                IntRectCompat.Zero
            }
            list.add(
                content.copy(
                    contentScale = scaleValue.value as ContentScale,
                    userScaleX = userScaleX,
                    userOffset = newUserOffset,
                    transform = contentTransform,
                    visibleCenter = visibleCenter,
                    contentVisibleRect = visibleRect,
                    alignment = AlignmentCompat.Center
                )
            )
        }
        // The whole list is replaced in one assignment, so collectors receive a single update.
        viewModel.scaleFlow.value = list
    }

    /** The delete button: removes the selected photo. */
    fun delete() {
        val viewModel = this
        val selected = viewModel.selectedScale
        val selectedContent = selected.value as PhotoContent?
        val flow = viewModel.scaleFlow
        // The index is taken before filtering, so the photo that slides into the removed one's
        // place becomes selected, and if the last photo was removed, the new last photo is
        // selected. For example, removing index 1 of 3 selects the former index 2, which is now at
        // index 1.
        val i = (flow.value as List<PhotoContent>).indexOfFirst { content -> content.path == selectedContent?.path }
        val remaining = (flow.value as List<PhotoContent>).filter { content -> content.path != selectedContent?.path }.toMutableList()
        // The first remaining photo becomes the cover when the removed one was the cover
        if (remaining.none(PhotoContent::isCover)) {
            // This assumes at least one photo remains. The flag is set in place on the shared
            // PhotoContent instance.
            remaining[0].isCover = true
        }
        val content = if (i < remaining.size) remaining[i] else remaining.last()
        val hasSeveral = remaining.size > 1
        // Deleting stays possible only while more than one photo remains.
        viewModel.canDelete.value = hasSeveral
        flow.value = remaining
        // A copy marked as selected becomes the selection, while the matching entry in scaleFlow
        // keeps its previous isSelected value.
        selected.value = content.copy(isSelected = true)
    }

    companion object {
        val DEFAULT_SCALE = ContentScale.Scale4x5
    }
}
