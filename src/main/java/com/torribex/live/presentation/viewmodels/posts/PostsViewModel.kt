/*
 * Drives a feed of one author's posts, which opens at a given index. The first init block reads
 * postUuid, postsAuthorUuid and initialPosition from the saved state, and the many repositories go
 * to the FeedViewModel2 base. The page state comes from ProfilePostsRemoteMediator, and
 * repositoryFlow observes the author's posts through the profile repository. Construction starts
 * loading and launches a sync coroutine. It also watches a Room count of the author's publications
 * and hands each changed count to PostsEmitScopedLambda. refresh runs a collect step and then a
 * sync step in one coroutine.
 */
package com.torribex.live.presentation.viewmodels.posts

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import account.AccountProvider
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.batch.BatchRunner
import app.publication.CommentRepository
import app.data.dao.PostsQueryCallable
import app.coroutines.FeedViewModel2
import app.coroutines.PostsEmitScopedLambda
import app.coroutines.ViewModelCollectCoroutine
import app.coroutines.ViewModelSyncCoroutine
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import app.fragments.ProfilePostsRemoteMediator
import com.torribex.live.data.database.AppDatabase as RemoteMediatorUtils
import app.recommendations.RecommendationsRepository
import app.repository.ProfileRepository as SubscriptionRepository
import volume.VolumeHelper

class PostsViewModel @Inject constructor(
    remoteMediatorUtils: RemoteMediatorUtils,
    private val subscriptionRepo: SubscriptionRepository,
    val loadPostsFetchAction: ProfilePostsRemoteMediator,
    recommendedPostsFetchAction: RecommendationsRepository,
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
    listSubscriptionRepository: RecommendationsRepository,
    postVolumeViewModelHelper: VolumeHelper,
    postsLoadWorkOrchestrator: BatchRunner
) : FeedViewModel2(
    subscribeUseCase = subscribeUseCase,
    stateFlow = stateFlow,
    stateHolder = stateHolder,
    actionEmitter = repositoryFlow,
    registrationHolder = databaseOps,
    eventEmitter = repository5,
    uiStateFlow = repository2,
    commentWriter = mediator,
    bookmarkRepository = listSubscriptionRepository,
    feedRepository = recommendedPostsFetchAction,
    batchRunner = postsLoadWorkOrchestrator,
    activeAccount = accountProvider,
    volumeHelper = postVolumeViewModelHelper,
) {

    /**
     * Uuid of the posts author
     */
    val profileUuid: String

    /**
     * Index of a post that should be scrolled to
     */
    val initialPostPosition: Int

    init {
        val arguments = HashMap<String, Any>()
        // postUuid must be present and non-null for construction to succeed, even though only the
        // author uuid and the position end up in fields.
        if (!savedStateHandle.contains("postUuid")) {
            throw IllegalArgumentException("Required argument \"postUuid\" is missing and does not have an android:defaultValue")
        }
        val postUuid = savedStateHandle.get<String>("postUuid")
            ?: throw IllegalArgumentException("Argument \"postUuid\" is marked as non-null but was passed a null value.")
        arguments["postUuid"] = postUuid
        if (!savedStateHandle.contains("postsAuthorUuid")) {
            throw IllegalArgumentException("Required argument \"postsAuthorUuid\" is missing and does not have an android:defaultValue")
        }
        val postsAuthorUuid = savedStateHandle.get<String>("postsAuthorUuid")
            ?: throw IllegalArgumentException("Argument \"postsAuthorUuid\" is marked as non-null but was passed a null value.")
        arguments["postsAuthorUuid"] = postsAuthorUuid
        if (!savedStateHandle.contains("initialPosition")) {
            throw IllegalArgumentException("Required argument \"initialPosition\" is missing and does not have an android:defaultValue")
        }
        // A present key that holds null fails here with NullPointerException from the double bang,
        // not with IllegalArgumentException.
        val initialPosition = savedStateHandle.get<Int>("initialPosition")!!
        arguments["initialPosition"] = initialPosition
        // The casts read back the values stored just above, so they match the types checked when
        // the values were read.
        profileUuid = arguments["postsAuthorUuid"] as String
        initialPostPosition = arguments["initialPosition"] as Int
    }

    /**
     * items is initialized after the first init block and before the second, so it is ready when
     * startLoading runs.
     */
    override val items = loadPostsFetchAction.state

    /**
     * This block must follow the first one, because the count query binds profileUuid and would
     * otherwise see an unset field.
     */
    init {
        startLoading()
        // The sync runs concurrently with the rest of this block; nothing below waits for it.
        viewModelScope.launch { ViewModelSyncCoroutine(this@PostsViewModel).run() }

        // Observes the number of the author's publications in the local database
        val postDao = repositoryFlow.database.database.postDao()
        // The second argument is the number of bind placeholders, and it matches the single
        // question mark in the SQL.
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM publications WHERE userUuid = ?", 1)
        // Room bind indices are 1-based, so index 1 fills the only placeholder with the author
        // uuid.
        query.bindString(1, profileUuid)
        // The flow re-runs the query whenever Room invalidates the publications table, including
        // for rows of other authors.
        val tables = arrayOf("publications")
        val callable = PostsQueryCallable(postDao, query, 2)
        // The false argument means the query is not wrapped in a transaction.
        val countFlow = CoroutinesRoom.createFlow(postDao.database, false, tables, callable)
        // An invalidation caused by another author's post re-runs the query with an unchanged
        // result. For example, 5 stays 5, and this operator drops the repeat so the lambda sees
        // only real changes.
        val countChanges = countFlow.distinctUntilChanged()
        // The cast lets the lambda object be used as the onEach action. Collection lasts as long
        // as viewModelScope.
        countChanges.onEach(PostsEmitScopedLambda(this, null) as suspend (Any?) -> Unit).launchIn(viewModelScope)
    }

    override fun refresh() {
        // Both steps share one coroutine, so the sync starts only after the collect step returns,
        // and a failure in the first step skips the second.
        viewModelScope.launch {
            ViewModelCollectCoroutine(this@PostsViewModel).run()
            // The stored pages counted, the page after them comes from the server.
            ViewModelSyncCoroutine(this@PostsViewModel).run()
        }
    }

    /**
     * The getter runs on every access and returns a fresh observation flow for the current
     * profileUuid each time.
     */
    override val repositoryFlow
        get() = subscriptionRepo.observeProfilePosts(profileUuid)
}
