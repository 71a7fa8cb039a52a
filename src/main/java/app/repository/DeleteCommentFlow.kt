/*
 * Sends a delete request for one comment uuid through the repository's comment service and emits
 * the mapped BaseResult once per invocation to the given collector.
 */
package app.repository

import app.mappers.toBaseResult
import com.torribex.live.data.models.requests.comments.DeleteCommentRequest
import com.torribex.live.domain.models.BaseResult
import kotlinx.coroutines.flow.FlowCollector

class DeleteCommentFlow(private val repository: CommentsRepository, private val uuid: String) {
  suspend operator fun invoke(collector: FlowCollector<BaseResult>) {
  val response = repository.commentsService.delete(DeleteCommentRequest(uuid))
  collector.emit(response.toBaseResult())
  }
}
