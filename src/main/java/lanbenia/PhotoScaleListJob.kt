/*
 * Crops every photo in scaleState concurrently and emits all results as one PhotoPathsResult. The
 * selected photo uses the live visibleRect, and the others use their stored rectangles. An empty
 * rectangle is rebuilt from the image size, read on the IO dispatcher, and the photo's saved user
 * scale and offset, using a centered Crop fit in the container. awaitAll returns the results in
 * list order, so the emitted array follows scaleState order.
 */
package lanbenia

import com.torribex.live.presentation.viewmodels.content.post.photo.PostPhotoScaleViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import app.repository.getImageSize
import app.repository.cropImage
import com.github.panpf.zoomimage.util.IntRectCompat
import com.github.panpf.zoomimage.util.IntSizeCompat
import com.github.panpf.zoomimage.util.round
import com.github.panpf.zoomimage.zoom.AlignmentCompat
import com.github.panpf.zoomimage.zoom.ContentScaleCompat
import com.github.panpf.zoomimage.zoom.internal.calculateContentVisibleRect

@JvmName("photoScaleList")
suspend fun PostPhotoScaleViewModel.photoScaleList(
    visibleRect: IntRectCompat,
    containerSize: IntSizeCompat
) {
    // coroutineScope waits for every async child. If any crop fails, the siblings are cancelled
    // and the exception propagates, so nothing is emitted.
    val sc = coroutineScope {
        scaleState.value.map { content ->
            async {
                // Entries are matched by path, so every entry that shares the selected path gets
                // visibleRect.
                var rect = if (content.path == selectedScale.value?.path) {
                    visibleRect
                } else {
                    content.contentVisibleRect
                }
                // Recompute the rect from the image size and the user's scale and offset
                if (rect.isEmpty) {
                    val imageSize = withContext(Dispatchers.IO) {
                        photoRepository.getImageSize(content.path)
                    }
                    val packedXYWH = IntSizeCompat(imageSize.first, imageSize.second)
                    // The calculated rectangle is rounded to integer bounds before it is used for
                    // cropping.
                    rect = (
                        calculateContentVisibleRect(
                            containerSize,
                            packedXYWH,
                            ContentScaleCompat.Crop,
                            AlignmentCompat.Center,
                            false,
                            0,
                            content.userScaleX,
                            content.userOffset
                        )
                    ).round()
                }
                scaleRepository.cropImage(
                    content.path,
                    rect.left,
                    rect.top,
                    rect.width,
                    rect.height,
                    1200
                )
            }
        }.awaitAll()
    }
    scaleChannel.emit(PhotoPathsResult(sc.toTypedArray()))
}
