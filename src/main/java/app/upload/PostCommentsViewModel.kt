package app.upload

import android.net.Uri
import app.publication.CommentRepository
import com.torribex.live.data.models.requests.comments.DeleteCommentMediaRequest
import kotlinx.coroutines.flow.flow
import media.types.MediaUploadCoroutine

class PostCommentsViewModel(
    private val postUuid: String,
    private val commentRepository: CommentRepository,
    private val mediaRepository: CommentRepository
) : UploadViewModel() {
    override suspend fun uploadItems(uuid: String, list: ArrayList<String>) {
        // Removes the listed media from the item with this uuid by sending a
        // DeleteCommentMediaRequest.
        mediaRepository.client.api.deleteMedia(DeleteCommentMediaRequest(uuid, list))
    }

    /**
     * Each call builds a new cold flow, so nothing is uploaded until it is collected.
     */
    override fun uploadMedia(uris: List<Uri>) = flow(
        MediaUploadCoroutine(
            getCurrentItemUuid(),
            commentRepository.client.mediaUploader,
            "commentUUID",
            "postUUID",
            postUuid,
            uris
        )
    )
}
