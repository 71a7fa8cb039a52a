package app.content

import androidx.paging.PagingSource
import app.repository.CommentsRepository
import app.repository.PagingLoader
import com.torribex.live.data.models.requests.comments.GetCommentsRequest
import com.torribex.live.data.models.responses.comments.CommentData
import com.torribex.live.data.models.responses.comments.GetCommentsResponce
import com.torribex.live.domain.models.CommentDto

/**
 * Paging source factory of a post's comments (the ContentAction(comments, postUuid, withPinned, sort)
 * role of PublicationCommentsLoader): cursor pages (the last comment's uuid) of comments/getComments,
 * 25 a page as that loader's paging config; replies are sorted as the comments.
 */
class CommentsSourceFactory(
    private val repository: CommentsRepository,
    private val postUuid: String,
    private val withPinned: Boolean,
    private val sort: String
) : () -> PagingSource<Any, CommentDto> {

    override fun invoke(): PagingSource<Any, CommentDto> {
        val service = repository.commentsService
        return object : PagingLoader<GetCommentsResponce, CommentData, CommentDto>({ key ->
            service.getComments(GetCommentsRequest(postUuid, 25, key as String?, sort, sort, withPinned))
        }, 1) {}
    }
}
