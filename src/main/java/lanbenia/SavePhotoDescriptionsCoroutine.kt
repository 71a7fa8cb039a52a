/*
 * Builds the edited media list from the saved descriptions and sends it, with the location, tags
 * and access lists, to photoRepository.editPost for the first publication. It then clears remote
 * keys in the background and emits SaveCompleted.
 */
package lanbenia

import com.torribex.live.domain.models.FriendTag
import com.torribex.live.domain.models.editpost.EditPostHumanTags
import com.torribex.live.domain.models.editpost.EditPostMedia
import com.torribex.live.presentation.viewmodels.content.post.photo.LanbeNiaDescriptionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

suspend fun LanbeNiaDescriptionViewModel.savePhotoDescriptionsCoroutine(
    inputLocation: String,
    tagHumans: List<Any>,
    belsaRix: ArrayList<FriendTag>,
    access: ArrayList<EditPostMedia>
) {
    // Each description is paired with the publication media whose urlPath equals its content, and
    // first throws if none matches. Each tag keeps only its uuid and x, y position.
    val media = saveEvents.first().map { contentDescription ->
        EditPostMedia(
            publications.first().media.first { photoRemote -> contentDescription.content == photoRemote.urlPath }.uuid,
            contentDescription.tags.map { contentTag ->
                EditPostHumanTags(contentTag.uuid, contentTag.x, contentTag.y)
            }
        )
    }
    photoRepository.editPost(
        publications.first().uuid,
                inputLocation,
                tagHumans,
                belsaRix,
                access,
                media
            )
    // The new scope has its own SupervisorJob, so cancelling the caller does not cancel the
    // delete, and the emit below does not wait for it.
    CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
        postRepository.deleteRemoteKeys(postUuid)
    }
    descriptionState.emit(SaveCompleted)
}
