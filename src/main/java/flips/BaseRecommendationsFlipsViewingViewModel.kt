package flips

import account.AccountProvider
import androidx.lifecycle.viewModelScope
import app.data.dao.MediaCacheTask
import app.flips.actions.FlipsViewingViewModel
import app.publication.CommentRepository
import app.recommendations.RecommendationsRepository
import app.subscription.SubscriptionRepository
import device.InAppShareAppHelper
import kotlinx.coroutines.launch
import viewing.RecommendationsFlipsSource

/**
 * The recommended flips viewers' view model: the pages come from the recommendations source;
 * loading adds the next page of the stream it holds.
 */
abstract class BaseRecommendationsFlipsViewingViewModel(
    likeRepository: RecommendationsRepository,
    postsRepository: RecommendationsRepository,
    favoriteRepository: RecommendationsRepository,
    accountProvider: AccountProvider,
    complaintsRepository: CommentRepository,
    sharesRepository: RecommendationsRepository,
    unlikeFlow: SubscriptionRepository,
    likeFlow: SubscriptionRepository,
    viewedRepository: RecommendationsRepository,
    commentsRepository: RecommendationsRepository,
    refreshRepository: RecommendationsRepository,
    sharesSender: InAppShareAppHelper,
    flipsCache: MediaCacheTask,
    private val flipsSource: RecommendationsFlipsSource,
) : FlipsViewingViewModel(
    likeRepository, postsRepository, favoriteRepository, accountProvider, complaintsRepository, sharesRepository,
    unlikeFlow, likeFlow, viewedRepository, commentsRepository, refreshRepository, sharesSender, flipsCache
) {
    abstract val isCommentsHidden: Boolean

    override fun loadFlips() {
        viewModelScope.launch { flipsSource.loadNext(flipsSource.sourceUuid.value ?: return@launch) }
    }

    /** The follow flag of the author's flips in the stream, after a follow or an unfollow from the viewer. */
    override fun setSubscribed(userUuid: String, isSubscribed: Boolean) = flipsSource.setSubscribed(userUuid, isSubscribed)

    override fun updateFlip(flip: com.torribex.live.domain.models.Flips) = flipsSource.update(flip)
}
