/*
 * Likes or unlikes one comment through the comments service: setLike true sends a
 * LikeCommentRequest, false an UnlikeCommentRequest, each built from the comment uuid alone. Only
 * the request is sent; no list item or local state is changed here.
 */
package app.comments4

import com.torribex.live.data.models.requests.comments.LikeCommentRequest
import com.torribex.live.data.models.requests.comments.UnlikeCommentRequest
import com.torribex.live.data.services.CommentsService

class LikeCommentToggler(
    private val viewModel: CommentsViewModel2,
    private val commentUuid: String,
    private val setLike: Boolean
) {
    suspend operator fun invoke() {
        val service: CommentsService = viewModel.reportRepository.client.commentsService
        service.run {
            if (setLike) {
                like(LikeCommentRequest(commentUuid))
            } else {
                unlike(UnlikeCommentRequest(commentUuid))
            }
        }
    }
}
