package app.comments4

import app.repository.CommentsRepository
import app.repository.PagingLoader
import com.torribex.live.data.models.requests.comments.GetChildCommentRequest
import com.torribex.live.data.models.responses.comments.ChildCommentData
import com.torribex.live.data.models.responses.comments.GetChildCommentsResponce
import com.torribex.live.domain.models.ChildCommentDto

/**
 * The replies of one comment (ReplyCommentLoader's paging source): cursor pages (the last reply's
 * uuid) of comments/getChildComments, 15 a page as the loader's paging config.
 */
class CommentsPageFlow(
    repository: CommentsRepository,
    postUuid: String,
    parentCommentUuid: String,
    sort: String
) : PagingLoader<GetChildCommentsResponce, ChildCommentData, ChildCommentDto>({ key ->
    repository.commentsService.getChildComments(GetChildCommentRequest(postUuid, parentCommentUuid, 15, key as String?, sort))
}, 1)
