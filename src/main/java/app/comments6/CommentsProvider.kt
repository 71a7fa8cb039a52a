/*
 * Produces one of several fragment-derived values, chosen by the integer given at construction: a
 * toggle of the comments' hidden state, a ChatViewModelFactory, one of two adapter delegate lists,
 * or the fragment's arguments. Any other number returns the fragment itself. The result is typed
 * Any, so each caller must cast it to what its number yields.
 */
package app.comments6

import androidx.lifecycle.viewModelScope
import ui.adapters.AdapterDelegate
import app.presentation.commentitems.AudioPlayerItemFactory
import app.presentation.commentitems.MineUnderMineDelegate
import app.presentation.commentitems.OtherUnderOtherDelegate
import app.subcomment.AudioItemDelegate
import app.upload.ChatViewModelFactory
import app.comments.items.CompactCommentDelegate
import app.comments.items.OwnCommentDelegate
import app.comments.items.ExpandedCommentDelegate
import app.comments.items.ReplyCommentDelegate
import com.torribex.live.presentation.fragments.comments.CommentsFragment
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CommentsProvider(fragment: CommentsFragment, kindOfFive: Int) : () -> Any {
    private val id = kindOfFive
    private val item = fragment

    override fun invoke(): Any {
        return when (id) {
            0 -> {
                val f = item
                val vm = f.getViewModel()
                // The requested state is the opposite of the current one: when comments are hidden
                // (value true), hide is false and the call unhides them.
                val hide = !vm.commentsVisibility.hidden.value
                val useCase = vm.commentsSettingsUseCase
                val postId = vm.postUuid
                val repository = useCase.repository
                // The repository call runs only once launchIn starts the flow in viewModelScope,
                // and its result goes to onCommentsHiddenChanged; this branch returns Unit without
                // waiting for it.
                flow { emit(repository.setCommentsHidden(hide, postId)) }
                    .onEach { vm.onCommentsHiddenChanged(it) }
                    .launchIn(vm.viewModelScope)
                Unit
            }
            1 -> run {
                val f = item
                val factory = f.mediaploadViewModelFactory
                // args.value must be a CommentsFragmentArgs or the cast throws ClassCastException;
                // its post uuid goes into the factory.
                ChatViewModelFactory(factory, (f.args.value as CommentsFragmentArgs).getPostUuid())
            }
            2 -> run {
                val f = item

                // Composed from handlers for specific actions.
                val comments: List<AdapterDelegate> = listOf(
                    OwnCommentDelegate(CommentActionsDelegate(f), 1),
                    ExpandedCommentDelegate(CommentsThreadCallbacks(f), 1),
                    MineUnderMineDelegate(CommentsDeleteDelegate(f, 0), f.getAudioPlayerStateHolder(), f.audioPlayerItemListener),
                    AudioPlayerItemFactory(CommentsCallbacks(f, 0), f.getAudioPlayerStateHolder(), f.audioPlayerItemListener),
                    OwnCommentDelegate(CommentsDeleteDelegate(f, 0), 0),
                    ExpandedCommentDelegate(CommentsCallbacks(f, 0), 0),
                )
                comments
            }
            3 -> run {
                val f = item
                // Same shape as the list for case 2, with reply, compact and other-under-other
                // delegates, ReplyCallbacks in the second and fourth entries, and the last two
                // entries built with argument 1 instead of 0.
                val comments: List<AdapterDelegate> = listOf(
                    ReplyCommentDelegate(CommentActionsDelegate(f), 1),
                    CompactCommentDelegate(ReplyCallbacks(f), 1),
                    OtherUnderOtherDelegate(CommentsDeleteDelegate(f, 0), f.getAudioPlayerStateHolder(), f.audioPlayerItemListener),
                    AudioItemDelegate(ReplyCallbacks(f), f.getAudioPlayerStateHolder(), f.audioPlayerItemListener),
                    ReplyCommentDelegate(CommentsDeleteDelegate(f, 1), 0),
                    CompactCommentDelegate(CommentsCallbacks(f, 1), 0),
                )
                comments
            }
            4 -> item.arguments ?: throw IllegalStateException("Fragment $item has null arguments")
            else -> item
        }
    }
}
