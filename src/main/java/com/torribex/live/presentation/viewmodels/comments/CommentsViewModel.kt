/*
 * Opens the comments of one post. It reads the post id and window type from navigation arguments,
 * hands every use case to the shared comments base class, and starts loading as soon as
 * construction finishes. When the post changes, it publishes whether the signed-in user wrote it
 * and whether its comments are hidden.
 */
package com.torribex.live.presentation.viewmodels.comments

import account.AccountProvider
import androidx.lifecycle.SavedStateHandle
import com.torribex.live.domain.models.Publication
import com.torribex.live.presentation.fragments.comments.CommentsWindowType
import app.publication.CommentRepository as CommentUseCase
import app.comments4.CommentsViewModel2
import app.recommendations.RecommendationsRepository as PostUseCase
import app.data.dao.PostDao2 as PostDao
import app.data.dao.RoleDispatcher as SessionStore
import app.subscription.SubscriptionRepository as ViewsUseCase

class CommentsViewModel(
    val loadCommentsUseCase: CommentUseCase,
    postCommentsUseCase: PostUseCase,
    sendCommentUseCase: CommentUseCase,
    sessionStore: SessionStore,
    postUseCase: PostUseCase,
    likeCommentUseCase: CommentUseCase,
    replyCommentUseCase: CommentUseCase,
    deleteCommentUseCase: CommentUseCase,
    viewsUseCase: ViewsUseCase,
    editCommentUseCase: CommentUseCase,
    accountProvider: AccountProvider,
    postSettingsUseCase: PostUseCase,
    postDao: PostDao,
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
     * Both values are assigned once in init, before loadComments is called.
     */
    override val postUuid2: String
    override val windowType2: CommentsWindowType


    init {
        // Reads the navigation arguments; the window type falls back to DIALOG when absent
        val arguments = HashMap<String, Any>()
        // A missing key and a key holding null both fail construction with
        // IllegalArgumentException, each with its own message.
        if (!savedStateHandle.contains("postUuid")) {
            throw IllegalArgumentException("Required argument \"postUuid\" is missing and does not have an android:defaultValue")
        }
        val postUuid = savedStateHandle.get<String>("postUuid")
            ?: throw IllegalArgumentException("Argument \"postUuid\" is marked as non-null but was passed a null value.")
        arguments["postUuid"] = postUuid
        // A present key holding null is not defaulted: it throws.
        if (savedStateHandle.contains("windowType")) {
            val windowType = savedStateHandle.get<CommentsWindowType>("windowType")
                ?: throw IllegalArgumentException("Argument \"windowType\" is marked as non-null but was passed a null value.")
            arguments["windowType"] = windowType
        } else {
            arguments["windowType"] = CommentsWindowType.DIALOG
        }
        postUuid2 = arguments["postUuid"] as String
        windowType2 = arguments["windowType"] as CommentsWindowType
        // Runs last, after both overridden values are assigned.
        loadComments()
    }

    override fun onPostChanged(post: Publication) {
        // Compares the post author's id with the current session's id; for example, a post whose
        // userUUID equals the session uuid sets profileState to true.
        val currentUserPost = post.userUUID == accountProvider.requireSession().uuid
        profileState.value = currentUserPost
        commentsHiddenState.value = post.isCommentsHiden
    }

}
