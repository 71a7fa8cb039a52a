/*
 * Backs a comment screen whose list loads as soon as the view model is built. Comments are posted
 * by handing the chosen dialog item and reason to a CommentPoster. Each ParentComment is turned
 * into one of three item classes at each nesting level, chosen by whether it is the user's own
 * comment and whether it sits under the user's post; the base class maps the remaining case.
 * Opening the user's own profile raises OwnProfileEvent instead of the base behaviour. Hiding and
 * deleting go through deleteRepository's client, and the results are filtered by catchError.
 */
package app.comments4

import androidx.lifecycle.viewModelScope
import account.AccountProvider
import app.commentitems.CommentMine
import app.commentitems.CommentMineUnderMine
import app.commentitems.CommentUnderMine
import chat.dialogs.ReportReasonItem as FeedCallbackBase
import app.comments3.ParentCommentBody
import app.comments3.ParentCommentFooter
import app.comments3.ParentCommentHeader
import app.comment.ParentCommentEntryA
import app.comment.ParentCommentEntryB
import app.comment.ParentCommentEntryC
import app.comments5.BaseCommentItem
import app.comments5.CommentListItem
import app.data.dao.PostDao2
import app.data.dao.RoleDispatcher
import app.publication.CommentRepository
import app.recommendations.RecommendationsRepository
import app.repository.DeleteCommentFlow
import app.repository.hideComment
import app.stories2.ScreenCallbacks
import app.subscription.SubscriptionRepository
import app.comments6.CommentAnswerData as ActionButtonsState
import com.torribex.live.domain.models.BaseResult
import app.upload2.SessionStore
import com.torribex.live.domain.models.ParentComment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Only recommendations and dispatcher go to BaseCommentsViewModel. The other arguments are kept
 * below as public properties.
 */
abstract class CommentsViewModel2(
    recommendations: RecommendationsRepository,
    dispatcher: RoleDispatcher,
    commentSource: RecommendationsRepository,
    commentRepository: CommentRepository,
    accountProvider: AccountProvider,
    reportRepository: CommentRepository,
    replyRepository: CommentRepository,
    deleteRepository: CommentRepository,
    pagingSource: SubscriptionRepository,
    likeRepository: CommentRepository, mediaRepository: RecommendationsRepository,
    analytics: PostDao2,
) : BaseCommentsViewModel(dispatcher, recommendations), ScreenCallbacks {

    /**
     * Of these properties, this class itself reads only accountProvider (in openProfile) and
     * deleteRepository (in hiding and deleting).
     */
    val commentSource: RecommendationsRepository = commentSource
    val commentRepository: CommentRepository = commentRepository
    val accountProvider: AccountProvider = accountProvider
    val reportRepository: CommentRepository = reportRepository
    val replyRepository: CommentRepository = replyRepository
    val deleteRepository: CommentRepository = deleteRepository
    val pagingSource: SubscriptionRepository = pagingSource
    val likeRepository: CommentRepository = likeRepository
    val mediaRepository: RecommendationsRepository = mediaRepository
    val analytics: PostDao2 = analytics

    /**
     * The comment list lives here. Outside code reads it through the read-only commentsFlow, which
     * is also returned as the base's state.
     */
    val commentsState = MutableStateFlow<List<String>>(emptyList())
    val commentsFlow: StateFlow<List<String>> = commentsState.asStateFlow()
    /**
     * No replay is given, so anything emitted while nobody is collecting is lost. Collectors of
     * eventFlow receive only BaseResult.Success values; every other result emitted here is dropped
     * for them.
     */
    val eventChannel = MutableSharedFlow<BaseResult>()
    val eventFlow: Flow<BaseResult> = eventChannel.filter { it is BaseResult.Success }
    /**
     * Starts as null, so collectors of profileEvents receive nothing until a Boolean is set.
     */
    val profileState = MutableStateFlow<Boolean?>(null)
    val profileEvents: Flow<Boolean> = profileState.filterNotNull()
    val commentsHiddenState = MutableStateFlow<Boolean?>(null)
    val reactionState = MutableStateFlow<ActionButtonsState?>(null)
    val reactionFlow: StateFlow<ActionButtonsState?> = reactionState.asStateFlow()

    init {
        // Runs once per instance. It invokes a CommentsListLoader that is given this view model,
        // so the first load needs no call from the screen.
        launchSafeWithoutLoading { CommentsListLoader(this@CommentsViewModel2)() }
    }

    override val state: StateFlow<List<String>>
        get() = commentsFlow

    /**
     * Posting runs in a coroutine: the dialog item, the reason and the optional s are passed to
     * CommentPoster, which is then invoked. The dialog parameter's type is an import alias of
     * ReportReasonItem.
     */
    override fun showDialog(dialog: FeedCallbackBase, reason: String, s: String?) {
        launchSafeWithoutLoading { CommentPoster(this@CommentsViewModel2, dialog, reason, s)() }
    }

    /**
     * createdHeader holds isMineComment and isDelete holds isUnderMinePost. For example, own
     * comment under own post gives CommentMineUnderMine, own comment only gives CommentMine, and
     * under own post only gives CommentUnderMine; neither falls back to the base mapping.
     */
    override fun toCommentItem(parentComment: ParentComment): BaseCommentItem {
        val createdHeader = parentComment.isMineComment
        val isDelete = parentComment.isUnderMinePost
        return if (createdHeader && isDelete) {
            CommentMineUnderMine(parentComment)
        } else if (createdHeader && !isDelete) {
            CommentMine(parentComment)
        } else if (!createdHeader && isDelete) {
            CommentUnderMine(parentComment)
        } else {
            super.toCommentItem(parentComment)
        }
    }

    /**
     * Uses the same two flags as toCommentItem, for thread rows: both true gives
     * ParentCommentHeader, own only gives ParentCommentBody, under own post only gives
     * ParentCommentFooter, and otherwise the base decides.
     */
    override fun toThreadItem(parentComment: ParentComment): BaseCommentItem {
        val createdHeader = parentComment.isMineComment
        val isDelete = parentComment.isUnderMinePost
        return if (createdHeader && isDelete) {
            ParentCommentHeader(parentComment)
        } else if (createdHeader && !isDelete) {
            ParentCommentBody(parentComment)
        } else if (!createdHeader && isDelete) {
            ParentCommentFooter(parentComment)
        } else {
            super.toThreadItem(parentComment)
        }
    }

    /**
     * Uses the same table again for sub-comments: both flags give ParentCommentEntryA, own only
     * gives ParentCommentEntryB, under own post only gives ParentCommentEntryC, and otherwise the
     * base decides.
     */
    override fun toSubCommentItem(parentComment: ParentComment): BaseCommentItem {
        val createdHeader = parentComment.isMineComment
        val isDelete = parentComment.isUnderMinePost
        return if (createdHeader && isDelete) {
            ParentCommentEntryA(parentComment)
        } else if (createdHeader && !isDelete) {
            ParentCommentEntryB(parentComment)
        } else if (!createdHeader && isDelete) {
            ParentCommentEntryC(parentComment)
        } else {
            super.toSubCommentItem(parentComment)
        }
    }

    override fun openProfile(uuid: String) {
        // Requires accountProvider to be a SessionStore, or the cast throws. The uuid is compared
        // with the current session's uuid.
        if (uuid == (accountProvider as SessionStore).requireSession().uuid) {
            emitScoped(events, OwnProfileEvent)
        } else {
            super.openProfile(uuid)
        }
    }

    /** True on the user's own post: a comment's options then add the post author's entries (CommentActionsHandler). */
    val menuEnabled: StateFlow<Boolean?> get() = profileState

    /** A comment's hide toggle on one's own post: a hidden comment ([hidden]) is shown again, another hidden with its answers. */
    suspend fun changeUserState(commentUuid: String, hidden: Boolean) {
        // The request sends the opposite of the current state, so hidden = true asks for the
        // comment to be shown. collect() drives the flow in the caller's coroutine, so this
        // suspends until the request finishes.
        catchError(deleteRepository.client.hideComment(listOf(commentUuid), !hidden)).collect()
    }

    open fun deleteComment(commentUuid: String) {
        // DeleteCommentFlow is invoked with this flow's collector and emits its results into it.
        // The chain runs in viewModelScope, so it ends when the view model is cleared.
        catchError(flow { DeleteCommentFlow(deleteRepository.client, commentUuid)(this) })
            // Once the server deleted it, the list is loaded again without it.
            .onEach { if (it is BaseResult.Success) loadComments() }
            .launchIn(viewModelScope)
    }

    /**
     * Runs any flow through catchError in viewModelScope and discards its values; the caller does
     * not wait for it.
     */
    fun Flow<*>.collectAndCatch() {
        catchError(this)
            .launchIn(viewModelScope)
    }

    fun launchInBackground() {
        // The block it launched (BackgroundWork) exists nowhere and no caller shows it: nothing runs.
    }
}
