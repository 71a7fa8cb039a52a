package com.torribex.live.presentation.fragments.comments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.comments4.CommentsWindowEvent
import app.comments4.OpenProfileEvent
import app.comments4.OwnProfileEvent
import app.comments4.ScreenEvent
import app.comments5.CommentHolderSet
import app.comments.adapter.FullThreadHolderFactory
import app.comments.adapter.MineThreadHolderFactory
import app.comments.adapter.MineUnderMineThreadHolderFactory
import app.comments.adapter.ItemHolderFactory
import app.comments6.CommentActions
import app.comments6.CommentsAnswersPresenter
import app.comments6.CommentsLikesPresenter
import app.comments6.CommentsPresenter
import app.comment.audio.AudioCommentMineDelegate
import app.comment.audio.AudioMineUnderOtherDelegate
import app.comment.audio.AudioOtherUnderMineDelegate
import app.comment.audio.AudioOtherUnderOtherDelegate
import app.comments6.SwitchableCommentActions
import app.common.adapter.BaseStep
import app.adapters.DiffComparable
import app.comments.markers.AudioMineMarker
import app.comments.markers.AudioMineUnderOtherMarker
import app.comments.markers.AudioOtherMarker
import app.comments.markers.AudioOtherUnderMineMarker
import app.comments6.CommentsFullPresenter
import app.comments6.CommentsActionsDelegate
import app.comments6.CommentsCallbacks
import app.comments6.CommentsActionsHandler
import app.comments6.ReplyCallbacks
import app.comments6.ToChooseMediaDirections
import androidx.navigation.NavDirections
import app.comments.items.CompactCommentDelegate
import app.comments.items.ExpandedCommentDelegate
import app.comments.items.OwnCommentDelegate
import app.comments.items.ReplyCommentDelegate
import app.data.sources.EventSink
import app.chat.audio.PlaybackCallback
import app.comments6.CommentsDeleteDelegate
import app.presentation.commentitems.OtherUnderOtherDelegate
import app.presentation.commentitems.AudioPlayerItemFactory
import app.presentation.commentitems.MineUnderMineDelegate
import app.subcomment.AudioItemDelegate
import app.settings3.CommentsPlaybackListener
import liveinput.AnswerToPersonMode
import app.upload.UploadViewModel
import chat.dialogs.ToMineProfileAction
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.torribex.live.R
import com.torribex.live.databinding.FragmentCommentsBinding
import com.torribex.live.domain.models.BaseResult
import com.torribex.live.presentation.fragments.base.SimpleBottomDialogFragment
import com.torribex.live.presentation.viewmodels.comments.CommentsViewModel
import com.torribex.live.presentation.viewmodels.common.SearchTagProfileViewModel
import com.torribex.live.presentation.viewmodels.renravia.AudioRecorderViewModel
import com.torribex.live.presentation.viewmodels.renravia.LoadAudioRecordViewModel
import com.torribex.live.presentation.views.ExpandedTouchRecyclerView
import com.torribex.live.presentation.views.LiveInputTextView
import com.torribex.live.presentation.views.TagProfilesHorizontalListView
import ui.navargs.ToProfileOtherAction
import di.AttachedFilesFactory
import kotlinx.coroutines.launch
import ui.adapters.AdapterDelegate

/**
 * A post's comments for a signed-in user (nav destination commentsFragment, argument postUuid):
 * the list pages through CommentsViewModel, the input below sends a comment or a reply to the one
 * being answered, and a sent comment reloads the list.
 */
class CommentsFragment :
    Hilt_CommentsFragment<CommentsViewModel, FragmentCommentsBinding>() {

    /** Set by Hilt_CommentsFragment: builds the upload state of the comment's attached media. */
    lateinit var pendingMedia: AttachedFilesFactory

    override val viewModel: CommentsViewModel by viewModels()
    override val audioRecordViewModel: AudioRecorderViewModel by viewModels()
    override val searchTagViewModel: SearchTagProfileViewModel by viewModels()
    private val loadAudioViewModel: LoadAudioRecordViewModel by viewModels()

    override val chosenItemsState: UploadViewModel by lazy { pendingMedia.create(viewModel.postUuid2) }

    /** A sticker picked in the input is sent as a comment of its own. */
    override val answerState: EventSink = EventSink { sticker -> sendComment(null, sticker.uuid) }

    /** The audio answer rows' playback listener (their player is the screen's audioRecordHelper). */
    val audioPlayerItemListener: PlaybackCallback = CommentsPlaybackListener(this)

    override val toolbarContainer: FrameLayout
        get() = binding.flCommentsContainer
    override val recyclerView: ExpandedTouchRecyclerView
        get() = binding.rvComments
    override val backButton: ImageButton
        get() = binding.backButton
    override val progressIndicator: CircularProgressIndicator
        get() = binding.pbLoading
    override val inputView: LiveInputTextView
        get() = binding.litvInputCommentField
    override val commentInputView: LiveInputTextView
        get() = binding.litvInputCommentField
    override val tagProfilesView: TagProfilesHorizontalListView
        get() = binding.tagProfilesListView

    override fun getAnswerView(): LiveInputTextView = binding.litvInputCommentField

    override fun getLoadAudioRecordViewModel(): LoadAudioRecordViewModel = loadAudioViewModel

    /**
     * The comment rows of the comments list: the delegates' kind 1 (top-level CommentItems, as
     * ResponseCommentsFragment's header entries), each with the callback its holder casts to: one's
     * own rows delete (TextCallback), the others' rows open the comment's options (CommentPostCallback).
     * The list's comments (ParentCommentItemV2) are thread rows (ItemHolderFactory with CommentActions):
     * the comment, its last two answers in the answer rows (answerRows) and, past two, the answers count,
     * whose tap opens the comment's answers. An answer recorded by the user shows as an audio row
     * (OtherUnderOtherDelegate) that plays on the screen's player, another user's answer
     * as the same row in its other-under-other layout (AudioItemDelegate), and under the user's own post
     * in its other-under-mine layout (AudioPlayerItemFactory, as CommentsProvider's kind 2 lists it), and the
     * user's own answer there in its mine-under-mine layout (MineUnderMineDelegate, beside it in that kind). Another user's comment under the user's own post
     * (ParentCommentFooter) is the same row in its other-under-mine layout (FullThreadHolderFactory with
     * CommentsFullPresenter), whose buttons pin or unpin it, open its options and delete it. The user's own
     * comment under another's post (ParentCommentBody) is its mine-under-other row (MineThreadHolderFactory
     * with CommentsLikesPresenter), whose swipe button deletes it; her own comment under her own post
     * (ParentCommentHeader) its mine-under-mine row (MineUnderMineThreadHolderFactory), which also pins it. A comment
     * with audio is an audio row (AudioCommentHolder) with its answers that plays on the screen's player:
     * the user's own under her post (AudioCommentMineDelegate), under another's post
     * (AudioMineUnderOtherDelegate), another user's under her post (AudioOtherUnderMineDelegate) and
     * under another's post (AudioOtherUnderOtherDelegate).
     */
    override fun getTabItems(): Array<AdapterDelegate> = arrayOf(
        ItemHolderFactory(CommentActions(this), answerRows()),
        FullThreadHolderFactory(CommentsFullPresenter(this), listOf(
            OwnCommentDelegate(CommentsCallbacks(this, 0), 0),
            ExpandedCommentDelegate(CommentsCallbacks(this, 0), 0),
            ReplyCommentDelegate(CommentsCallbacks(this, 0), 0),
            CompactCommentDelegate(CommentsCallbacks(this, 0), 0),
            AudioPlayerItemFactory(CommentsCallbacks(this, 0), audioRecordHelper, audioPlayerItemListener),
            MineUnderMineDelegate(CommentsDeleteDelegate(this, 0), audioRecordHelper, audioPlayerItemListener)
        )),
        MineThreadHolderFactory(CommentsLikesPresenter(this), answerRows()),
        MineUnderMineThreadHolderFactory(CommentsLikesPresenter(this), answerRows()),
        AudioCommentMineDelegate(CommentsAnswersPresenter(this, 0), answerRows(), audioPlayerItemListener, audioRecordHelper),
        AudioMineUnderOtherDelegate(CommentsPresenter(this, 0), answerRows(), audioPlayerItemListener, audioRecordHelper),
        AudioOtherUnderMineDelegate(CommentsFullPresenter(this), answerRows(), audioPlayerItemListener, audioRecordHelper),
        AudioOtherUnderOtherDelegate(SwitchableCommentActions(this, 0), answerRows(), audioPlayerItemListener, audioRecordHelper),
        OwnCommentDelegate(CommentsActionsDelegate(this), 1),
        ExpandedCommentDelegate(CommentsActionsHandler(this), 1),
        ReplyCommentDelegate(CommentsActionsDelegate(this), 1),
        CompactCommentDelegate(ReplyCallbacks(this), 1)
    )

    /**
     * A comment row's answer rows: the sticker answers' kind 0 and the audio answers. A text answer (ChildCommentItemFirst
     * to Fourth, whose audio marker its sticker answer lacks) is the answers screen's row of its place (the delegates'
     * kind 1 with that screen's callbacks), which shows its text.
     */
    private fun answerRows(): List<BaseStep> = listOf(
        textAnswer(OwnCommentDelegate(CommentsActionsDelegate(this), 1)),
        textAnswer(ReplyCommentDelegate(CommentsActionsDelegate(this), 1)),
        textAnswer(ExpandedCommentDelegate(CommentsActionsHandler(this), 1)),
        textAnswer(CompactCommentDelegate(ReplyCallbacks(this), 1)),
        OwnCommentDelegate(CommentsCallbacks(this, 0), 0),
        ExpandedCommentDelegate(CommentsCallbacks(this, 0), 0),
        ReplyCommentDelegate(CommentsCallbacks(this, 0), 0),
        CompactCommentDelegate(CommentsCallbacks(this, 0), 0),
        OtherUnderOtherDelegate(CommentsDeleteDelegate(this, 0), audioRecordHelper, audioPlayerItemListener),
        AudioItemDelegate(ReplyCallbacks(this), audioRecordHelper, audioPlayerItemListener),
        AudioPlayerItemFactory(CommentsCallbacks(this, 0), audioRecordHelper, audioPlayerItemListener),
        MineUnderMineDelegate(CommentsDeleteDelegate(this, 0), audioRecordHelper, audioPlayerItemListener)
    )

    /** The row for the text answers among those the answers screen's row takes (their audio marker tells them from stickers). */
    private fun textAnswer(row: BaseStep) = object : BaseStep() {
        override fun getItemViewType() = row.getItemViewType()
        override fun isForViewType(item: DiffComparable) = (item is AudioMineMarker || item is AudioMineUnderOtherMarker ||
            item is AudioOtherUnderMineMarker || item is AudioOtherMarker) && row.isForViewType(item)
        override fun createViewHolder(parent: ViewGroup) = row.createViewHolder(parent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The options button is the post author's (CallbackDispatcher kind 3); hidden comments
        // disable the input (kind 4).
        subscribe(viewModel.profileEvents) { binding.ibOptions.isVisible = it }
        subscribe(viewModel.profileEvents) { binding.root.findViewById<View>(R.id.ibOptionsLabel).isVisible = it }
        subscribe(viewModel.commentsHiddenState) { inputView.setEnability(it != true) }
        inputController.bindInputView(inputView)
    }

    override fun handleEvent(screenEvent: ScreenEvent) {
        when (screenEvent) {
            is OpenProfileEvent -> {
                val directions = ToProfileOtherAction(screenEvent.uuid)
                directions.arguments["idType"] = screenEvent.profileIdType
                SimpleBottomDialogFragment.navigateSafely(this, directions)
            }
            is OwnProfileEvent -> SimpleBottomDialogFragment.navigateSafely(this, ToMineProfileAction())
            is CommentsWindowEvent -> findNavController().navigate(
                R.id.to_responseComments,
                bundleOf("SimpleCommentDataArgs" to screenEvent.args, "isCommentsHidden" to (viewModel.commentsHiddenState.value == true))
            )
        }
    }

    /**
     * Sends the text or sticker under the post, as a reply when a comment is being answered; on
     * success the list is read again and the post lists are told to refresh.
     */
    private fun sendComment(text: String?, sticker: String?) {
        val answer = viewModel.reactionState.value
        viewModel.reactionState.value = null
        val send = viewModel.commentRepository.createPublicationFlow(
            text, sticker, viewModel.postUuid2, chosenItemsState.getCurrentItemUuid(),
            answer?.parentCommentUuid ?: answer?.commentId
        )
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.catchError(send).collect { result ->
                if (result is BaseResult.Success) {
                    viewModel.commentsChanged = true
                    chosenItemsState.reset()
                    (recyclerView.adapter as CommentHolderSet).refresh()
                }
            }
        }
        inputView.setMessageText(null)
    }

    /** The media picker of the input's attach button: the photos still free and those chosen. */
    override fun getSession(): NavDirections = ToChooseMediaDirections(
        getString(R.string.comment_media_title), chosenItemsState.getRemainingSlots(), chosenItemsState.getSelectedPaths()
    )

    override fun setLoading(loading: Boolean) {
        progressIndicator.isVisible = loading
    }

    /** The input's send (through inputController): the text, with the photos attached, as a comment. */
    override fun onResult(value: String, result: AnswerToPersonMode) {
        sendComment(value, null)
    }
}
