/*
 * Builds the recommendations viewer's content. Navigation arguments give the starting flip uuid,
 * an optional flip to show at once, and two flags. The remote source is then refreshed for that
 * uuid, and the list shown follows the source's current uuid into the cache. The optional flip is
 * emitted as a one-item list before the refresh is launched, so a page can appear before the
 * source delivers anything.
 */
package com.torribex.live.presentation.fragments.flips.viewing

import account.AccountProvider
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.torribex.live.presentation.fragments.flips.args.FlipsArg
import dagger.hilt.android.lifecycle.HiltViewModel
import app.data.dao.MediaCacheTask
import device.InAppShareAppHelper
import flips.BaseRecommendationsFlipsViewingViewModel
import app.common.adapter.FlipListItem
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.publication.CommentRepository
import app.recommendations.RecommendationsRepository
import app.subscription.SubscriptionRepository
import viewing.RecommendationsFlipsSource

@HiltViewModel
internal class RecommendationsFlipsViewingViewModel @Inject constructor(
    accountProvider: AccountProvider,
    private val repository: RecommendationsRepository,
    myFlips: RecommendationsRepository,
    recommendations2: RecommendationsRepository,
    recommendations: RecommendationsRepository,
    likeRepository: RecommendationsRepository,
    videoRepository: RecommendationsRepository,
    productStat: RecommendationsRepository,
    profileRepository: RecommendationsRepository,
    subscribeRepository: SubscriptionRepository,
    viewHistoryRepository: SubscriptionRepository,
    commentRepository: CommentRepository,
    val remoteSource: RecommendationsFlipsSource,
    private val cache: RecommendationsFlipsSource,
    inAppHelper: InAppShareAppHelper,
    savedStateHandle: SavedStateHandle,
    cacheTask: MediaCacheTask
) : BaseRecommendationsFlipsViewingViewModel(
    myFlips,
    recommendations2,
    recommendations,
    accountProvider,
    commentRepository,
    likeRepository,
    subscribeRepository,
    viewHistoryRepository,
    videoRepository,
    productStat,
    profileRepository,
    inAppHelper,
    cacheTask,
    remoteSource
) {

    /**
     * Unlike the other arguments, a missing flipsUuid is allowed and falls back to an empty
     * string, which is then passed to refresh. A key present with a null value still throws.
     */
    private val flipsUuid: String = if (savedStateHandle.contains("flipsUuid")) {
        savedStateHandle.get<String>("flipsUuid")
            ?: throw IllegalArgumentException("Argument \"flipsUuid\" is marked as non-null but was passed a null value.")
    } else {
        ""
    }
    /**
     * Null when no "flips" argument is given. Otherwise it is converted to the domain model with
     * toFlips.
     */
    val initialFlips = savedStateHandle.get<FlipsArg>("flips")
        ?.toFlips()

    init {
        // profileUuid is validated but not kept.
        if (savedStateHandle.contains("profileUuid") && savedStateHandle.get<String>("profileUuid") == null) {
            throw IllegalArgumentException("Argument \"profileUuid\" is marked as non-null but was passed a null value.")
        }
    }

    override val isCommentsHidden: Boolean = if (savedStateHandle.contains("postponeEnterTransition")) {
        // The !! throws a NullPointerException if the key exists with a null value. The same holds
        // for fromDb below.
        savedStateHandle.get<Boolean>("postponeEnterTransition")!!
    } else {
        false
    }

    val fromDb: Boolean = if (savedStateHandle.contains("fromDb")) {
        savedStateHandle.get<Boolean>("fromDb")!!
    } else {
        false
    }

    /**
     * This second init runs after isCommentsHidden and fromDb are set, because initializers run in
     * declaration order.
     */
    init {
        initialFlips
            ?.toUiModel()
            ?.let { m -> contentFlow.emitScoped(listOf(m)) }

        viewModelScope.launch {
            remoteSource.refresh(flipsUuid)
        }

        observeFlips()
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun getFlipsSource(): Flow<List<FlipListItem>> {
        // flatMapLatest drops the previous cache query whenever sourceUuid emits a new non-null
        // uuid, so only the flips for the latest uuid reach the screen. Null uuids are skipped
        // entirely.
        return remoteSource.sourceUuid
            .filterNotNull()
            .flatMapLatest { uuid ->
                cache.getFlips(uuid).map { flips -> flips.map { it.toUiModel() } }
            }
    }

}
