/*
 * Builds a cold flow that sends a hide request for one id when collected and emits the mapped
 * response.
 */
package app.repository

import com.torribex.live.data.models.requests.comments.HideCommentsRequest
import kotlinx.coroutines.flow.flow
import app.mappers.ResponseMapper

private fun CommentsRepository.hideComments(hide: Boolean, id: String) = flow {
    val requestBody = HideCommentsRequest(hide, id)
    emit(ResponseMapper.map(commentsService.hide(requestBody)))
}
