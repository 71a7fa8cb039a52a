/*
 * Drives a feed of recommended posts that starts from one given post. The post uuid is read from
 * the saved state and is required. The page state comes from RecommendedPostsRemoteMediator, and
 * repositoryFlow loads recommendations for that uuid. Construction starts loading and launches a
 * refresh of post uuids, while each refresh call launches a load action. loadPosts supplies the
 * next batch of unseen post uuids from the database on the IO dispatcher.
 */
package com.torribex.live.presentation.viewmodels.posts

import account.AccountProvider
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.batch.BatchRunner
import com.torribex.live.data.database.AppDatabase
import app.publication.CommentRepository
import app.repository.LoadUnseenPostUuids
import app.coroutines.FeedViewModel2
import app.coroutines.RecommendedPostsLoadAction
import app.coroutines.RecommendedPostsRemoteMediator
import app.coroutines.RecommendedPostsUuidRefresh
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.recommendations.RecommendationsRepository
import app.repository.ProfileRepository as SubscriptionRepository
import volume.VolumeHelper

class RecomendedPostsViewModel @Inject constructor(
    private val recomendedPostsFetchAction: RecommendationsRepository,
    loadPostsFetchAction: RecommendationsRepository,
    remoteMediatorUtils: AppDatabase,
    val loadPostsRemoteMediator: RecommendedPostsRemoteMediator,
    postsLoadWorkOrchestrator: BatchRunner,
    feedRepository: RecommendationsRepository,
    accountProvider: AccountProvider,
    subscribeUseCase: SubscriptionRepository,
    stateFlow: SubscriptionRepository,
    stateHolder: SubscriptionRepository,
    repositoryFlow: RecommendationsRepository,
    databaseOps: RecommendationsRepository,
    repository5: RecommendationsRepository,
    repository2: RecommendationsRepository,
    mediator: CommentRepository,
    savedStateHandle: SavedStateHandle,
    bookmarkRepository: RecommendationsRepository,
    postVolumeViewModelHelper: VolumeHelper,
) : FeedViewModel2(
    subscribeUseCase = subscribeUseCase,
    stateFlow = stateFlow,
    stateHolder = stateHolder,
    actionEmitter = repositoryFlow,
    registrationHolder = databaseOps,
    eventEmitter = repository5,
    uiStateFlow = repository2,
    commentWriter = mediator,
    feedRepository = feedRepository,
    bookmarkRepository = bookmarkRepository,
    batchRunner = postsLoadWorkOrchestrator,
    activeAccount = accountProvider,
    volumeHelper = postVolumeViewModelHelper,
) {

    /**
     * Uuid of the post the feed is opened with.
     */
    val postUuid: String

    init {
        val arguments = HashMap<String, Any>()
        // A missing key and a key holding null both fail construction with
        // IllegalArgumentException.
        if (!savedStateHandle.contains("postUuid")) {
            throw IllegalArgumentException("Required argument \"postUuid\" is missing and does not have an android:defaultValue")
        }
        val postUuidArgument = savedStateHandle.get<String>("postUuid")
            ?: throw IllegalArgumentException("Argument \"postUuid\" is marked as non-null but was passed a null value.")
        arguments["postUuid"] = postUuidArgument
        postUuid = arguments["postUuid"] as String
    }

    /**
     * This is declared after the init block that sets postUuid and before the block that calls
     * startLoading, so both see it initialized.
     */
    override val items = loadPostsRemoteMediator.state

    init {
        startLoading()
        // The refresher is called through its invoke operator, and it runs concurrently with
        // whatever follows construction.
        viewModelScope.launch { RecommendedPostsUuidRefresh(this@RecomendedPostsViewModel)() }
    }

    override fun refresh() {
        // Every call launches a separate coroutine, so refreshes that overlap run side by side and
        // neither cancels the other.
        viewModelScope.launch { RecommendedPostsLoadAction(this@RecomendedPostsViewModel)() }
    }

    /**
     * The getter runs on every access and returns a new recommendations flow built for postUuid.
     */
    override val repositoryFlow
        get() = recomendedPostsFetchAction.loadRecommendedPosts(postUuid)

    override suspend fun loadPosts(
        containingPostId: Int
    ): List<String>? {
        val database = recomendedPostsFetchAction.database
        // The database read runs on Dispatchers.IO, off the caller's thread. The start id is one
        // past the given id; for example, containingPostId 41 makes the loader start at 42, so the
        // containing post itself is excluded.
        return withContext(
            Dispatchers.IO
        ) { LoadUnseenPostUuids(database, containingPostId + 1, postUuid).load() }
    }
}
