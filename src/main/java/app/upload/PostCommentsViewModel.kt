/*
 * Upload view model for a post's comments. uploadMedia returns a cold flow that, once collected,
 * passes its own collector to the stories upload call, together with the current item uuid, two
 * fixed strings, the post uuid and the files. uploadItems sends a DeleteCommentMediaRequest
 * through the second repository.
 */
package app.upload

import app.publication.CommentRepository
import com.torribex.live.data.models.requests.comments.DeleteCommentMediaRequest
import com.torribex.live.domain.models.UploadMediaFile
import com.torribex.live.domain.models.UploadedMediaData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PostCommentsViewModel(
    private val postUuid: String,
    private val commentRepository: CommentRepository,
    private val mediaRepository: CommentRepository
) : UploadViewModel() {
    override suspend fun uploadItems(uuid: String, list: ArrayList<String>) {
        mediaRepository.client.commentsService.deleteMedia(DeleteCommentMediaRequest(uuid, list))
    }

    override fun uploadMedia(files: List<UploadMediaFile>): Flow<UploadedMediaData> = flow {
        commentRepository.client.stories.upload(
            this,
            getCurrentItemUuid(),
            "commentUUID",
            "postUUID",
            postUuid,
            files
        )
    }
}
