/*
 * Screen listing the answers to one comment, with an input for posting more answers. It hands its
 * base class the views, view models and row delegates, and routes send clicks and picked stickers
 * into sendComment. sendComment picks where the new comment goes from the input mode, builds a
 * publication flow, resets the attached media on each emission, and calls a view-model hook when
 * the flow ends. It then clears the input and closes the keyboard. While the view exists, back
 * presses go through navigateUp and the loaded stickers feed the sticker adapter.
 */
package com.torribex.live.presentation.fragments.comments

import ui.adapters.AdapterDelegate as ItemDelegate
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.core.view.isVisible
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.torribex.live.R
import com.torribex.live.presentation.viewmodels.renravia.AudioRecorderViewModel
import com.torribex.live.presentation.viewmodels.renravia.LoadAudioRecordViewModel
import com.torribex.live.presentation.viewmodels.comments.ResponseCommentsViewModel
import com.torribex.live.presentation.viewmodels.common.SearchTagProfileViewModel
import com.torribex.live.presentation.views.ExpandedTouchRecyclerView
import com.torribex.live.presentation.views.LiveInputTextView
import com.torribex.live.presentation.views.TagProfilesHorizontalListView
import app.comments.items.CompactCommentDelegate
import app.comments.items.ExpandedCommentDelegate
import app.comments.items.OwnCommentDelegate
import app.comments.items.ReplyCommentDelegate
import app.comments6.CommentAnswerData as CommentReplyTarget
import app.comments6.ToChooseMediaDirections as CommentsSessionModel
import app.comments6.ResponseCommentsFragmentArgs
import app.comments6.CommentsActionsDelegate
import app.comments6.CommentsActionsHandler
import app.comments6.CommentsCallbacks
import app.comments6.ReplyCallbacks
import app.comments6.CommentsDeleteDelegate
import app.chat.audio.PlaybackCallback
import app.presentation.commentitems.AudioPlayerItemFactory
import app.presentation.commentitems.MineUnderMineDelegate
import app.presentation.commentitems.OtherUnderOtherDelegate
import app.settings3.CommentsPlaybackListener
import app.subcomment.AudioItemDelegate
import app.ui.binding.ResponseCommentsBinding
import app.common.binding.hideKeyboard as closeKeyboard
import liveinput.AnswerToPersonMode as InputMode
import liveinput.AnswerModeNone as NewCommentInputMode
import liveinput.AnswerToPersonModeState as ReplyInputMode
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import app.upload.UploadViewModel as MediaUploadViewModel
import app.comments4.ScreenEvent as CommentsNavigation
import app.comments4.OwnProfileEvent
import app.comments4.OpenProfileEvent as NavigateToProfile
import androidx.navigation.NavDirections as SessionModel
import app.data.sources.EventSink
import kotlinx.coroutines.launch
import adapterholder.AdapterHolder
import chat.dialogs.ToMineProfileAction
import com.torribex.live.presentation.fragments.base.SimpleBottomDialogFragment
import di.AttachedFilesFactory
import ui.navargs.ToProfileOtherAction

class ResponseCommentsFragment :
    Hilt_ResponseCommentsFragment<ResponseCommentsViewModel, ResponseCommentsBinding>() {

    /** Set by Hilt_ResponseCommentsFragment: builds the upload state of the answer's attached media. */
    lateinit var pendingMedia: AttachedFilesFactory

    /**
     * Source of isCommentsHidden and simpleCommentDataArgs, which onViewCreated and the
     * new-comment branch of sendComment read.
     */
    private val navArgs: ResponseCommentsFragmentArgs by navArgs()
    override val viewModel: ResponseCommentsViewModel by viewModels()
    private val searchTagProfileViewModel: SearchTagProfileViewModel by viewModels()
    private val audioRecorderViewModel: AudioRecorderViewModel by viewModels()
    private val loadAudioViewModel: LoadAudioRecordViewModel by viewModels()
    /**
     * Created on first read from pendingMedia with the view model's postUuid2, so pendingMedia
     * must be set before then; getSession and sendComment then share this one instance.
     */
    val mediaUploadViewModel: MediaUploadViewModel by lazy { pendingMedia.create(viewModel.postUuid2) }

    /**
     * Converted on first read only; later reads return the same header object.
     */
    private val subcommentHeader by lazy { navArgs.simpleCommentDataArgs.toSubcommentHeader() }

    /**
     * The callback is enabled from construction, so every back press on this screen goes through
     * navigateUp.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateUp()
        }
    }

    /**
     * These overrides read the binding on every access instead of caching views, so they follow
     * whatever binding currently exists.
     */
    override val toolbarContainer: FrameLayout
        get() = binding.flCommnetContainer
    override val recyclerView: ExpandedTouchRecyclerView
        get() = binding.rvTabList
    override val backButton: ImageButton
        get() = binding.backButton
    override val progressIndicator: CircularProgressIndicator
        get() = binding.pbLoading
    override val inputView: LiveInputTextView
        get() = binding.litvInputCommentField
    /**
     * This getter builds new delegate instances on every read, so two reads never share delegates.
     * Voice answers (ReplyCommentLoader's audio items) are the audio rows of the comments screen's answers.
     */
    override fun getTabItems(): Array<ItemDelegate> = arrayOf<ItemDelegate>(
            OwnCommentDelegate(CommentsActionsDelegate(this), 1),
            ReplyCommentDelegate(CommentsActionsDelegate(this), 1),
            ExpandedCommentDelegate(CommentsActionsHandler(this), 1),
            CompactCommentDelegate(ReplyCallbacks(this), 1),
            OwnCommentDelegate(CommentsCallbacks(this, 0), 0),
            ExpandedCommentDelegate(CommentsCallbacks(this, 0), 0),
            ReplyCommentDelegate(CommentsCallbacks(this, 0), 0),
            CompactCommentDelegate(CommentsCallbacks(this, 0), 0),
            MineUnderMineDelegate(CommentsDeleteDelegate(this, 0), audioRecordHelper, audioPlayerItemListener),
            OtherUnderOtherDelegate(CommentsDeleteDelegate(this, 0), audioRecordHelper, audioPlayerItemListener),
            AudioPlayerItemFactory(CommentsCallbacks(this, 0), audioRecordHelper, audioPlayerItemListener),
            AudioItemDelegate(ReplyCallbacks(this), audioRecordHelper, audioPlayerItemListener)
        )

    /** The audio answers' playback listener (their player is the screen's audioRecordHelper), as CommentsFragment's. */
    private val audioPlayerItemListener: PlaybackCallback = CommentsPlaybackListener(this)

    override val audioRecordViewModel: AudioRecorderViewModel
        get() = audioRecorderViewModel

    override val tagProfilesView: TagProfilesHorizontalListView get() = binding.tagProfilesListView

    /**
     * getAnswerView, commentInputView and inputView all return the same input field.
     */
    override fun getAnswerView(): LiveInputTextView {
        return binding.litvInputCommentField
    }

    override val commentInputView: LiveInputTextView
        get() = binding.litvInputCommentField

    override val searchTagViewModel: SearchTagProfileViewModel
        get() = searchTagProfileViewModel

    override fun getLoadAudioRecordViewModel(): LoadAudioRecordViewModel {
        return loadAudioViewModel
    }

    override val chosenItemsState: MediaUploadViewModel
        get() = mediaUploadViewModel

    /** A sticker picked in the input is sent as an answer of its own. */
    override val answerState: EventSink = EventSink { sticker -> sendComment(hash = sticker.uuid, answer = NewCommentInputMode) }

    /**
     * A profile-of-another event builds the action with the event's uuid and adds idType to the
     * action's own arguments before handing it over. Any event type not matched here is dropped.
     */
    override fun handleEvent(navigation: CommentsNavigation) {
        when (navigation) {
            is OwnProfileEvent -> SimpleBottomDialogFragment.navigateSafely(this, ToMineProfileAction())
            is NavigateToProfile -> SimpleBottomDialogFragment.navigateSafely(this,
                ToProfileOtherAction(navigation.uuid)
                    .also { it.arguments["idType"] = navigation.profileIdType }
            )
            else -> Unit
        }
    }

    /**
     * A send click passes typed text and the input's current mode, so hash stays null on this
     * path.
     */
    override fun onResult(text: String, mode: InputMode) {
        sendComment(text = text, answer = mode)
    }

    override fun setLoading(loading: Boolean) {
        progressIndicator.isVisible = loading
    }

    /**
     * The callback is registered with viewLifecycleOwner, so the dispatcher removes it when the
     * view is destroyed and it cannot fire for a dead view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback,
        )

        // The input is enabled only when isCommentsHidden is false, but it is still bound and
        // wired below either way.
        inputView.setEnability(!navArgs.isCommentsHidden)
        inputController.bindInputView(inputView)
        // The input's emoji button shows the emoji panel in the popup layout, with the stickers the view model loads.
        inputView.attachEmojiPopup(binding.emojiPopupLayout, AdapterHolder(stickerAdapter, 0))
        // Collection runs in the view's lifecycle scope and stops with the view; each emitted list
        // replaces the adapter's content.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.stickers.collect { stickerAdapter.submitList(it) } }
        inputView.setSendClickActionListener(::onResult)
    }

    /**
     * Slot count and selected paths are read when the session is requested, so they reflect the
     * media picked at that moment.
     */
    override fun getSession(): SessionModel = CommentsSessionModel(
            getString(R.string.analytics_comments),
            mediaUploadViewModel.getRemainingSlots(),
            mediaUploadViewModel.getSelectedPaths()
        )

    /**
     * Callers set exactly one of text or hash: onResult passes text and the sticker sink passes
     * the sticker uuid as hash. Any mode other than the two matched ones sends nothing, yet the
     * input is still cleared afterwards.
     */
    private fun sendComment(
        text: String? = null,
        hash: String? = null,
        answer: InputMode
    ) {
        when (answer) {
            is ReplyInputMode -> {
                val model = viewModel
                // The cast below throws ClassCastException unless the target is a CommentReplyTarget.
                val target = answer.data
                // The media uuid is taken now, before sending, so media attached later does not
                // join this comment.
                val mediaUuid = mediaUploadViewModel.getCurrentItemUuid()
                val clearMedia = mediaUploadViewModel::reset
                // The reaction state is cleared only on the reply path, not for new comments.
                model.reactionState.value = null
                val replyTarget = target as CommentReplyTarget
                // The answer goes under the target's parent when it has one, else under the target
                // itself: a target with parentCommentUuid "p1" posts under "p1", while a target
                // with a null parent posts under its own commentId.
                val sendFlow = model.commentRepository.createPublicationFlow(
                    text,
                    hash,
                    replyTarget.postUuid,
                    mediaUuid,
                    replyTarget.parentCommentUuid ?: replyTarget.commentId
                ).onEach { clearMedia() }
                // onEach sits upstream of catchError, so media is reset only after a value is
                // emitted; a failure before that keeps the attachment. onCompletion fires whether
                // the flow ends normally or with an exception, so onReplySent follows every
                // finished attempt.
                model.launchFlow(model.catchError(sendFlow).onCompletion { model.onReplySent() })
            }
            is NewCommentInputMode -> {
                val model = viewModel
                val mediaUuid = mediaUploadViewModel.getCurrentItemUuid()
                // The parent is the comment this screen was opened for, while the post uuid comes
                // from the view model's postUuid2, not from the navigation arguments.
                val parentCommentUuid = navArgs.simpleCommentDataArgs.commentUuid
                val clearMedia = mediaUploadViewModel::reset
                val sendFlow = model.commentRepository.createPublicationFlow(
                    text,
                    hash,
                    model.postUuid2,
                    mediaUuid,
                    parentCommentUuid
                ).onEach { clearMedia() }
                // Same error and completion chain as the reply branch, ending in onCommentSent
                // instead.
                model.launchFlow(model.catchError(sendFlow).onCompletion { model.onCommentSent() })
            }
            else -> {
                // no-op
            }
        }
        // This step and the ones after it run for every mode, including the branch that sends
        // nothing.
        inputView.setMessageText(null)
        val input = inputView
        input.popupLayout?.c()
        // The safe call skips closing the keyboard when the input has no popup layout.
        input.popupLayout?.closeKeyboard()
    }
}
