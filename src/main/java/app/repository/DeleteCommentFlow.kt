package app.repository

import app.mappers.toBaseResult
import com.torribex.live.data.models.requests.comments.DeleteCommentRequest
import com.torribex.live.domain.models.BaseResult
import kotlinx.coroutines.flow.flow

/**
 * The flow is cold, so the delete request runs on every collection.
 */
fun CommentsService.deleteCommentFlow(uuid: String) = flow<BaseResult> {
  val response = delete(DeleteCommentRequest(uuid))
  emit(response.toBaseResult())
}
