package com.torribex.live.presentation.fragments.comments

import adapter.ItemDelegate
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.subcomment.AudioItemDelegate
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
import commentsui.CommentReplyTarget
import commentsui.CommentsSessionModel
import app.comments6.ResponseCommentsFragmentArgs
import commentsui.ResponseCommentsFragmentDirections
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ResponseCommentsBinding
import extensions.closeKeyboard
import headeritems.SubcommentHeaderDelegate
import input.InputMode
import input.NewCommentInputMode
import input.ReplyInputMode
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import media.MediaUploadViewModel
import app.presentation.commentitems.AudioPlayerItemFactory
import app.presentation.commentitems.MineUnderMineDelegate
import app.presentation.commentitems.OtherUnderOtherDelegate
import navigation.CommentsNavigation
import navigation.NavigateBack
import navigation.NavigateToAuth
import navigation.NavigateToProfile
import preferences.AppPreferences
import session.SessionModel
import taginput.TagInputListener
import tagprofiles.TagProfileSearchListener

@AndroidEntryPoint
class ResponseCommentsFragment :
    Hilt_ResponseCommentsFragment<ResponseCommentsViewModel, ResponseCommentsBinding>(
        ResponseCommentsBinding::inflate
    ) {

    @Inject
    lateinit var preferences: AppPreferences

    private val navArgs: ResponseCommentsFragmentArgs by navArgs()
    override val viewModel: ResponseCommentsViewModel by viewModels()
    private val searchTagProfileViewModel: SearchTagProfileViewModel by viewModels()
    private val audioRecorderViewModel: AudioRecorderViewModel by viewModels()
    private val loadAudioViewModel: LoadAudioRecordViewModel by viewModels()
    val mediaUploadViewModel: MediaUploadViewModel by viewModels(
        factoryProducer = { defaultViewModelProviderFactory }
    )

    private val tagProfileSearchListener = TagProfileSearchListener { query ->
        searchTagProfileViewModel.search(query)
    }

    /**
     * Converted on first read; it needs fragment arguments, because navArgs throws
     * IllegalStateException when they are missing.
     */
    private val subcommentHeader by lazy { navArgs.comment.toSubcommentHeader() }

    /**
     * The callback is enabled from construction, so every back press on this screen goes through
     * navigateBack.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateBack()
        }
    }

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
     */
    override val tabItems: Array<ItemDelegate>
        get() = arrayOf<ItemDelegate>(
            SubcommentHeaderDelegate(viewModel::openProfile, ::onPostTagDescriptionClick),
            OwnCommentDelegate({ onHeaderCommentClick(it) }, 1),
            ReplyCommentDelegate({ onHeaderCommentLongClick(it) }, 1),
            ExpandedCommentDelegate({ onHeaderReplyClick(it) }, 1),
            CompactCommentDelegate({ onHeaderLikeClick(it) }, 1),
            MineUnderMineDelegate({ onMediaClick(it) }, imageLoader(), audioPlayer),
            OtherUnderOtherDelegate({ onCommentClick(it) }, imageLoader(), audioPlayer),
            AudioPlayerItemFactory({ onCommentLongClick(it) }, imageLoader(), audioPlayer),
            AudioItemDelegate({ onAudioClick(it) }, imageLoader(), audioPlayer),
            OwnCommentDelegate({ onCommentClick(it) }, 0),
            ExpandedCommentDelegate({ onCommentLongClick(it) }, 0),
            ReplyCommentDelegate({ onReplyClick(it) }, 0),
            CompactCommentDelegate({ onLikeClick(it) }, 0)
        )

    override fun getAudioRecordViewModel(): AudioRecorderViewModel {
        return audioRecorderViewModel
    }

    override fun getTagProfilesView(): TagProfilesHorizontalListView = binding.tagProfilesListView

    override fun getInputViewForAnswer(): LiveInputTextView {
        return binding.litvInputCommentField
    }

    override fun getCommentInputView(): LiveInputTextView {
        return binding.litvInputCommentField
    }

    override fun getSearchTagViewModel(): SearchTagProfileViewModel {
        return searchTagProfileViewModel
    }

    override fun getLoadAudioRecordViewModel(): LoadAudioRecordViewModel {
        return loadAudioViewModel
    }

    override fun getMediaViewModel(): MediaUploadViewModel {
        return mediaUploadViewModel
    }

    override fun getTagProfileListener(): TagProfileSearchListener = tagProfileSearchListener

    /**
     * Navigation types not listed here are ignored.
     */
    override fun onNavigation(navigation: CommentsNavigation) {
        when (navigation) {
            is NavigateBack -> navigateBack()
            is NavigateToProfile -> navigateTo(
                ResponseCommentsFragmentDirections.actionToProfile(navigation.id)
                    .setIdType(navigation.idType)
            )
            is NavigateToAuth -> navigateTo(ResponseCommentsFragmentDirections.actionToAuth())
            else -> Unit
        }
    }

    override fun onResult(text: String, mode: InputMode) {
        sendComment(text = text, answer = mode)
    }

    override fun onKeyboardVisibilityChanged(visible: Boolean) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering with viewLifecycleOwner removes the callback when the view is destroyed, so
        // it does not build up across view recreations.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback,
        )

        // Input stays disabled while the comments are hidden.
        inputView.setEnability(!navArgs.isCommentsHidden)
        tagProfilesADP.bindInputView(inputView)
        binding.litvInputCommentField.bindInputView(
            binding.emojiPopupLayout,
            TagInputListener(tagProfileHelper, 1)
        )

        // Collection runs in the view lifecycle scope and stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.actions.onEach {
                actionHandler(it)
            }.launchIn(this)
        }
    }

    /**
     * A new session model is built on each read, taking the media count and paths at that moment.
     */
    override val session: SessionModel
        get() = CommentsSessionModel(
            getString(R.string.analytics_comments),
            mediaUploadViewModel.count,
            mediaUploadViewModel.selectedPaths
        )

    private fun sendComment(
        text: String? = null,
        hash: String? = null,
        answer: InputMode
    ) {
        when (answer) {
            is ReplyInputMode -> {
                val model = viewModel
                // Throws NullPointerException when a reply mode arrives without a target, and the
                // cast below throws ClassCastException unless the target is a CommentReplyTarget.
                val target = answer.target!!
                val mediaUuid = mediaUploadViewModel.mediaUuid
                val clearMedia = mediaUploadViewModel::clearMediaData
                // The reply state is cleared before the post starts, so it is already null even if
                // the post later fails.
                model.replyState.value = null
                val replyTarget = target as CommentReplyTarget
                val sendFlow = model.postCommentUseCase(
                    text,
                    hash,
                    replyTarget.postUuid,
                    mediaUuid,
                    replyTarget.commentUuid
                ).onEach { clearMedia() }
                // onCompletion also runs after an error or cancellation, so onReplySent is called
                // whether or not the reply was posted.
                model.launchFlow(model.catchError(sendFlow).onCompletion { model.onReplySent() })
            }
            is NewCommentInputMode -> {
                val model = viewModel
                val mediaUuid = mediaUploadViewModel.mediaUuid
                // In new-comment mode the parent is always this screen's header comment; in reply
                // mode the parent comes from the reply target instead.
                val parentCommentUuid = navArgs.comment.commentUuid
                val clearMedia = mediaUploadViewModel::clearMediaData
                val sendFlow = model.postCommentUseCase(
                    text,
                    hash,
                    model.postUuid,
                    mediaUuid,
                    parentCommentUuid
                ).onEach { clearMedia() }
                // onCommentSent is called on every completion of the flow, not only on a
                // successful post.
                model.launchFlow(model.catchError(sendFlow).onCompletion { model.onCommentSent() })
            }
            else -> {
                // no-op
            }
        }
        // The field is cleared and the keyboard closed for every mode, including the no-op branch,
        // and this happens right after the send is launched, without waiting for it to finish.
        inputView.clearText()
        val input = inputView
        input.popupLayout?.c()
        input.popupLayout?.closeKeyboard()
    }
}
