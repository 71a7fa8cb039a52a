package app.repository

import app.mappers.ResponseMapper
import com.torribex.live.data.models.requests.comments.PinCommentRequest
import com.torribex.live.domain.models.BaseResult
import kotlinx.coroutines.flow.FlowCollector

// Flow body of the pin command: calls the service and emits the mapped result.
suspend fun FlowCollector<BaseResult>.pinComment(
    repository: CommentsRepository,
    commentId: String,
) {
    // Each collection of the flow calls the service again and emits exactly one mapped result.
    val result = ResponseMapper.map(repository.commentsService.pin(PinCommentRequest(commentId)))
    emit(result)
}
