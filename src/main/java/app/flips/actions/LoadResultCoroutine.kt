/*
 * Shares a flip to the request's target through sharesRepository and emits the response on
 * flipsEvents; the cast throws unless the target is a String.
 */
package app.flips.actions

import app.comments.actions.FeedCallbackBase

suspend fun FlipsViewingViewModel.loadResult(
    request: FeedCallbackBase<*>,
    flipUuid: String
) {
    val response =
        sharesRepository.api.shareFlips(request.target as String, flipUuid, null)
    flipsEvents.emit(response)

}
