package com.torribex.live.presentation.fragments.search

import account.AccountProvider
import app.device.AppHelper
import app.recommendations.RecommendationsRepository
import app.repository.ProfileRepository
import app.stories3.EvvoDorItem
import app.stories3.MineEvvoDorItem
import app.stories3.OtherEvvoDorItem
import app.stories5.fetchStory
import app.navigation5.RecommendationsPagingSource
import app.direct.mapping.toStory
import com.torribex.live.domain.models.EvvoDor
import com.torribex.live.domain.models.OneMediaStory
import com.torribex.live.domain.models.Story
import events.EventsRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import mappers.Mapper
import preferences.AppInitializer

/**
 * The search tab's reels stories: the story tapped in the search grid, as one page of its author's
 * story day, then the stories recommended with it as the user pages on, with the stories view model's
 * marking, replying and complaints.
 */
abstract class StoriesViewModel(
    val recommendationsRepository: RecommendationsRepository,
    eventsRepository: EventsRepository,
    val recommendationsSource: RecommendationsPagingSource,
    val accountProvider: AccountProvider,
    val appHelper: AppHelper,
    storyMapper: Mapper,
    val appInitializer: AppInitializer,
    userMapper: Mapper,
    mediaMapper: Mapper,
    cacheTask: ProfileRepository,
    evvoDorMapper: Mapper,
) : app.stories2.StoriesViewModel(storyMapper, userMapper, mediaMapper, eventsRepository, cacheTask, evvoDorMapper) {

    /** The story tapped in the search grid. */
    abstract val story: Story

    val storyDaysState = MutableStateFlow<List<EvvoDorItem>>(emptyList())
    val storyDays = storyDaysState.asStateFlow()

    val navigationChannel = MutableSharedFlow<BaseReelsStoriesViewModel.Navigation>()
    val navigation = navigationChannel.asSharedFlow()

    /** A page's share button: the story's and the media's uuids. */
    val shares = MutableSharedFlow<Pair<String, String>>()
    val shareEvents = shares.asSharedFlow()

    val complaintResult get() = complaintFlow
    val messageSent get() = replyFlow

    /**
     * One page: the tapped story's author's day, opened at that story; it is a mine page for the
     * user's own story. The tile's story carries no author, so the page first shows it as it is,
     * then the story as the server gives it (with its author) takes its place.
     */
    fun refreshEvvoDor() {
        storyDaysState.value = listOf(evvoDorItem(story))
        launchSafeWithoutLoading {
            val opened = storyRepo.fetchStory(story.uuid, story.media.first().uuid).first().data as Story?
            // Only the tapped story's page is replaced: recommended pages may have followed it meanwhile.
            if (opened != null) storyDaysState.update { listOf(evvoDorItem(opened)) + it.drop(1) }
        }
    }

    private fun evvoDorItem(story: Story): EvvoDorItem {
        val evvoDor = EvvoDor.from(story)
        val own = accountProvider.isLoggedIn && accountProvider.requireSession().uuid == story.userUUID
        return if (own) MineEvvoDorItem(evvoDor, true) else OtherEvvoDorItem(evvoDor, true)
    }

    /** A page of recommended stories is loading, or an empty one ended them. */
    @Volatile
    private var appending = false

    /**
     * The pager is near its end: the next page of the stories recommended with the tapped one
     * (recommendations/stories) is loaded and stored by the recommendations source, as its page
     * refresh does (the start page clears the keys stored for the tapped media first), and its story
     * days follow as pages. An empty page ends them; a failed one may be asked again.
     */
    fun append() {
        if (appending) return
        appending = true
        val source = recommendationsSource
        source.storyUuid = story.uuid
        source.mediaUuid = story.media.first().uuid
        launchSafeWithoutLoading {
            var ended = false
            try {
                val page = source.store.currentPage()
                val days = source.handleResult(page)
                if (page == 0) source.run()
                source.handleItems(page, days)
                source.store.onPageLoaded(days)
                storyDaysState.update { it + days.map { day -> evvoDorItem(day.toStory()) } }
                ended = days.isEmpty()
            } finally {
                appending = ended
            }
        }
    }

    /**
     * The tapped story's author: the tile's story carries none, so it is the first page's, once the
     * story as the server gives it took that page's place.
     */
    private val author get() = storyDays.value.firstOrNull()?.evvoDor?.userInfo?.uuid ?: story.userUUID

    /** The typed reply goes to the story's author, about its first media. */
    fun write(text: String) {
        if (text.isNotBlank()) shareStory(story.uuid, story.media.first().uuid, author, text)
    }

    /** The author's profile, for the dialog to open. */
    val profiles = MutableSharedFlow<String>()

    fun openUserProfile() = emitScoped(profiles, author)

    /** The like subscribes to the story's first media, as a page's like does. */
    val likes = MutableSharedFlow<Triple<String, String, String>>()

    fun sendLike() = emitScoped(likes, Triple(story.uuid, story.media.first().uuid, author))

    fun close() = emitScoped(navigationChannel, BaseReelsStoriesViewModel.Navigation.Close)

    fun share(storyUuid: String, mediaUuid: String) = emitScoped(shares, storyUuid to mediaUuid)

    /** The dialog's more button: the shown story's menu. */
    fun showMenu(story: OneMediaStory) = emitScoped(navigationChannel, BaseReelsStoriesViewModel.Navigation.ShowMenu(story))

    /** A page's options share the shown story: its share sheet opens once the server gave the story's link. */
    fun shareStory(story: OneMediaStory) = launchSafeWithoutLoading {
        navigationChannel.emit(BaseReelsStoriesViewModel.Navigation.ShowShare(story, shareRepo.api.getStoryLink(story.evvoDorUuid)))
    }
}
