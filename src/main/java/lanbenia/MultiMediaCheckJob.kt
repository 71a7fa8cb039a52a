/*
 * Emits into isSaving whether the post's images and videos together number more than one.
 */
package lanbenia

import com.torribex.live.domain.models.Post
import com.torribex.live.presentation.viewmodels.content.post.photo.LanbeNiaDescriptionViewModel

suspend fun LanbeNiaDescriptionViewModel.checkMultiMedia(post: Post) {
    isSaving.emit(post.imageMedia.size + post.videoMedia.size > 1)
}
