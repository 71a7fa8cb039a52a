package com.torribex.live.presentation.fragments.unathorized.comments

import android.view.View
import androidx.viewbinding.ViewBinding
import app.audio2.AudioRecordPlayer
import app.chat.audio.PlaybackCallback
import app.comments4.OpenProfileEvent
import app.settings3.CommentsPlaybackListener
import app.ui.binding.InputTextBinding
import com.torribex.live.databinding.FragmentCommentsBinding
import com.torribex.live.presentation.fragments.base.SimpleBottomDialogFragment
import com.torribex.live.presentation.fragments.comments.BaseCommentsFragment
import com.torribex.live.presentation.views.LiveInputTextView

// The guest comments screen names the comments screens' members as they were before
// BaseCommentsFragment took its present shape; these give those names to the present members.

/** The binding while the view exists (SimpleBottomDialogFragment.uiBinding). */
val <VB : ViewBinding> SimpleBottomDialogFragment<VB>._viewBinding: VB?
    get() = uiBinding

val FragmentCommentsBinding.btnBack get() = backButton
val FragmentCommentsBinding.flCommnetContainer get() = flCommentsContainer
val FragmentCommentsBinding.progressIndicator get() = pbLoading

/** The input's parts, each made a plain click target by the guest screen. */
val InputTextBinding.inputField: View get() = editText
val InputTextBinding.recordButton: View get() = recordLayout
val InputTextBinding.attachButton: View get() = button

/** LiveInputTextView.bindClickAction for an action that returns a value. */
fun LiveInputTextView.Companion.bindDisabledFocus(action: () -> Any?, view: View) =
    LiveInputTextView.bindClickAction({ action() }, view)

val BaseCommentsFragment<*, *>.answerView: LiveInputTextView get() = getAnswerView()

/** The screen's audio player (BaseCommentsFragment.audioRecordHelper). */
val BaseCommentsFragment<*, *>.audioRecordPlayer: AudioRecordPlayer get() = audioRecordHelper

/** Moves the screen's player as an audio row's progress is dragged. */
val BaseCommentsFragment<*, *>.playbackTracker: PlaybackCallback get() = CommentsPlaybackListener(this)

fun BaseCommentsFragment<*, *>.onBackPressed() = navigateUp()

val OpenProfileEvent.idType get() = profileIdType

/** The guest's sign-in prompt (the fragment's onBackPressedAction, CommentsDialogLambda's last kind). */
val UnauthorizedCommentsFragment.onLoginRequired get() = onBackPressedAction
