/*
 * Comments dialog for users without a session, built on a base comments fragment that asks it for
 * views, adapter delegates and the audio view model. getTabItems assembles the list delegates,
 * whose clicks go back either through the view model or through click handler classes bound to
 * this fragment. handleEvent turns the resulting events into back, close or profile navigation.
 * The input field is kept, but every part of it is bound to one action through bindDisabledFocus.
 */
package com.torribex.live.presentation.fragments.unathorized.comments

import ui.adapters.AdapterDelegate
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.fragment.app.viewModels
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.torribex.live.presentation.fragments.base.SimpleBottomDialogFragment
import com.torribex.live.presentation.viewmodels.renravia.LoadAudioRecordViewModel
import com.torribex.live.presentation.views.ExpandedTouchRecyclerView
import com.torribex.live.presentation.views.LiveInputTextView
import commentdelegates.AudioCommentDelegate
import commentdelegates.AudioItemViewHolderFactory
import commentdelegates.CommentListDelegate
import commentdelegates.SimpleCommentDelegate
import comments.AudioCommentClickHandler
import comments.AudioItemClickHandler
import comments.CommentClickHandler
import comments.CommentItemClickHandler
import comments.CommentsClickListener
import app.comments.actions.CommentsDialogLambda as CommentsFragmentActions
import ui.navargs.ToProfileOtherAction as ToProfileAction
import commentsbase.BackEvent
import commentsbase.CloseClickEvent
import commentsbase.CommentsEvent
import app.comments4.OpenProfileEvent
import com.torribex.live.databinding.FragmentCommentsBinding
import app.comment.CommentCountSeparatorDelegate
import messageitems.MessageItemViewHolderDelegates
import app.comment.holder.openPostLink

class UnauthorizedCommentsFragment :
    Hilt_UnauthorizedCommentsFragment<UnauthorizedCommentsViewModel, FragmentCommentsBinding>() {


    override val viewModel by viewModels<UnauthorizedCommentsViewModel>()

    /**
     * These getters dereference the view binding and throw if they are read before the view is
     * created or after it is destroyed.
     */
    override val backButton: ImageButton
        get() = _viewBinding!!.btnBack

    override val toolbarContainer: FrameLayout
        get() = _viewBinding!!.flCommnetContainer
    /**
     * Delegates are returned in a fixed order: the message row delegate (profile, tag and link
     * clicks), the comment count separator, the comment list, audio comments, and a second comment
     * list that differs from the first only in its last argument.
     */
    override fun getTabItems(): Array<AdapterDelegate> {
            val commentsViewModel = viewModel
            val messageDelegates = MessageItemViewHolderDelegates(
                commentsViewModel::openProfile,
                ::onPostTagDescriptionClick,
                ::onLinkClick
            )
            val infoItems = CommentCountSeparatorDelegate()
            val commentList = CommentListDelegate(CommentClickHandler(this), commentAdapterDelegates, 1)
            val audioClickHandler = AudioCommentClickHandler(this)
            // commentAdapterDelegates is a getter, so each read here and in the lists above builds
            // new delegate instances, and the comment lists and the audio delegate share none of
            // them.
            val audioDelegates = commentAdapterDelegates
            val player = audioRecordPlayer
            val tracker = playbackTracker
            val audioComments = AudioCommentDelegate(audioClickHandler, audioDelegates, tracker, player)
            return arrayOf(
                messageDelegates,
                infoItems,
                commentList,
                audioComments,
                CommentListDelegate(CommentClickHandler(this), commentAdapterDelegates, 0)
            )
        }
    override fun getAnswerView(): LiveInputTextView = _viewBinding!!.litvInputCommentField

    /**
     * Created by viewModels, scoped to this fragment, and only when getLoadAudioRecordViewModel is
     * first called.
     */
    private val loadAudioViewModel by viewModels<LoadAudioRecordViewModel>()

    override fun getLoadAudioRecordViewModel(): LoadAudioRecordViewModel = loadAudioViewModel

    override val progressIndicator: CircularProgressIndicator
        get() = _viewBinding!!.progressIndicator

    override val recyclerView: ExpandedTouchRecyclerView
        get() = _viewBinding!!.rvComments

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _viewBinding!!
        binding.btnBack.setOnClickListener(CommentsClickListener(0, this))

        // Every part of the input field runs the same action when touched
        val inputView = answerView
        val disabledFocusAction = CommentsFragmentActions(this, 0)
        val inputBinding = inputView.binding
        LiveInputTextView.bindDisabledFocus(disabledFocusAction, inputBinding.inputField)
        LiveInputTextView.bindDisabledFocus(disabledFocusAction, inputBinding.sendButton)
        LiveInputTextView.bindDisabledFocus(disabledFocusAction, inputBinding.recordButton)
        LiveInputTextView.bindDisabledFocus(disabledFocusAction, inputBinding.attachButton)
    }

    /**
     * Back uses the fragment's back handling, and close runs onBackPressedAction, which is the
     * same action class with argument 5. A profile event opens the profile for its uuid.
     */
    override fun handleEvent(navigation: CommentsEvent) {
        when (navigation) {
            is BackEvent -> onBackPressed()
            is CloseClickEvent -> onBackPressedAction.invoke()
            is OpenProfileEvent -> {
                val directions = ToProfileAction(navigation.uuid)
                val idType = navigation.idType
                // A profile event without idType is rejected with an exception instead of
                // navigating. The uuid goes into the directions' constructor, while idType is
                // added to its argument map by key.
                if (idType == null) {
                    throw IllegalArgumentException("Argument \"idType\" is marked as non-null but was passed a null value.")
                }
                directions.arguments["idType"] = idType
                SimpleBottomDialogFragment.navigateSafely(this, directions)
            }
        }
    }

    /**
     * Holds two simple comment delegates with the same handler type and arguments 1 and 0, plus an
     * audio item factory that shares the fragment's player and tracker with AudioCommentDelegate.
     */
    val commentAdapterDelegates
        get() = listOf(
            SimpleCommentDelegate(CommentItemClickHandler(this), 1),
            SimpleCommentDelegate(CommentItemClickHandler(this), 0),
            AudioItemViewHolderFactory(
                AudioItemClickHandler(this),
                audioRecordPlayer,
                playbackTracker,
            )
        )

    val onBackPressedAction = CommentsFragmentActions(this, 5)

    /** A profile tagged in the post's text (its header row) opens that profile. */
    fun onPostTagDescriptionClick(login: String) {
        viewModel.openLoginProfile(login)
    }

    /** A link of the post (its header row) opens in the app that handles it. */
    fun onLinkClick(url: String) {
        openPostLink(requireContext(), url) {}
    }


}
