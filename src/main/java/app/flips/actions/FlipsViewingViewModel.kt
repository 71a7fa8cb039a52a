package app.flips.actions

import androidx.lifecycle.viewModelScope
import account.AccountProvider
import app.stories2.BaseViewModel
import app.stories2.ScreenCallbacks as ComplaintListener
import app.complaints.ComplaintsUseCase
import app.data.FlipsCache
import app.flips.actions.toggleFavorite as sendFavorite
import app.data.markViewed
import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.common.adapter.Mine as FeedPost
import app.common.adapter.FlipListItem
import com.torribex.live.R
import app.common.adapter.FlipsDetailedMedia
import app.common.adapter.Other as OtherPost
import chat.dialogs.ReportReasonItem as ComplaintTarget
import app.shares.SharesSender
import app.subscriptions.SubscriptionUseCase
import app.usecase.PostsUseCase
import com.torribex.live.domain.models.Flips
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Holds the flips viewer's state and action entry points; subclasses supply flipsSource, loadFlips
 * and setSubscribed.
 */
abstract class FlipsViewingViewModel(
    val likeRepository: PostsUseCase,
    postsRepository: PostsUseCase,
    val favoriteRepository: PostsUseCase,
    val accountProvider: AccountProvider,
    val complaintsRepository: ComplaintsUseCase,
    val sharesRepository: PostsUseCase,
    val unlikeFlow: SubscriptionUseCase,
    val likeFlow: SubscriptionUseCase,
    val viewedRepository: PostsUseCase,
    val commentsRepository: PostsUseCase,
    val refreshRepository: PostsUseCase,
    val sharesSender: SharesSender,
    val flipsCache: FlipsCache,
) : BaseViewModel(), ComplaintListener {
    private val flipsStateFlow = MutableStateFlow<List<Any>>(emptyList())
    override val state: StateFlow<List<Any>> = flipsStateFlow.asStateFlow()

    /**
     * Null is accepted here but filtered out of errors, so emitting null reaches no collector.
     */
    private val _errors = MutableSharedFlow<String?>()
    val errors: Flow<String> = _errors.asSharedFlow().filterNotNull()

    /**
     * No replay: a message emitted while nothing collects is lost.
     */
    private val _messages = MutableSharedFlow<String>()
    val messages: SharedFlow<String> = _messages.asSharedFlow()

    private val _items = MutableStateFlow<List<FlipListItem>>(emptyList())
    val items: StateFlow<List<FlipListItem>> = _items.asStateFlow()

    private val _scrollEvents = MutableSharedFlow<Int>()
    val scrollEvents: SharedFlow<Int> = _scrollEvents.asSharedFlow()

    private val _viewedFlips = MutableSharedFlow<String>()
    val viewedFlips: SharedFlow<String> = _viewedFlips.asSharedFlow()

    var isFirstLoad: Boolean = true

    /**
     * Every uuid emitted on _viewedFlips is marked in flipsCache for as long as viewModelScope
     * lives.
     */
    init {
        _viewedFlips.onEach { flipUuid ->
            flipsCache.markViewed(flipUuid)
        }.launchIn(viewModelScope)
    }

    abstract fun getFlipsSource(): Flow<List<FlipListItem>>

    abstract fun loadFlips()

    abstract fun setSubscribed(userUuid: String, isSubscribed: Boolean)

    /** A flip fetched again (its comments, favorite or shares changed) in the place of its page. */
    open fun updateFlip(flip: Flips) = Unit

    /**
     * Each call launches another collector in viewModelScope, so call it once per instance.
     */
    fun observeFlips() {
        getFlipsSource().onEach { flips ->
            _items.value = flips
        }.launchIn(viewModelScope)
    }

    /**
     * Only target and reason are sent; title is not used.
     */
    final override fun showDialog(target: ComplaintTarget, reason: String, title: String?) {
        launchSafeWithoutLoading { flipsEvents.emit(likeRepository.database.complainPost(target.target, reason, null)) }
    }

    /**
     * requireSession is reached only after isLoggedIn is true, so logged-out viewers never call
     * it. Only the author's own flips become FeedPost; both branches copy the same fields.
     */
    fun Flips.toUiModel(): FlipListItem =
        if (accountProvider.isLoggedIn && userUUID == accountProvider.requireSession().uuid) {
            FeedPost(
                uniqueUuid = uniqueUuid,
                uuid = uuid,
                userUuid = userUUID,
                timestamp = timestamp,
                text = text,
                tags = tags,
                login = login,
                avatar = avatar,
                likes = likes,
                comments = comments,
                media = ArrayList(media.map { media ->
                    FlipsDetailedMedia(
                        uuid = media.uuid,
                        urlPath = media.urlPath,
                        preview = media.preview,
                        size = media.size,
                        totalDuration = media.totalDuration
                    )
                }),
                isLiked = isLiked,
                isCommentsHiden = isCommentsHiden,
                shareCount = shareCount,
                isApply = isApply,
                isSubscribed = isSubscribed,
                isFavorite = isFavorite
            )
        } else {
            OtherPost(
                uniqueUuid = uniqueUuid,
                uuid = uuid,
                userUuid = userUUID,
                timestamp = timestamp,
                text = text,
                tags = tags,
                login = login,
                avatar = avatar,
                likes = likes,
                comments = comments,
                media = ArrayList(media.map { media ->
                    FlipsDetailedMedia(
                        uuid = media.uuid,
                        urlPath = media.urlPath,
                        preview = media.preview,
                        size = media.size,
                        totalDuration = media.totalDuration
                    )
                }),
                isLiked = isLiked,
                isCommentsHiden = isCommentsHiden,
                shareCount = shareCount,
                isApply = isApply,
                isFavorite = isFavorite,
                isSubscribed = isSubscribed
            )
        }

    /**
     * sendLike runs synchronously before the launch and whatever the request's outcome; isLike is
     * passed to toggleFavorite as its current-state flag.
     */
    fun like(flipsUuid: String, isLike: Boolean) {
        sharesSender.sendLike()
        launchSafeWithoutLoading {
            toggleFavorite(flipsUuid, isLike)
        }
    }

    fun refreshComments(flipsUuid: String) {
        // Own scope, so the refresh is not cancelled together with viewModelScope
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            clearFlipCache(flipsUuid)
        }
    }

    /** A screen the viewer's buttons open. */
    class Navigation(val directions: NavDirections)

    private val navigationFlow = MutableSharedFlow<Navigation>()
    val navigation: Flow<Navigation> = navigationFlow
    /** The pages: what getFlipsSource gives, or a flip shown before it (the opened one). */
    val contentFlow: MutableStateFlow<List<FlipListItem>> get() = _items
    val content: Flow<List<FlipListItem>> get() = items
    val mine = MutableSharedFlow<FlipListItem>()
    val other = MutableSharedFlow<FlipListItem>()
    val eventFlow = MutableSharedFlow<FlipsEvent>()
    val events: Flow<FlipsEvent> = eventFlow

    /** What a flip's options sheet (FlipsMenuAction) calls: its statistics go out with the screen's events. */
    val navigationEvents get() = eventFlow
    /** The server's calls of the sheet: the flip's comments on or off, following a profile. */
    val FlipsCache.api get() = commentsRepository.comments
    val subscriptionRepository get() = likeFlow
    /** Counts the sheet's follow or unfollow of a flip's author, as the likes are counted. */
    val subscriptionNotifier get() = sharesSender
    /** The report's reasons (the screen's state) and the server's answers to the reports, which the screen shows. */
    val flipsState get() = flipsStateFlow
    val flipsEvents = MutableSharedFlow<com.torribex.live.domain.models.BaseResult>()
    /** Another's flip's options sheet, as it opens, loads the reasons of its report. */
    init { other.onEach { launchSafeWithoutLoading { loadList() } }.launchIn(viewModelScope) }

    /** The sheet's favorites entries: [isFavorite] is the flip's state, so true takes it off and false adds it; the flip is then fetched again. */
    fun toggleFavorite(flipUuid: String, isFavorite: Boolean) = launchSafeWithoutLoading { sendFavorite(flipUuid, isFavorite); clearFlipCache(flipUuid) }

    /** The comments screen's result names the flip whose comments changed (under "isRefreshRequired", as FlipsResultListener reads it). */
    fun onCommentsUpdated(bundle: Bundle) = bundle.getString("isRefreshRequired")?.let(::refreshComments)

    /** The share sheet's result names the flip that was shared (under "isRefreshRequired"). */
    fun onSharesUpdated(bundle: Bundle) = bundle.getString("isRefreshRequired")?.let(::refreshComments)

    fun toFeed() = emitScoped(navigationFlow, Navigation(ActionOnlyNavDirections(R.id.feedFragment)))

    fun toSearch() = emitScoped(navigationFlow, Navigation(ActionOnlyNavDirections(R.id.searchFragment)))

    fun toActions() = emitScoped(navigationFlow, Navigation(ActionOnlyNavDirections(R.id.actionsFragment)))

    fun toMineProfile() = emitScoped(navigationFlow, Navigation(ActionOnlyNavDirections(R.id.to_mine_profile)))
}
