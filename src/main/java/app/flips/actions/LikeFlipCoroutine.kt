package app.flips.actions

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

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

/**
 * A flip's options sheet's follow entry (FlipsMenuAction's kind 6), run by launchSafeWithoutLoading:
 * follows the flip's author [userUuid], or unfollows her when [isSubscribed]. likeFlip takes that
 * state: false goes through unlikeFlow (the view models' subscribeRepository) and stores true.
 */
class LikeFlipCoroutine(
    private val viewModel: FlipsViewingViewModel,
    private val userUuid: String,
    completion: Continuation<*>?,
    private val isSubscribed: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.likeFlip(userUuid, isSubscribed)
}
