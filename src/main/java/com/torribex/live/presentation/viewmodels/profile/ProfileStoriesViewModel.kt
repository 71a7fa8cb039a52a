package com.torribex.live.presentation.viewmodels.profile

import account.AccountProvider
import androidx.lifecycle.SavedStateHandle
import app.repository.ProfileRepository as M1_2
import interactor.ProfileInteractor
import interactor.UserInteractor
import media.MediaLoader
import app.fragments.ProfileStoriesFragmentArgs
import observer.UserObserver
import stories.StoriesUseCase
import app.profile.work.StoryViewModelBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import app.repository.MarkStoriesViewed
import app.profile.work.BottomBarNavigation
import app.profile.work.UserUuidRequest
import interactor.getStories
import observer.observe
import app.profile.work.StorySavingState
import app.stories3.EvvoDorItem
import app.stories3.MineEvvoDorItem
import app.stories3.OtherEvvoDorItem
import com.torribex.live.domain.models.EvvoDor
import com.torribex.live.domain.models.ViewedStory
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

class ProfileStoriesViewModel(
    private val accountProvider: AccountProvider,
    storiesUseCase: StoriesUseCase,
    mutedStoriesUseCase: StoriesUseCase,
    mediaLoader: MediaLoader,
    private val visitedProfilesObserver: UserObserver,
    private val mutedAuthorsObserver: UserObserver,
    private val storiesObserver: UserObserver,
    storiesVisitObserver: UserObserver,
    storyThumbObserver: UserObserver,
    blockedUsersObserver: UserObserver,
    savedStateHandle: SavedStateHandle,
    accountEvents: M1_2,
    userInteractor: UserInteractor,
    private val profileInteractor: ProfileInteractor
) : StoryViewModelBase(
    mediaLoader,
    storiesVisitObserver,
    storyThumbObserver,
    accountEvents,
    blockedUsersObserver,
    storiesUseCase,
    mutedStoriesUseCase,
    userInteractor
) {
    /**
     * Parsed once, so fromDb and uuid stay fixed for the ViewModel's lifetime.
     */
    private val savedProfileArgs = ProfileStoriesFragmentArgs.fromSavedStateHandle(savedStateHandle)

    /**
     * Property initialisers and init blocks run in declaration order, so savedProfileArgs is set
     * before loadStories runs. Keep this block below it.
     */
    init {
        loadStories()
    }

    override fun createStoryFlow() = handleError(
        if (savedProfileArgs.fromDb) {
            val uuid = accountProvider.requireSession().uuid
            storiesObserver.observe(getProfileUuid())
                .mapLatest { stories -> markOwnStories(stories, uuid) }
        } else {
            val profileUuid = getProfileUuid()
            val storiesRepository = profileInteractor.storiesRepository
            // onStart runs refreshStories before the single getStories read, once per collection.
            // flowOn moves both to IO, while the map below runs in the collector's context.
            flow { emit(storiesRepository.getStories(profileUuid).also(::selectFirstViewed)) }
                .onStart { storiesRepository.refreshStories(profileUuid) }
                .flowOn(Dispatchers.IO)
                .map { stories -> profileInteractor.toStoryItems(stories) }
        }
    ).map { stories -> markViewed(stories) }

    fun getProfileUuid(): String = savedProfileArgs.uuid

    /** The screen's pages, as createStoryFlow gives them (StoryViewModelBase.loadStory). */
    fun loadStories() = loadStory()

    /**
     * The page the screen opens at: the story day whose first story is the one tapped
     * (calculatedPositions.firstViewedStoryUuid), else the first. Set before the pages are emitted.
     */
    val selectedIndex = MutableStateFlow(0)

    /**
     * The signed-in user's own story days become her own pages, any other user's his pages; with
     * days, the day viewed first is selected as ProfileFlowCollector's story-days case selects it.
     */
    fun markOwnStories(stories: List<EvvoDor>, uuid: String): List<EvvoDorItem> {
        selectFirstViewed(stories)
        return stories.map { day ->
            if (day.userInfo.uuid == uuid) MineEvvoDorItem(day.copy(isMine = true), day.isSeen) else OtherEvvoDorItem(day, day.isSeen)
        }
    }

    /** With days, selects the day viewed first (the tapped day's first story), else the first day. */
    fun selectFirstViewed(stories: List<EvvoDor>) {
        if (stories.isNotEmpty()) {
            val first = savedProfileArgs.calculatedPositions?.firstViewedStoryUuid
            selectedIndex.value = if (first == null) 0 else stories.indexOfFirst { it.stories.firstOrNull()?.storyUuid == first }.coerceAtLeast(0)
        }
    }

    /** A page whose media were all seen on this screen shows as seen. */
    fun markViewed(stories: List<EvvoDorItem>): List<EvvoDorItem> = stories.map { page ->
        val seen = page.isSeen || page.evvoDor.stories.all { ViewedStory(it.evvoDorUuid, it.storyUuid) in viewedStories }
        if (page is MineEvvoDorItem) MineEvvoDorItem(page.evvoDor, seen) else OtherEvvoDorItem(page.evvoDor, seen)
    }

    /** The media seen on the screen, sent to the server as it closes (sendViewedStories). */
    private val viewedStories = mutableSetOf<ViewedStory>()

    fun addViewedStory(storyUuid: String, mediaUuid: String) {
        synchronized(viewedStories) { viewedStories.add(ViewedStory(storyUuid, mediaUuid)) }
    }

    /** Sends the media seen on the screen to the server (MarkStoriesViewed), once. */
    suspend fun sendViewedStories() {
        val seen = synchronized(viewedStories) { viewedStories.toList().also { viewedStories.clear() } }
        if (seen.isEmpty()) return
        withContext(NonCancellable) { MarkStoriesViewed(profileRepo.api, seen).markViewed() }
    }

    /** The server's answer to a story complaint. */
    val invokeComplaint = storyEvents.asSharedFlow()

    /** Where the screen goes next (StoryNavigation). */
    val navigationFlow = profileNavigation

    /** A story was sent to another user. */
    val isCommentSentFlow = messageSent

    /** The author's stories were hidden: the screen closes. */
    val dismissFlow = navigationEvents.asSharedFlow()

    /** Links of a story's media the screen opens. */
    val shareRequests = MutableSharedFlow<String>()
    val shareFlow = shareRequests.asSharedFlow()

    /** Saving a story media to the gallery: its state, its progress (percent) and its end. */
    val savedStateFlow = MutableStateFlow(StorySavingState())
    val playingProgressFlow = MutableStateFlow(0f)
    val savedToGalleryFlow = MutableSharedFlow<Unit>()

    /** The signed-in user's own uuid opens the own profile, any other uuid that user's profile. */
    fun openProfile(uuid: String) {
        emitScoped(mediaRequests, if (uuid == accountProvider.requireSession().uuid) BottomBarNavigation else UserUuidRequest(uuid))
    }

    /** Sends a story's media to another user with a message; isCommentSentFlow tells when it went. */
    fun shareStory(storyUuid: String, mediaUuid: String, toUserUuid: String, message: String?) {
        launchSafe {
            profileRepo.saveStory(storyUuid, mediaUuid, listOf(toUserUuid), message)
            uuidEvents.emit(Unit)
        }
    }
}
