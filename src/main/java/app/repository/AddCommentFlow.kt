package app.repository

import app.mappers.toBaseResult
import com.torribex.live.data.models.requests.comments.AddCommenetRequest
import com.torribex.live.domain.models.BaseResult
import kotlinx.coroutines.flow.flow

/**
 * The flow is cold: the request is sent only when it is collected, and again on every collection.
 */
fun CommentsService.addCommentFlow(
  postUuid: String?,
  text: String,
  replyTo: String,
  commentUuid: String,
  mediaUuid: String?
) = flow<BaseResult> {
  val response = add(
    AddCommenetRequest(
      postUuid,
      text,
      replyTo,
      commentUuid,
      mediaUuid))

  emit(response.toBaseResult())
}
