/*
 * Shows the answers under one comment. Navigation arguments supply the comment data, whose post id
 * becomes the post id, along with a hidden-comments flag and a window type, and construction ends
 * by loading the answers through ReplyCommentLoader. Deleting goes through DeleteCommentFlow on
 * the delete use case's client. Sends started by the screen are collected in the view model's
 * scope, and onCommentSent then marks comments changed and reloads. A second init block fetches
 * the sticker list into a state flow.
 */
package com.torribex.live.presentation.viewmodels.comments

import account.AccountProvider
import androidx.lifecycle.SavedStateHandle
import com.torribex.live.presentation.fragments.comments.CommentsWindowType
import com.torribex.live.presentation.fragments.comments.SimpleCommentDataArgs
import app.publication.CommentRepository as CommentUseCase
import app.comments4.CommentsViewModel2
import app.comments4.ReplyCommentLoader
import app.recommendations.RecommendationsRepository as PostUseCase
import app.recommendations.RecommendationsRepository
import app.repository.DeleteCommentFlow
import app.repository.FetchStickers
import app.data.sources.StickerUiModel
import kotlinx.coroutines.flow.MutableStateFlow
import app.data.dao.PostDao2 as PostDao
import app.data.dao.RoleDispatcher as SessionStore
import app.subscription.SubscriptionRepository as ViewsUseCase
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn

class ResponseCommentsViewModel(
    val loadCommentsUseCase: CommentUseCase,
    val replyCommentUseCase: CommentUseCase,
    val deleteCommentUseCase: CommentUseCase,
    recommendationsRepository: RecommendationsRepository,
    postCommentsUseCase: PostUseCase,
    sendCommentUseCase: CommentUseCase,
    sessionStore: SessionStore,
    postUseCase: PostUseCase,
    likeCommentUseCase: CommentUseCase,
    viewsUseCase: ViewsUseCase,
    editCommentUseCase: CommentUseCase,
    accountProvider: AccountProvider,
    postSettingsUseCase: PostUseCase,
    postDao: PostDao,
    fetchStickers: FetchStickers,
    savedStateHandle: SavedStateHandle
) : CommentsViewModel2(
    postUseCase,
    sessionStore,
    postCommentsUseCase,
    sendCommentUseCase,
    accountProvider,
    likeCommentUseCase,
    replyCommentUseCase,
    deleteCommentUseCase,
    viewsUseCase,
    editCommentUseCase,
    postSettingsUseCase,
    postDao
) {


    /**
     * Set once in init from the SimpleCommentDataArgs argument; it is also the source of
     * postUuid2.
     */
    var commentDataArgs: SimpleCommentDataArgs

    override val postUuid2: String


    override val windowType2: CommentsWindowType

    init {
        // Reads the navigation arguments; the window type falls back to DIALOG when absent
        val arguments = HashMap<String, Any>()
        if (!savedStateHandle.contains("SimpleCommentDataArgs")) {
            throw IllegalArgumentException("Required argument \"SimpleCommentDataArgs\" is missing and does not have an android:defaultValue")
        }
        val simpleCommentDataArgs = savedStateHandle.get<SimpleCommentDataArgs>("SimpleCommentDataArgs")
            ?: throw IllegalArgumentException("Argument \"SimpleCommentDataArgs\" is marked as non-null but was passed a null value.")
        arguments["SimpleCommentDataArgs"] = simpleCommentDataArgs
        // Unlike the window type, this key has no default: absence throws, and a null value fails
        // at the !! with NullPointerException.
        if (!savedStateHandle.contains("isCommentsHidden")) {
            throw IllegalArgumentException("Required argument \"isCommentsHidden\" is missing and does not have an android:defaultValue")
        }
        val isCommentsHidden = savedStateHandle.get<Boolean>("isCommentsHidden")!!
        arguments["isCommentsHidden"] = isCommentsHidden
        if (savedStateHandle.contains("windowType")) {
            val windowType = savedStateHandle.get<CommentsWindowType>("windowType")
                ?: throw IllegalArgumentException("Argument \"windowType\" is marked as non-null but was passed a null value.")
            arguments["windowType"] = windowType
        } else {
            arguments["windowType"] = CommentsWindowType.DIALOG
        }
        commentDataArgs = arguments["SimpleCommentDataArgs"] as SimpleCommentDataArgs
        // The post id comes from the comment data rather than from an argument of its own.
        postUuid2 = commentDataArgs.postUuid
        windowType2 = arguments["windowType"] as CommentsWindowType
        loadComments()
    }

    override fun loadComments() {
        // Replaces the base loading with ReplyCommentLoader, which receives this view model and
        // runs inside launchSafeWithoutLoading.
        launchSafeWithoutLoading { ReplyCommentLoader(this@ResponseCommentsViewModel)() }
    }

    override fun deleteComment(commentUuid: String) {
        val client = deleteCommentUseCase.client
        val deleteBlock = DeleteCommentFlow(client, commentUuid)
        // The delete block runs only when the resulting flow is collected; catchError wraps it
        // first, so collectAndCatch works on the wrapped flow.
        val flow = catchError(flow { deleteBlock(this) })
        flow.collectAndCatch()
    }

    /** Collects a send started by the screen in the view model's scope. */
    fun launchFlow(flow: Flow<*>) {
        // The collection is tied to viewModelScope, so it is cancelled when the view model is
        // cleared.
        flow.launchIn(viewModelScope)
    }

    /** After an answer was sent here: the post lists re-read the post and the answers are read again. */
    fun onCommentSent() {
        // The flag is set before the reload, so it is already true while the answers are read
        // again.
        commentsChanged = true
        loadComments()
    }

    /** After an answer to an answer was sent: as after an answer. */
    fun onReplySent() = onCommentSent()

    /** The emoji panel's stickers as the server lists them (FetchStickers); empty until they come. */
    val stickers = MutableStateFlow<List<StickerUiModel>>(emptyList())

    /**
     * Must stay below the stickers declaration: property initializers and init blocks run in
     * source order, so stickers is assigned before this block reads it. Each fetched item is
     * mapped to a StickerUiModel from its uuid and urlPath.
     */
    init {
        launchSafeWithoutLoading { stickers.value = fetchStickers.run().map { StickerUiModel(it.uuid, it.urlPath) } }
    }
}
