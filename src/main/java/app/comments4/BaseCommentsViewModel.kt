/*
 * Base for comment screens: loadComments follows the post and feeds its comment pages into
 * pageChanges, while loadingState shows whether the first page is still pending. UI actions such
 * as opening a profile or the comment window become CommentsEvent values on events. Subclasses
 * supply postUuid2 and windowType2 and may override onPostChanged and the three mappers that turn
 * a ParentComment into a list item. Once commentsChanged is set, refreshRequired returns the
 * post's uuid.
 */
package app.comments4

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.comment.ParentCommentEntryD
import app.comments3.ParentCommentPlaceholder
import app.comment.ParentCommentItemV2
import app.stories2.BaseViewModel
import app.data.dao.RoleDispatcher
import app.recommendations.RecommendationsRepository
import com.torribex.live.domain.models.ParentComment
import com.torribex.live.domain.models.Publication
import app.comments5.BaseCommentItem
import app.comment.CommentItem
import com.torribex.live.presentation.fragments.comments.CommentsWindowType
import com.torribex.live.presentation.fragments.comments.SimpleCommentDataArgs
import com.torribex.live.presentation.fragments.profile.ProfileIdType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

abstract class BaseCommentsViewModel(
    protected val commentArgs: RoleDispatcher,
    protected val postRepository: RecommendationsRepository
) : BaseViewModel() {

    /**
     * No replay: an event emitted while nothing collects eventsFlow is not kept for a later
     * collector.
     */
    protected val events = MutableSharedFlow<CommentsEvent>()
    val eventsFlow = events.asSharedFlow()

    /**
     * replay = 1 keeps the latest PagingData, so a collector that arrives after a load still gets
     * the current pages.
     */
    val pageChanges = MutableSharedFlow<PagingData<CommentItem>>(replay = 1)
    val pageChangesFlow = pageChanges.cachedIn(viewModelScope)

    private val loadingState = MutableStateFlow(false)
    val loadingStateFlow = loadingState.asStateFlow()

    abstract val postUuid2: String

    /** The running load; a new load (as after a delete) cancels it, so one collector feeds pageChanges. */
    private var commentsJob: Job? = null

    open fun loadComments() {
        commentsJob?.cancel()
        loadingState.value = true
        commentsJob = catchError(
            postRepository.observePost(postUuid2).onEach {
                onPostChanged(it.data)
            }.flatMapLatest {
                postRepository.observeComments(postUuid2)
            }.onEach {
                // The first page clears the loading flag; later pages set it to false again, which
                // changes nothing.
                loadingState.value = false
                pageChanges.emit(it)
            }
        ).onCompletion {
            // Clears the flag also when the flow ends without a page, whether it ends normally,
            // with an error or by cancellation.
            loadingState.value = false
        }.launchIn(viewModelScope)
    }

    open fun onPostChanged(post: Publication) {
        /**nothing by default*/
    }

    open fun openProfile(uuid: String) {
        emitScoped(events, OpenProfileEvent(uuid, ProfileIdType.UUID))
    }

    open fun toCommentItem(parentComment: ParentComment): BaseCommentItem = ParentCommentItemV2(parentComment)

    open fun toThreadItem(parentComment: ParentComment): BaseCommentItem = ParentCommentPlaceholder(parentComment)

    open fun toSubCommentItem(parentComment: ParentComment): BaseCommentItem = ParentCommentEntryD(parentComment)

    abstract val windowType2: CommentsWindowType

    fun openLoginProfile(login: String) {
        emitScoped(events, OpenProfileEvent(login, ProfileIdType.LOGIN))
    }

    /** Set once a comment was sent here: the screen's result then names the post. */
    var commentsChanged = false

    /** The post's uuid once a comment was sent here, else null: the flips viewer fetches that flip again (FlipsResultListener). */
    fun refreshRequired(): String? = postUuid2.takeIf { commentsChanged }

    fun openCommentsWindow(args: SimpleCommentDataArgs) {
        // The window event carries whether comments are still loading at the moment of the call.
        emitScoped(events, CommentsWindowEvent(args, loadingState.value))
    }

}
