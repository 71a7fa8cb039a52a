package app.flips.actions

/**
 * Liking goes through likeFlow and unliking through unlikeFlow; both then update the local flag.
 */
internal suspend fun FlipsViewingViewModel.likeFlip(flipUuid: String, isLike: Boolean) {
    if (isLike) {
        likeFlow.changeSubscriptionState(flipUuid)
    } else {
        unlikeFlow.changeSubscriptionState(flipUuid)
    }
    // The flag is stored inverted: liking passes false, unliking passes true.
    setSubscribed(flipUuid, !isLike)
}
