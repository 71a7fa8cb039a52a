/*
 * An abstract comments screen that adds input features on top of BaseCommentsFragment: profile
 * tagging driven by a search view model, audio recording, media attachments through an upload
 * state, sticker sounds, complaint results, and replying to a comment. Subclasses provide the
 * views and view models as abstract members, and onViewCreated wires them together, so they must
 * be readable once the view exists. Tag searches flow from the input to searchTagViewModel, then
 * back through its profiles flow into the tag list. The sticker MediaPlayer is created only on
 * first use and released on fragment destroy only if it was created.
 */
package com.torribex.live.presentation.fragments.comments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.paging.PagingData
import androidx.viewbinding.ViewBinding
import app.data.sources.EventSink as AnswerState
import app.audio2.AudioRecordController
import com.torribex.live.domain.models.ProfileItem
import com.torribex.live.presentation.viewmodels.renravia.AudioRecorderViewModel
import com.torribex.live.presentation.viewmodels.common.SearchTagProfileViewModel
import com.torribex.live.presentation.views.LiveInputTextView
import com.torribex.live.presentation.views.TagProfilesHorizontalListView
import app.comments4.CommentsViewModel2 as CommentsViewModelImpl
import app.comments6.CommentAnswerData
import app.adapters.DiffComparable
import kotlinx.coroutines.flow.filterNotNull
import chat.dialogs.ComplaintDialogs
import app.common.binding.hide
import app.common.binding.show
import app.audio.RecordingLimits
import app.upload.LiveInputController
import android.media.MediaPlayer
import app.adapter2.StickerPickerDelegate
import app.data.sources.CompositeSource
import com.torribex.live.R
import app.upload.MediaUploadListener
import app.upload.UploadViewModel
import app.thumbnail.ThumbnailItem

/**
 * Class which provides all logic around uploads and other specific logic
 */
abstract class AuthorizedBaseCommentsFragment<VM : CommentsViewModelImpl, VB : ViewBinding>(
    q: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseCommentsFragment<VM, VB>(q), MediaUploadListener {
    /**
     * These members are read in onViewCreated, so subclasses must be able to resolve them from the
     * current binding at that point.
     */
    abstract val inputView: LiveInputTextView
    abstract val tagProfilesView: TagProfilesHorizontalListView
    abstract val audioRecordViewModel: AudioRecorderViewModel
    abstract val searchTagViewModel: SearchTagProfileViewModel
    abstract val commentInputView: LiveInputTextView
    abstract val answerState: AnswerState

    /** Access to the state */
    abstract val chosenItemsState: UploadViewModel

    /**
     * Built on first read, which happens in onViewCreated when the
     * complaintDialogs::onComplaintResult reference is evaluated.
     */
    val complaintDialogs by lazy {
        ComplaintDialogs(viewModel, requireContext())
    }

    /**
     * The input's attach, media and send buttons (CommentsLazyFactory's kind 2; that merged factory
     * stays on the list): the picked photos are uploaded through chosenItemsState.
     */
    val inputController by lazy { LiveInputController(this, chosenItemsState, this) }
    /** The sound of a sticker picked in the input's emoji panel (CommentsLazyFactory's kind 1). */
    private val mediaPlayerLazy = lazy { MediaPlayer.create(requireContext(), R.raw.bark) }
    /**
     * Delegating through mediaPlayerLazy lets the destroy observer call isInitialized, so no
     * player is created just to be released.
     */
    val mediaPlayer by mediaPlayerLazy

    /**
     * The emoji panel's stickers (CommentsLazyFactory's kind 4; that merged factory stays on the
     * list): a picked one goes to answerState.
     */
    val stickerAdapter by lazy { CompositeSource(StickerPickerDelegate(answerState, mediaPlayer)) }

    private val chosenItemsProviderLazy by lazy {
        chosenItemsState
    }
    private val searchTagViewModelLazy by lazy {
        searchTagViewModel
    }
    private val answerViewModelLazy by lazy {
        answerState
    }

    /**
     * Final false, so the base class always hides the bottom bar while comments are open.
     */
    final override val isFeedStories: Boolean
        get() = false

    /**
     * Final, so audioRecordHelper, created lazily here, follows the fragment lifecycle rather than
     * the view lifecycle.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(audioRecordHelper)
        // Runs at the fragment's ON_DESTROY, not on view destruction, so one player serves every
        // view recreation.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && mediaPlayerLazy.isInitialized()) {
                mediaPlayer?.release()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(inputView) {
            // Typing a tag calls fetchProfiles, and its results come back through the profiles
            // flow collected below.
            setOnProfileTagInput(searchTagViewModel::fetchProfiles)
            // Leaving the input hides the tag suggestions and resets the search.
            getEditText().setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    clearSearchState()
                }
            }
            // Returning false leaves touch handling to the EditText itself.
            getEditText().setOnTouchListener { _, _ ->
                false
            }
        }

        tagProfilesView.setupBlur(this)
        // Picking a suggestion inserts the tag and closes the suggestions.
        tagProfilesView.onProfileSelected = ::onSearchProfileSelected

        // Collected with a suspending handler because submitData suspends.
        collectFlow(searchTagViewModel.profiles, ::onProfilesColleted)

        // audio record
        AudioRecordController(
            this,
            commentInputView,
            audioRecordViewModel,
            RecordingLimits.COMMENTS
        ).also { audioRecordController ->
            audioRecordController.bind()
            // A finished recording is added to the upload state, which then emits through
            // selectedItems and events.
            audioRecordController.onRecordComplete = { record ->
                chosenItemsState.addAudioRecord(record)
            }
            // A new controller is built for each view and follows that view's lifecycle.
            viewLifecycleOwner.lifecycle.addObserver(audioRecordController)
        }

        // actions
        chosenItemsState.apply {
            // Every selected item is cast to ThumbnailItem in setupChosenItems, so any other
            // element type throws ClassCastException.
            subscribe(selectedItems, ::setupChosenItems)
            subscribe(events, ::enableSendBtn)
        }

        // The value-taking collectSuspend overload is chosen, so each event is passed to
        // onComplaintResult.
        collectSuspend(
            viewModel.eventFlow,
            complaintDialogs::onComplaintResult
        )

        // Nulls are filtered out, so closing the answer bar below, which sets the state to null,
        // does not call onAnswerComment.
        subscribe(viewModel.reactionFlow.filterNotNull(), ::onAnswerComment)

        getAnswerView().setOnAnswerCloseClickListener {
            viewModel.reactionState.value = null
        }
    }

    private fun onSearchProfileSelected(profile: ProfileItem) {
        inputView.addProfileTag(profile)
        clearSearchState()
    }

    private suspend fun onProfilesColleted(pagingData: PagingData<DiffComparable>) {
        // The list is shown before the paging data is submitted.
        tagProfilesView.show()
        tagProfilesView.submitData(pagingData)
    }

    private fun setupChosenItems(items: List<Any?>) {
        inputView.setMediaItems(items.map { (it as ThumbnailItem).path })
    }

    private fun enableSendBtn(enabled: Boolean) {
        inputView.setSendButtonEnable(enabled)
    }

    private fun onAnswerComment(answerData: CommentAnswerData) {
        getAnswerView().setAnswerToPersonName(answerData)
    }

    /**
     * Shared by focus loss, tag selection and onEnabledChanged.
     */
    fun clearSearchState() {
        searchTagViewModel.clearSearchProfiles()
        tagProfilesView.hide()
    }

    final override fun onEnabledChanged(enabled: Boolean) {
        // Only the exact STARTED state matches, so a fragment in RESUMED state, for example, does
        // not clear its search.
        if (!enabled && lifecycle.currentState == Lifecycle.State.STARTED) {
            clearSearchState()
        }
    }
}
