/*
 * Sends one add-comment request, built from the stored text, sticker, post, parent and comment
 * identifiers, through the repository's comment service and emits the mapped BaseResult to the
 * collector it is invoked with.
 */
package app.repository

import app.mappers.toBaseResult
import com.torribex.live.data.models.requests.comments.AddCommenetRequest
import com.torribex.live.domain.models.BaseResult
import kotlinx.coroutines.flow.FlowCollector

class AddCommentFlow(
  private val repository: CommentsRepository,
  private val text: String?,
  private val stickerUuid: String?,
  private val postUuid: String,
  private val parentCommentUuid: String?,
  private val commentUuid: String?,
) {
  suspend operator fun invoke(collector: FlowCollector<BaseResult>) {
  val response = repository.commentsService.add(
    AddCommenetRequest(
      text,
      stickerUuid,
      postUuid,
      parentCommentUuid,
      commentUuid))

  // One value is emitted per invocation; if the service call throws, nothing is emitted.
  collector.emit(response.toBaseResult())
  }
}
