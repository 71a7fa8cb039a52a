/*
 * Chooses a starting crop scale for the photos. Each image's size is read on the IO dispatcher and
 * classified, and a shared scale is used only when every photo agrees. That scale is stored in
 * both initialContainerAspectRatio and scaleValue. Then one PhotoContent is built per photo, with
 * the first marked selected and cover.
 */
package lanbenia

import com.torribex.live.presentation.viewmodels.common.ContentScale
import com.torribex.live.presentation.viewmodels.common.PhotoContent
import com.torribex.live.presentation.viewmodels.content.post.photo.PostPhotoScaleViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.repository.getImageSize

suspend fun PostPhotoScaleViewModel.initializeAspectRatios() {
    val ratios: Map<String, ContentScale> = photosArgs.photos.associateWith { content ->
        val imageSize = withContext(Dispatchers.IO) {
            photoRepository.getImageSize(content)
        }
        // The first size value is compared with the second, so (4000, 3000) gives 16:9, (3000,
        // 4000) gives 4:5 and equal values give 1:1.
        val s = when {
            imageSize.first > imageSize.second -> ContentScale.Scale16x9
            imageSize.first < imageSize.second -> ContentScale.Scale4x5
            else -> ContentScale.Scale1x1
        }
        s
    }
    val scales = ratios.values
    val scaleToProvide = when {
        // With no photos, all() is true, so the result is 4:5; selectedScale then becomes null and
        // canDelete false.
        scales.all { it == ContentScale.Scale4x5 } -> ContentScale.Scale4x5
        scales.all { it == ContentScale.Scale16x9 } -> ContentScale.Scale16x9
        else -> ContentScale.Scale1x1
    }
    initialContainerAspectRatio = scaleToProvide
    scaleValue.value = scaleToProvide
    val userState = photosArgs.photos.mapIndexed { index, content ->
        PhotoContent(
            path = content,
            contentScale = if (initialContainerAspectRatio == ContentScale.Scale1x1) ContentScale.Scale1x1 else ContentScale.Scale4x5,
            isSelected = index == 0,
            isCover = index == 0
        )
    }
    scaleFlow.value = userState
    selectedScale.value = userState.firstOrNull()
    canDelete.value = userState.size > 1
}
