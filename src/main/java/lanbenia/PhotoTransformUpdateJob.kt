/*
 * Records the current zoom transform for the selected photo and moves the selection to the given
 * content. Every entry is rebuilt, and only the entries whose path equals content's are flagged as
 * selected. Entries matching the previously selected path receive the transform's scale and
 * offset, the default transform, containerSize as visibleCenter, and the given visible rect.
 * selectedScale then becomes the content entry captured before the rewrite, so it holds that
 * entry's older values.
 */
package lanbenia

import com.torribex.live.presentation.viewmodels.common.PhotoContent
import com.torribex.live.presentation.viewmodels.content.post.photo.PostPhotoScaleViewModel
import com.github.panpf.zoomimage.util.IntOffsetCompat
import com.github.panpf.zoomimage.util.IntRectCompat
import com.github.panpf.zoomimage.util.TransformCompat

fun PostPhotoScaleViewModel.updateTransformValue(
    content: PhotoContent,
    transform: TransformCompat,
    defaultTransform: TransformCompat,
    containerSize: IntOffsetCompat,
    contentVisibleRect: IntRectCompat
) {
    // first throws NoSuchElementException when no entry has content's path, and in that case
    // nothing is updated.
    val visibleCrop = scaleState.value.first {
        it.path == content.path
    }
    scaleFlow.value = scaleState.value.map { item ->
        item.copy(
            isSelected = item.path == content.path,
            userScaleX = if (item.path == selectedScale.value?.path) {
                transform.scaleX
            } else {
                item.userScaleX
            },
            userOffset = if (item.path == selectedScale.value?.path) {
                transform.offset
            } else {
                item.userOffset
            },
            transform = if (item.path == selectedScale.value?.path) {
                defaultTransform
            } else {
                item.transform
            },
            visibleCenter = if (item.path == selectedScale.value?.path) {
                containerSize
            } else {
                item.visibleCenter
            },
            contentVisibleRect = if (item.path == selectedScale.value?.path) {
                contentVisibleRect
            } else {
                item.contentVisibleRect
            },
        )
    }
    selectedScale.value = visibleCrop
}
