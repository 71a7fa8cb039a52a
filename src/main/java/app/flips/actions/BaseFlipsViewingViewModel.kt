/*
 * Ties the recommendations flips viewer to a single interactor. The constructor forwards every
 * collaborator to BaseRecommendationsFlipsViewingViewModel, passing flipsRepository on as its
 * refreshRepository and flipsInteractor as its flipsSource, and it keeps the interactor as a
 * public field for fetchFlips. Loading and the subscription flag are final here: loadFlips asks
 * the interactor to load, and setSubscribed writes the flag to the flips table through deleteFlip.
 */
package app.flips.actions

import androidx.lifecycle.viewModelScope
import account.AccountProvider
import app.complaints.ComplaintsUseCase
import app.data.FlipsCache
import app.flips.interactor.FlipsInteractor
import app.shares.SharesSender
import app.subscriptions.SubscriptionUseCase
import app.usecase.PostsUseCase
import flips.BaseRecommendationsFlipsViewingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

abstract class BaseFlipsViewingViewModel(
    likeRepository: PostsUseCase,
    postsRepository: PostsUseCase,
    favoriteRepository: PostsUseCase,
    accountProvider: AccountProvider,
    complaintsRepository: ComplaintsUseCase,
    sharesRepository: PostsUseCase,
    unlikeFlow: SubscriptionUseCase,
    likeFlow: SubscriptionUseCase,
    viewedRepository: PostsUseCase,
    commentsRepository: PostsUseCase,
    flipsRepository: PostsUseCase,
    sharesSender: SharesSender,
    flipsCache: FlipsCache,
    val flipsInteractor: FlipsInteractor
) : BaseRecommendationsFlipsViewingViewModel(
    likeRepository = likeRepository,
    postsRepository = postsRepository,
    favoriteRepository = favoriteRepository,
    accountProvider = accountProvider,
    complaintsRepository = complaintsRepository,
    sharesRepository = sharesRepository,
    unlikeFlow = unlikeFlow,
    likeFlow = likeFlow,
    viewedRepository = viewedRepository,
    commentsRepository = commentsRepository,
    refreshRepository = flipsRepository,
    sharesSender = sharesSender,
    flipsCache = flipsCache,
    flipsSource = flipsInteractor
) {
    final override fun loadFlips() {
        // Tied to viewModelScope, so a load still running is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            fetchFlips()
        }
    }

    final override fun setSubscribed(userUuid: String, isSubscribed: Boolean) {
        // This uses a new scope on IO with its own SupervisorJob instead of viewModelScope, so the
        // database write continues after the view model is cleared, and nothing keeps or cancels
        // this scope.
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            deleteFlip(userUuid, isSubscribed)
        }
    }
}
