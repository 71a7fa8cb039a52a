/*
 * Likes or unlikes a flip in the local store according to isSubscribed, then refreshComments
 * fetches that flip again on its own scope.
 */
package app.flips.actions

internal suspend fun FlipsViewingViewModel.markFlipSubscription(flipUuid: String, isSubscribed: Boolean) {
    val repository = likeRepository.database
    if (isSubscribed) {
        repository.likePost(flipUuid)
    } else {
        repository.unlikePost(flipUuid)
    }
    refreshComments(flipUuid)
}
