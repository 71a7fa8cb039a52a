/*
 * Builds a cold flow that sends one request to hide or show the given comments when collected and
 * emits the mapped response.
 */
package app.repository

import com.torribex.live.data.models.requests.comments.HideCommentRequest
import kotlinx.coroutines.flow.flow
import app.mappers.ResponseMapper

fun CommentsRepository.hideComment(comments: List<String>, hide: Boolean) = flow {
    val requestBody: HideCommentRequest = HideCommentRequest(
        commentsUuid = comments,
        hide = hide
    )
    emit(ResponseMapper.map(commentsService.hideComment(requestBody)))
}
