/*
 * Abstract posts view model that keeps the displayed list in postsSource and exposes it read-only
 * as uiState and state. Each mutable shared flow is paired with a read-only view that the screen
 * collects, and the small continuation classes in this package feed those flows after their
 * repository calls. The init block fills the list from listRepository once the view model is
 * built. toCardItem builds its own item types for the current user's own publications. openProfile
 * opens the user's own profile through a separate event.
 */
package app.coroutines

import androidx.lifecycle.viewModelScope
import account.AccountProvider
import app.batch.BatchRunner
import chat.dialogs.ReportReasonItem as FeedCallbackBase
import app.debounce.DebouncedAction
import app.navigation3.FeedChangeType
import app.publication.CommentRepository
import app.publication2.AudioStoryItem
import app.publication2.PhotoStoryItem
import app.publication2.PublicationItem
import app.publication2.TextStoryItem
import app.publication2.VideoStoryItem
import app.recommendations.RecommendationsRepository
import app.stories2.ScreenCallbacks
import app.repository.ProfileRepository as SubscriptionRepository
import app.upload2.SessionStore
import volume.VolumeHelper
import com.torribex.live.data.exceptions.ServerApiException
import com.torribex.live.domain.models.BaseResult
import com.torribex.live.domain.models.Flips
import com.torribex.live.domain.models.Post
import com.torribex.live.domain.models.Publication
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import com.torribex.live.R
import kotlinx.coroutines.flow.launchIn

abstract class FeedViewModel2(
    subscribeUseCase: SubscriptionRepository,
    stateFlow: SubscriptionRepository,
    stateHolder: SubscriptionRepository,
    actionEmitter: RecommendationsRepository,
    registrationHolder: RecommendationsRepository,
    eventEmitter: RecommendationsRepository,
    val bookmarkRepository: RecommendationsRepository,
    commentWriter: CommentRepository,
    uiStateFlow: RecommendationsRepository,
    feedRepository: RecommendationsRepository,
    batchRunner: BatchRunner,
    activeAccount: AccountProvider,
    volumeHelper: VolumeHelper
) : BasePostsViewModel(batchRunner, volumeHelper), ScreenCallbacks {

    // The subclasses pass their repositories by these parameters' names, in this order.
    val subscribeRepository = subscribeUseCase
    /**
     * followRepository and blockRepository are both SubscriptionRepository instances;
     * SendVoteContinuation picks between them with its isFollow flag.
     */
    val followRepository = stateFlow
    val blockRepository = stateHolder
    val reportRepository = registrationHolder
    val listRepository = eventEmitter
    val voteRepository = commentWriter
    val postRepository = uiStateFlow
    val favoriteRepository = feedRepository

    /**
     * Assigned in init from the actionEmitter argument; ReloadContinuation uses it to delete a
     * post locally.
     */
    val profileRepository: RecommendationsRepository

    /**
     * Read once at construction, so it stays the same for the view model's lifetime.
     */
    val currentUserUuid: String

    val uiState: StateFlow<List<Any>>

    /**
     * Starts empty until the load launched in init emits the repository's list.
     */
    val postsSource = MutableStateFlow<List<Any>>(emptyList())

    val eventsWrapper: SharedFlow<BaseResult?>

    /**
     * No replay or buffer, so a complaint result emitted while nothing collects eventsWrapper is
     * dropped; the other event flows below behave the same way.
     */
    val eventsFlow = MutableSharedFlow<BaseResult>()

    val likeSender: DebouncedAction

    /**
     * Carries PostPinned and PostUnpinned from the pin continuations and PageResultState from
     * handleServerError.
     */
    val errorEvents = MutableSharedFlow<Any>()

    val errorFlow: SharedFlow<Any>

    /**
     * LoadSubscribeStateContinuation emits the user with OtherDialogParams built from its followed
     * state and favorite flag.
     */
    val subscribeStateEvents = MutableSharedFlow<Pair<PublicationItem, OtherDialogParams>>()

    val subscribeStateFlow: SharedFlow<Pair<PublicationItem, OtherDialogParams>>

    /**
     * EmitSubscribeFlagContinuation emits the user with its favorite value, which may be null.
     */
    val subscriptionEvents = MutableSharedFlow<Pair<PublicationItem, Boolean?>>()

    val subscriptionFlow: SharedFlow<Pair<PublicationItem, Boolean?>>

    /**
     * Receives ADDED from AddItemContinuation and DELETED from RemoveItemContinuation.
     */
    val followEvents = MutableSharedFlow<FeedChangeType>()

    val followFlow: SharedFlow<FeedChangeType>

    /** Mirrored by the posts screen's hasLoaded (a post menu is open). */
    val action: MutableStateFlow<Boolean>

    /** The position the list is opened at (BaseAuthrizedPostsFragment scrolls to it). */
    open val event: Flow<Int> = emptyFlow()

    /** The pin events of errorEvents (PostPinned, PostUnpinned, TooManyObjects) as the tooltip's text. */
    val pinTooltip: Flow<PinTooltipMessage>
        get() = errorFlow.map {
            // Each access builds a new mapped flow; any value other than PostPinned or
            // PostUnpinned, such as the PageResultState from handleServerError, maps to
            // post_pin_limit.
            PinTooltipMessage(
                when (it) {
                    PostPinned -> R.string.post_pinned
                    PostUnpinned -> R.string.post_unpinned
                    else -> R.string.post_pin_limit
                }
            )
        }

    /** [text] is a string id. */
    class PinTooltipMessage(@JvmField val text: Int)

    /**
     * The flows are assigned before the load is launched, so postsSource and its views exist when
     * the launched block emits.
     */
    init {
        this.profileRepository = actionEmitter
        /**
         * activeAccount must be a SessionStore, or this cast throws while the view model is being
         * constructed.
         */
        currentUserUuid = (activeAccount as SessionStore).requireSession().uuid
        uiState = postsSource.asStateFlow()
        eventsWrapper = eventsFlow.asSharedFlow()
        action = MutableStateFlow(false)
        likeSender = DebouncedAction(viewModelScope, ::sendLike)
        errorFlow = errorEvents.asSharedFlow()
        subscribeStateFlow = subscribeStateEvents.asSharedFlow()
        subscriptionFlow = subscriptionEvents.asSharedFlow()
        followFlow = followEvents.asSharedFlow()
        /**
         * The list replaces the empty start value once getComplaintReasons returns, without
         * showing the loading state.
         */
        launchSafeWithoutLoading {
            postsSource.emit(listRepository.database.getComplaintReasons())
            Unit
        }
        // Like events are collected only after a second without new ones
        (likeSender.events as MutableSharedFlow<*>).debounce(1000L).launchIn(viewModelScope)
    }

    /**
     * Final, so subclasses cannot swap the list the screen reads.
     */
    public final override val state: StateFlow<List<Any>>
        get() = uiState

    /**
     * The result of complainPost goes to eventsFlow; params.target must be a String, or the cast
     * throws inside the launched block before any request is sent.
     */
    final override fun showDialog(
        params: FeedCallbackBase,
        reason: String,
        complaintReasonText: String?
    ) {
        launchSafeWithoutLoading {
            val result: BaseResult = reportRepository.database.complainPost(
                params.target as String, reason, complaintReasonText
            )
            eventsFlow.emit(result)
        }
    }

    /**
     * Sends a post's like or unlike (likeSender's action).
     */
    suspend fun sendLike(postUuid: String, isLike: Boolean) {
        // isLike true calls likePost, false calls unlikePost, both on postRepository's database.
        if (isLike) postRepository.database.likePost(postUuid) else postRepository.database.unlikePost(postUuid)
    }

    /**
     * Handles the error only when the status is 400 and the message is exactly "TooManyObjects".
     * It then emits PageResultState on errorEvents, which pinTooltip shows as post_pin_limit.
     * Returning false means the error was not handled here.
     */
    final override fun handleServerError(serverApiException: ServerApiException): Boolean {
        if (serverApiException.statusCode == 400 && serverApiException.message == "TooManyObjects") {
            emitScoped(errorEvents, PageResultState)
            return true
        }
        return false
    }

    /**
     * Publications by other users go to the base mapping. For the current user's own Post, the
     * image count decides first, then the video list. For example, 2 images give VideoStoryItem
     * even with videos; 1 image and 1 video give TextStoryItem; no video and at most 1 image give
     * PhotoStoryItem. The user's own Flips become AudioStoryItem.
     */
    final override fun toCardItem(publication: Publication): PublicationItem {
        if (publication is Post) {
            return if (publication.userUUID != currentUserUuid) {
                super.toCardItem(publication)
            } else {
                val userId: Int = publication.imageMedia.size
                if (userId > 1 && publication.userUUID == currentUserUuid) {
                    VideoStoryItem(publication)
                } else if (!publication.videoMedia.isEmpty()) {
                    TextStoryItem(publication)
                } else {
                    PhotoStoryItem(publication)
                }
            }
        }
        if (publication is Flips) {
            return if (publication.userUUID != currentUserUuid) {
                super.toCardItem(publication)
            } else {
                AudioStoryItem(publication)
            }
        }
        // Reached only when the publication is neither a Post nor a Flips.
        throw NoWhenBranchMatchedException()
    }

    public final override fun openProfile(userUuid: String) {
        // The current user's own uuid emits OpenMineProfileEvent on eventChannel instead of taking
        // the base path.
        if (userUuid == currentUserUuid) {
            emitScoped(eventChannel, OpenMineProfileEvent)
        } else {
            super.openProfile(userUuid)
        }
    }
}
