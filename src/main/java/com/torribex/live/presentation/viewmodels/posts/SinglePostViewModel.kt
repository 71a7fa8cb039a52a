/*
 * Shows one post through the shared feed machinery of FeedViewModel2. The navigation arguments,
 * the required postUuid and an optional fromDb flag that defaults to false, are gathered into a
 * PostUuidProvider. repositoryFlow reads the saved post when fromDb is set, and otherwise observes
 * the post by uuid through PostFlowTransform. Each emission passes through SinglePostEmitLambda
 * before FeedFlowTransform. loadPosts yields the single uuid until onListLoaded sets isCleared,
 * after which it yields an empty list. items is a local state flow that starts as InitialState,
 * and refresh does nothing.
 */
package com.torribex.live.presentation.viewmodels.posts

import kotlinx.coroutines.flow.onEach
import account.AccountProvider
import androidx.lifecycle.SavedStateHandle
import app.batch.BatchRunner
import app.publication.CommentRepository
import app.coroutines.FeedViewModel2
import app.coroutines.SinglePostEmitLambda
import feedflow.FeedFlowTransform
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import navargs.PostUuidProvider
import postflow.PostFlowTransform
import app.recommendations.RecommendationsRepository
import app.paging4.Loading as InitialState
import app.paging4.PageResultState
import app.repository.ProfileRepository as SubscriptionRepository
import volume.VolumeHelper

class SinglePostViewModel @Inject constructor(
    private val recomendedPostsFetchAction: RecommendationsRepository,
    loadPostsFetchAction: RecommendationsRepository,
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
    feedRepository: RecommendationsRepository,
    postVolumeViewModelHelper: VolumeHelper,
    postsLoadWorkOrchestrator: BatchRunner,
) : FeedViewModel2(
    subscribeUseCase = subscribeUseCase,
    stateFlow = stateFlow,
    stateHolder = stateHolder,
    actionEmitter = repositoryFlow,
    registrationHolder = databaseOps,
    eventEmitter = repository5,
    uiStateFlow = repository2,
    commentWriter = mediator,
    bookmarkRepository = feedRepository,
    feedRepository = loadPostsFetchAction,
    batchRunner = postsLoadWorkOrchestrator,
    activeAccount = accountProvider,
    volumeHelper = postVolumeViewModelHelper,
) {
    /**
     * Set by onListLoaded. Once it is true, loadPosts returns an empty list, so the feed gets at
     * most one page containing the one post.
     */
    var isCleared: Boolean = false

    /**
     * Navigation arguments of the screen.
     */
    val postUuidProvider: PostUuidProvider

    val postUuid: String

    init {
        val args = PostUuidProvider()
        if (!savedStateHandle.contains("postUuid")) {
            throw IllegalArgumentException("Required argument \"postUuid\" is missing and does not have an android:defaultValue")
        }
        val postUuidArgument = savedStateHandle.get<String>("postUuid")
            ?: throw IllegalArgumentException("Argument \"postUuid\" is marked as non-null but was passed a null value.")
        val arguments = args.arguments
        arguments["postUuid"] = postUuidArgument
        // fromDb is optional: when the key is absent the flag is false, and when it is present but
        // holds null the double bang throws.
        if (savedStateHandle.contains("fromDb")) {
            val fromDb = savedStateHandle.get<Boolean>("fromDb")!!
            arguments["fromDb"] = fromDb
        } else {
            arguments["fromDb"] = false
        }
        postUuidProvider = args
        // The uuid is read back through the provider, so the field and postUuidProvider.postUuid
        // hold the same value.
        postUuid = postUuidProvider.postUuid
    }

    /**
     * The state starts as InitialState before anything has loaded.
     */
    val itemsState = MutableStateFlow<PageResultState>(InitialState)

    override val items = itemsState

    init {
        // This block comes after itemsState and items, so startLoading sees both initialized.
        startLoading()
    }

    override fun refresh() {
        // Do not refresh the post
    }

    override val repositoryFlow
        get() = run {
            // The getter body runs on every access, so each access builds a new flow from the
            // current fromDb and postUuid.
            val fromDb = postUuidProvider.fromDb
            val identifier = postUuid
            val repository = recomendedPostsFetchAction
            // A post opened from the database is read from there, otherwise it is loaded by uuid
            val postsFlow = if (fromDb) {
                repository.savedPost(identifier)
            } else {
                val loadedPost = repository.observePost(identifier)
                PostFlowTransform(loadedPost, 28, this)
            }
            val emitAction = SinglePostEmitLambda(this, null)
            // Each emission is handed to SinglePostEmitLambda before it passes on to
            // FeedFlowTransform.
            FeedFlowTransform(postsFlow.onEach(emitAction as suspend (Any?) -> Unit), 3)
        }

    override fun onListLoaded() {
        isCleared = true
    }

    /**
     * A reset starts loading again but leaves isCleared as it is.
     */
    override fun onReset() {
        startLoading()
    }

    /**
     * For example, a first call returns a list holding only postUuid, and any call after
     * onListLoaded returns an empty list whatever containingPostId is.
     */
    override suspend fun loadPosts(containingPostId: Int): List<String>? =
        if (isCleared) emptyList() else listOf(postUuid)
}
