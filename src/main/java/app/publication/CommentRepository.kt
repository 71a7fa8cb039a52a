/*
 * Wraps a CommentsRepository and turns the arguments for a new comment into a cold Flow of
 * BaseResult.
 */
package app.publication

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.torribex.live.domain.models.BaseResult
import app.repository.AddCommentFlow
import app.repository.CommentsRepository

class CommentRepository(

    val publicationProvider: CommentsRepository

) {

    /** The comments client its view models call (complaintComment, getChildCommentsCount, commentsService). */
    val client: CommentsRepository get() = publicationProvider

    fun createPublicationFlow(

        message: String?,

        authorUuid: String?,

        postUuid: String,

        parentId: String?,

        replyToUuid: String?,

    ): Flow<BaseResult> {

        // AddCommentFlow takes replyToUuid before parentId, the reverse of this function's
        // parameter order.
        val source = AddCommentFlow(publicationProvider, message, authorUuid, postUuid, replyToUuid, parentId)

        // Nothing runs until the flow is collected, and each collection invokes the same source
        // again.
        return flow { source(this) }

    }

}
