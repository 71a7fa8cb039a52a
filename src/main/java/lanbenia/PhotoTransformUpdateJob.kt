package lanbenia

import com.torribex.live.presentation.viewmodels.common.PhotoContent
import com.torribex.live.presentation.viewmodels.content.post.photo.PostPhotoScaleViewModel

private fun PostPhotoScaleViewModel.updatePhotoTransform(
    content: PhotoContent,
    transform: i3.l_2,
    defaultTransform: i3.l_2,
    containerSize: i3.b_2,
    contentVisibleRect: i3.c_2
) {
    val visibleCrop = scaleState.value.first {
        it.path == content.path
    }
    scaleFlow.value = scaleState.value.map { item ->
        item.copy(
            isSelected = item.path == content.path,
            userScaleX = if (item.path == selectedScale.value?.path) {
                i3.i.b(transform.a)
            } else {
                item.userScaleX
            },
            userOffset = if (item.path == selectedScale.value?.path) {
                transform.b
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
