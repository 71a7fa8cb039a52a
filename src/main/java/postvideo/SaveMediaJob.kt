/*
 * Saves edits to a video post: it reads the current content description and publication, finds the
 * media item whose urlPath equals the description's content, rebuilds that item's human tags with
 * their x and y, sends the edit through the data source, and then emits DoneEvent.
 */
package postvideo

import com.torribex.live.domain.models.editpost.EditPostHumanTags
import com.torribex.live.domain.models.editpost.EditPostMedia
import com.torribex.live.presentation.viewmodels.content.post.video.EditPostVideoDescriptionViewModel
import kotlinx.coroutines.flow.first

class SaveMediaJob(
    private val viewModel: EditPostVideoDescriptionViewModel,
    private val publicationId: String,
    private val uploadTags: List<*>,
    private val humanTags: ArrayList<*>,
    private val belsaRix: ArrayList<*>,
) {
    suspend fun run() {
        val content = viewModel.contentDescriptions.first()
        val publication = viewModel.publications.first()
        // When no media item's urlPath equals the content, first throws NoSuchElementException, so
        // editPost never runs and no DoneEvent is sent.
        val mediaItem = publication.media.first { content.content == it.urlPath }

        val mediaTags = content.tags
            .map { EditPostHumanTags(it.uuid, it.x, it.y) }
        val media = EditPostMedia(mediaItem.uuid, mediaTags)
        val dataSource = viewModel.dataSource
        val publicationUuid = viewModel.publications.first().uuid

        dataSource.editPost(publicationUuid, publicationId,
            uploadTags,
            humanTags,
            belsaRix,
            listOf(media))
        // The post's page markers go, so the list's refresh loads the edited post again.
        viewModel.recommendations.deleteRemoteKeys(publicationUuid)
        viewModel.events.emit(DoneEvent)
    }
}
