/*
 * Backs the main feed screen: two paged lists (the user's feed and recommendations), the stories
 * row, the unread-chat flag, complaint results, one-off navigation events and the post volume
 * switch. Construction builds the recommendations pager, and the init block then starts the
 * recommendations list load, the feed pager and the stories row, in that order. Both pagers chain
 * a Pager with page size 10 through MappingFlow and SwitchFlow and are cached in viewModelScope,
 * so they live until the view model is cleared. The fragment reads the streams through the getters
 * named after its needs and sends actions back through the public functions.
 */
package com.torribex.live.presentation.viewmodels.feed

import account.AccountProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.stories2.BaseViewModel
import app.stories2.ScreenCallbacks
import app.batch.BatchRunner
import app.upload.UploadUseCases as AppBridge
import app.data.dao.MediaCacheTask
import chat.dialogs.ReportReasonItem
import app.chat.DispatchingFlow
import app.chat.PrintingExceptionHandler
import app.chat.SwitchFlow
import com.torribex.live.domain.models.Flips
import com.torribex.live.domain.models.Post
import com.torribex.live.domain.models.Publication
import com.torribex.live.domain.models.BaseResult
import app.publication.CommentRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import app.feed3.FeedEmitCollector
import app.feed3.feedFetchCoroutine
import app.feed3.feedListCoroutine
import app.publication2.AudioFeedItem
import app.publication2.AudioStoryItem
import app.publication2.PhotoFeedItem
import app.publication2.PhotoStoryItem
import app.publication2.PublicationItem
import app.publication2.TextFeedItem
import app.publication2.TextStoryItem
import app.publication2.VideoFeedItem
import app.publication2.VideoStoryItem
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import log.Logger
import app.flow.mapping.MappingFlow
import app.messaging.MessageRepository
import app.recommendations.RecommendationsRepository
import app.repository.PreferencesStore as CompatWrapper
import app.repository.PagingSourceProvider
import app.stories5.StoryRepository
import app.feed3.loadStoriesRow
import app.repository.ProfileRepository as SubscriptionRepository
import androidx.media3.datasource.cache.CacheDataSource.Factory as CacheDataSourceFactory
import androidx.paging.PagingSource
import androidx.paging.RemoteMediator
import kotlinx.coroutines.flow.Flow
import com.torribex.live.domain.models.stories.FeedStory
import volume.PostVolumeViewModelHelperImpl
import volume.VolumeHelper

/**
 * Many parameters share a type (seven RecommendationsRepository, three SubscriptionRepository), so
 * which one is used depends only on the name picked in the code below.
 */
@HiltViewModel
@OptIn(ExperimentalPagingApi::class, FlowPreview::class)
class FeedViewModel @Inject constructor(
    storyRepository: StoryRepository,
    logger: Logger,
    val postsRepository: RecommendationsRepository,
    val preferences: CompatWrapper,
    val accountProvider: AccountProvider,
    val uploadManager: AppBridge,
    val likesRepository: SubscriptionRepository,
    val followRepository: SubscriptionRepository,
    val commentsRepository: RecommendationsRepository,
    val blockRepository: SubscriptionRepository,
    val recommendationsRepository: RecommendationsRepository,
    val viewsRepository: RecommendationsRepository,
    val shareRepository: RecommendationsRepository,
    val feedFilter: CommentRepository,
    val sortOrder: MessageRepository,
    val reportRepository: RecommendationsRepository,
    val storage: CacheDataSourceFactory,
    mediaRepository: MediaCacheTask,
    val eventTracker: Any?,
    val profileRepository: RecommendationsRepository,
    val playbackSettings: BatchRunner,
    currentRepository: RecommendationsRepository,
    val postVolumeViewModelHelperImpl: PostVolumeViewModelHelperImpl,
) : BaseViewModel(), ScreenCallbacks, VolumeHelper {
    /**
     * Read once when the view model is created; toFeedItem compares each publication's author with
     * it to choose an own-post item or another user's item.
     */
    val currentUserUuid: String = accountProvider.requireSession().uuid
    val feedRequests = MutableSharedFlow<ReloadContent>()
    val feedRequestsFlow = feedRequests.asSharedFlow()

    val feedState = MutableStateFlow(emptyList<String>())
    override val state: StateFlow<List<String>> =
        feedState.asStateFlow()

    val refreshRequests = MutableSharedFlow<BaseResult>()
    val refreshHelper = refreshRequests.asSharedFlow()

    /**
     * cachedIn(viewModelScope) lets every collector share one copy of the pages, and the cache
     * ends with viewModelScope.
     */
    val pagedFeedState = MutableStateFlow(PagingData.empty<PublicationItem>())
    val pagedFeedStateFlow = pagedFeedState.cachedIn(viewModelScope)

    /**
     * Built once while the object is constructed, before the init block runs. The mediator and the
     * source factory are cast to Any type arguments for the Pager; such casts are not checked at
     * runtime, only where the pages are finally read.
     */
    val popularFeedState = currentRepository.database.let { database ->
        SwitchFlow(
            MappingFlow(
                Pager(
                    config = PagingConfig(pageSize = 10),
                    remoteMediator = database.recommendationsMediator as RemoteMediator<Any, Any>,
                    pagingSourceFactory = PagingSourceProvider(database, 1) as () -> PagingSource<Any, Any>
                ).flow,
                20
            ),
            26,
            this
        ).let { it as Flow<PagingData<PublicationItem>> }.cachedIn(viewModelScope)
    }

    val likesState = MutableStateFlow(emptyList<FeedStory>())
    val likesStateFlow = likesState.asStateFlow()
    /**
     * Starts false; in this class only updateHasNewMessages writes it, and only with true.
     */
    val isBusy = MutableStateFlow(false)
    val isBusyFlow = isBusy.asStateFlow()

    /**
     * FeedFragment's names for the streams above: the feed and recommendation pages, the unread
     * chat flag (isBusy holds the chat-has-messages check, FeedCurrentUserLoader) and the answer to
     * a complaint (feedFetchCoroutine).
     */
    @Suppress("UNCHECKED_CAST")
    val posts get() = pagedFeedStateFlow as Flow<PagingData<app.publication2.StoryItemCallback>>
    @Suppress("UNCHECKED_CAST")
    val recommendations get() = popularFeedState as Flow<PagingData<app.publication2.StoryItemCallback>>
    val hasNewMessages get() = isBusyFlow
    val complaintResult get() = refreshHelper

    /** A screen the feed opens (FeedFragment navigates to its directions). */
    class Navigation(val directions: androidx.navigation.NavDirections)

    /**
     * No replay: a navigation emitted while the fragment is not collecting is lost, not queued for
     * later.
     */
    private val navigationRequests = MutableSharedFlow<Navigation>()
    val navigation = navigationRequests.asSharedFlow()

    /** FeedFragment scrolls its list to the top / refreshes its feed pages on these. */
    val scrollToTop = MutableSharedFlow<Unit>()
    val refreshEvents = MutableSharedFlow<Unit>()

    /** The screen's loading state (BaseViewModel's), shown by the pull-to-refresh spinner. */
    val loading get() = isLoading

    /** The feed's "create" button opens the post content chooser. */
    fun createPost() {
        // emit suspends, so it runs in a coroutine; the launch is cancelled with viewModelScope.
        viewModelScope.launch {
            navigationRequests.emit(Navigation(androidx.navigation.ActionOnlyNavDirections(com.torribex.live.R.id.choosePostContentFragment)))
        }
    }

    /** A post row's tap opens another screen (PostActionsHandler). */
    fun navigate(directions: androidx.navigation.NavDirections) {
        viewModelScope.launch { navigationRequests.emit(Navigation(directions)) }
    }

    /**
     * A pull to refresh reloads the list the recommendations are reported with (feedListCoroutine's
     * "recommended" list, the server's complaint reasons): cleared first, then loaded again.
     */
    fun resetRecommendations() {
        // Only clears the list; loading it again is loadRecommendations, a separate call.
        feedState.value = emptyList()
    }

    /**
     * Suspends in the caller's coroutine, unlike the init block, which launches the same load.
     */
    suspend fun loadRecommendations() = feedListCoroutine(this)

    /** A new chat message arrived (push): the direct button shows it. */
    fun updateHasNewMessages(event: Any?) {
        // The event is not read: any push sets the flag to true.
        isBusy.value = true
    }

    val selectedPostState = MutableStateFlow<app.user.UserSession?>(null)
    val selectedPostStateFlow = selectedPostState.asStateFlow()
    val sendLikeRequests = MutableSharedFlow<String>()
    val sendLikeRequestsFlow = sendLikeRequests.asSharedFlow()

    val viewRequests = MutableSharedFlow<String>()
    val viewRequestsFlow = viewRequests.asSharedFlow()

    val shareRequests = MutableSharedFlow<FeedItem>()
    val shareRequestsFlow = shareRequests.asSharedFlow()

    /** Set by the first observeFeedPages: the feed has one pager, the only writer of its tables and pages. */
    private val feedPagesObserved = java.util.concurrent.atomic.AtomicBoolean(false)

    /**
     * This runs after every property above it and before scope, which is declared
     * below.
     */
    init {
        // The list load is launched so the init block does not wait on it; the pager and the
        // stories row start right after.
        launchSafeWithoutLoading { feedListCoroutine(this@FeedViewModel) }
        observeFeedPages()
        loadStoriesRow(storyRepository)
    }

    /**
     * SupervisorJob: a failing child does not cancel the scope or its other children.
     */
    val scope = CoroutineScope(
        SupervisorJob() + PrintingExceptionHandler(CoroutineExceptionHandler.Key, 2)
    )

    /**
     * Same layout as popularFeedState, but it uses the feed mediator and the other source variant.
     * The pages are consumed only through FeedEmitCollector. init calls this once, and each
     * further call (FeedFragment makes one per view) returns: a second pager raced the first on the feed's tables and list.
     */
    fun observeFeedPages() {
        // compareAndSet is atomic, so even two calls at once let only one through. The init call
        // flips false to true, and FeedFragment's later call sees true and returns.
        if (!feedPagesObserved.compareAndSet(false, true)) return
        val database = postsRepository.database
        (DispatchingFlow(
            12,
            SwitchFlow(
                MappingFlow(
                    Pager(
                        config = PagingConfig(pageSize = 10),
                        remoteMediator = database.feedMediator as RemoteMediator<Any, Any>,
                        pagingSourceFactory = PagingSourceProvider(database, 2) as () -> PagingSource<Any, Any>
                    ).flow,
                    21
                ),
                25,
                this
            )
        ) as Flow<PagingData<PublicationItem>>)
            .onEach { FeedEmitCollector(this).emit(it) }
            .cachedIn(viewModelScope)
            .launchIn(viewModelScope)
    }

    /**
     * Both volume members delegate to postVolumeViewModelHelperImpl; this class keeps no volume
     * state of its own.
     */
    override val volumeState: StateFlow<Boolean>
        get() = postVolumeViewModelHelperImpl.volumeState

    override fun switchVolume() {
        postVolumeViewModelHelperImpl.switchVolume()
    }

    override fun showDialog(callback: ReportReasonItem, reason: String, postUuid: String?) {
        // Returns before the complaint is sent; the callback and the reason are passed on as
        // given.
        launchSafeWithoutLoading {
            feedFetchCoroutine(
                this@FeedViewModel,
                callback,
                reason
            )
        }
    }

    companion object {

        /**
         * Picks the row type by checks in order, so the first match wins: more than one image,
         * then any video, then the rest, and each case splits on whether the current user wrote
         * the post. A post by the current user with two images and a video becomes VideoStoryItem,
         * since the image check comes first. Another user's post with one image and no video
         * becomes PhotoFeedItem.
         */
        @JvmStatic
        fun toFeedItem(
            model: FeedViewModel,
            publication: Publication,
        ): PublicationItem {
            val item =
                if (publication is Post) {
                    if (publication.imageMedia.size > 1 && publication.userUUID == model.currentUserUuid)
                        VideoStoryItem(publication)
                    else if (publication.imageMedia.size > 1 && publication.userUUID != model.currentUserUuid)
                        VideoFeedItem(publication)
                    else if (publication.videoMedia.isNotEmpty() && publication.userUUID == model.currentUserUuid)
                        TextStoryItem(publication)
                    else if (publication.videoMedia.isNotEmpty() && publication.userUUID != model.currentUserUuid)
                        TextFeedItem(publication)
                    else if (publication.userUUID == model.currentUserUuid)
                        PhotoStoryItem(publication)
                    else PhotoFeedItem(publication)
                } else if (publication is Flips)
                    // Flips checks the author the other way round, but the rule is the same:
                    // another user's gives AudioFeedItem, the current user's gives AudioStoryItem.
                    if (publication.userUUID != model.currentUserUuid)
                        AudioFeedItem(publication)
                    else AudioStoryItem(publication)
                else throw IllegalArgumentException(
                    "Unsupported item type. You are trying to map item type $publication "
                )
            return item
        }
    }
}
