package app.repository

import app.mappers.ResponseMapper
import com.torribex.live.data.models.requests.comments.UnpinCommentRequest
import com.torribex.live.domain.models.BaseResult
import kotlinx.coroutines.flow.FlowCollector

// Flow body of the unpin command: calls the service and emits the mapped result.
suspend fun FlowCollector<BaseResult>.unpinComment(
    repository: CommentsRepository,
    commentId: String,
) {
    // Each collection of the flow calls the service again and emits exactly one mapped result, as
    // with pin.
    val result = ResponseMapper.map(repository.commentsService.unpin(UnpinCommentRequest(commentId)))
    emit(result)
}
