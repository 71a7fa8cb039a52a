package app.stories2

import chat.dialogs.ReportReasonItem
import app.events.EventBus
import app.stories5.StoryRepository
import app.viewed.ViewedStoryStore
import chat.dialogs.StoryMediaReportItem
import app.repository.ProfileRepository as M1_2
import com.torribex.live.domain.models.BaseResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class StoriesViewModel(
    val storyRepo: StoryRepository,
    val viewRepo: StoryRepository,
    val reportRepo: StoryRepository,
    val viewedRepo: ViewedStoryStore,
    val analytics: M1_2,
    val shareRepo: StoryRepository
) : BaseViewModel(), ScreenCallbacks {

    // --- Query & user list state ---
    val _queryFlow = MutableStateFlow("")
    /**
     * Starts as an empty string until FetchNameFlow writes a name.
     */
    val queryFlow = CommentsStateFlow(_queryFlow.asStateFlow())

    val userUuidsState = MutableStateFlow<List<String>>(emptyList())
    val userUuids = userUuidsState.asStateFlow()

    // --- One-time result events ---
    val reportResults = MutableSharedFlow<BaseResult>()
    /**
     * reportResults has no replay, so a result emitted while nobody collects is lost.
     */
    val reportResultEvents = EventBus(reportResults)
    val sharedStories = MutableSharedFlow<Unit>()
    /**
     * Shares emitted before anyone collects are dropped, not replayed.
     */
    val sharedStoryEvents = sharedStories.asSharedFlow()

    // --- Blocked users state ---
    val blockedUsersState = MutableStateFlow<List<String>>(emptyList())

    init {
        // The user list is loaded once, when the view model is built.
        launchSafeWithoutLoading {
            LoadListFlow(this@StoriesViewModel)()
        }
    }

    override val state get() = userUuids

    override fun showDialog(target: ReportReasonItem, reason: String, note: String?) {
        // A wrong type fails here with ClassCastException, before any coroutine starts.
        target as StoryMediaReportItem
        launchSafeWithoutLoading {
            ReportStoryFlow(this@StoriesViewModel, target, reason, note)()
        }
    }

    fun shareStory(storyUuid: String, mediaUuid: String, toUserUuid: String, note: String?) {
        launchSafe {
            ShareStoryFlow(this@StoriesViewModel, storyUuid, mediaUuid, toUserUuid, note)()
        }
    }

    fun blockUser(userUuid: String) {
        launchSafeWithoutLoading {
            UserActionFlow(this@StoriesViewModel, userUuid)()
        }
        // The id is added at once, without waiting for the launched call, so the list changes even
        // if that call fails. Blocking the same id twice adds it twice.
        blockedUsersState.value += userUuid
    }

    fun markViewed(storyUUID: String, mediaUUID: String) {
        launchSafeWithoutLoading {
            MarkStoryViewedFlow(this@StoriesViewModel, storyUUID, mediaUUID)()
        }
    }

    /** A shared story day's link, which the screen opens (shareFlow). */
    val shareLinks = MutableSharedFlow<String>()
    val shareFlow = shareLinks.asSharedFlow()

    /** A page's options share the story day: its link is fetched from the server for the screen. */
    fun shareStoryLink(storyUuid: String) {
        launchSafeWithoutLoading { shareLinks.emit(shareRepo.api.getStoryLink(storyUuid)) }
    }

    /** The server's answers to a story complaint from the screen's pages. */
    val complaintFlow get() = reportResults

    /** A reply (a comment sent to a story's author) went out: the screen empties the input. */
    val replyFlow get() = sharedStoryEvents

    /** The flow with its errors reported (and ended) instead of thrown. */
    @JvmName("handleFlowError")
    fun <T> handleError(flow: kotlinx.coroutines.flow.Flow<T>): kotlinx.coroutines.flow.Flow<T> = flow.catchError()
}
