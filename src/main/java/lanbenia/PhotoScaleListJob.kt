package lanbenia

import com.torribex.live.presentation.viewmodels.content.post.photo.PostPhotoScaleViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import app.repository.ReadImageSizeCoroutine

private suspend fun PostPhotoScaleViewModel.photoScaleList(
    visibleRect: i3.c_2,
    containerSize: Long
) {
    // Crops run concurrently. awaitAll keeps the order of scaleState, so each result lines up with
    // its photo. If any crop throws, the rest are cancelled and nothing is emitted.
    val sc = coroutineScope {
        scaleState.value.map { content ->
            async {
                // The selected photo uses the caller's rect, because its stored rect may not
                // reflect the latest gesture.
                var rect = if (content.path == selectedScale.value?.path) {
                    visibleRect
                } else {
                    content.contentVisibleRect
                }
                // Recompute the rect from the image size and the user's scale and offset
                if (rect.c()) {
                    val imageSize = withContext(Dispatchers.IO) {
                        ReadImageSizeCoroutine(photoRepository.storage, content.path)
                    }
                    val packedXYWH = kd.l_2.a(imageSize.first, imageSize.second)
                    rect = T3.a_2.J(
                        a.a_2.f(
                            containerSize,
                            packedXYWH,
                            n3.a_2.j,
                            n3.a_2.e,
                            0,
                            content.userScaleX,
                            content.userOffset
                        )
                    )
                }
                scaleRepository.cropImage(
                    content.path,
                    rect.a,
                    rect.b,
                    rect.b(),
                    rect.a(),
                    1200
                )
            }
        }.awaitAll()
    }
    // Emitted once, only after every crop has finished.
    scaleChannel.emit(PhotoPathsResult(sc.toTypedArray()))
}
