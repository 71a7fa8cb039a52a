/*
 * Builds the live chat comment input: a text field with tag and length filters, a send button, an
 * emoji popup toggle, a reply-to banner, an attached-media strip, and an audio record control that
 * can swap to a ready-to-send sample. Clicks in the child views are forwarded to listener lambdas
 * that the host sets through the setters, and the getters hand the same lambdas back. Visible
 * state lives in StateFlows. Collectors launched in the view's own main-thread scope turn the
 * answer and media modes into visibility changes, and a combined collector reacts to all five
 * flags together. Recording state changes go through setRecordingState, which keeps recordingState
 * and recordingActive in step, and the scope, focus listener and sound player are torn down in
 * onDetachedFromWindow.
 */
package com.torribex.live.presentation.views

import androidx.viewbinding.ViewBindings

import actions.ClickAction
import android.content.Context
import android.media.MediaPlayer
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import audiorecord.AudioRecordingListener
import audiorecord.AudioRecordingView
import audiorecord.RecordingState
import app.ui.binding.InputTextBinding
import app.navigation3.ActionClickListener
import com.aghajari.emojiview.view.AXEmojiEditText
import com.aghajari.emojiview.view.AXEmojiPopupLayout
import com.google.android.material.checkbox.MaterialCheckBox
import com.torribex.live.R
import com.torribex.live.presentation.views.audio.RecordAudioMessageLayout
import com.torribex.live.presentation.views.audio.wave.ReadyToSendAudioRecordView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.recycler.LinearSpacingDecoration
import kotlinx.coroutines.SupervisorJob
import emojiconfig.MultipleEmojiConfig
import emojipopup.EmojiPopupHelper
import emojipopup.MarginHolder
import emojipopup.PopupListener
import app.flow.FlowCollectAction
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.MutableStateFlow as AlignmentState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.Flow as Flow2
import app.live.ui.Answer
import liveinput.AnswerModeNone
import liveinput.AnswerToPersonMode
import liveinput.AnswerToPersonModeState
import liveinput.AttachMediaMode
import app.live.ui.CommentInputView
import app.live.ui.EmojiWindowFocusListener
import liveinput.FlipsEvent
import liveinput.InputStateListener
import liveinput.MediaListState
import liveinput.MediaStateCollector
import app.live.ui.TagInputFilter
import adapterholder.AdapterHolder
import app.audio.AudioRecordInfo
import app.navigation2.StyleableAttrs
import app.ui.tasks.PopupShowTask
import app.content.MentionTextWatcher
import app.thumbnail.ThumbnailAdapter
import app.common.binding.disableClipRecursively
import app.common.binding.hideKeyboard
import app.common.binding.showKeyboard
import kotlinx.coroutines.cancel

class LiveInputTextView(context: Context, set: AttributeSet?) : ConstraintLayout(context, set), CommentInputView,
    AudioRecordingView {
    // Looks up every child view of the inflated layout; a missing one is reported by its resource name.
    internal val binding: InputTextBinding = run {
        // Inflating with this view as the parent attaches the layout's children directly to it,
        // which is why the lookups below search this and the binding's root is this.
        LayoutInflater.from(context).inflate(R.layout.view_live_input_text, this)
        // The lookups run in order, and missingId is set to each ID before its lookup, so when the
        // chain falls through, the exception names only the first absent child.
        var missingId = R.id.attach_layout
        val attachLayout = ViewBindings.findChildViewById<View>(this, missingId) as FrameLayout?
        if (attachLayout != null) {
            missingId = R.id.audio_ready_to_send
            val readyToSend = ViewBindings.findChildViewById<View>(this, missingId) as ReadyToSendAudioRecordView?
            if (readyToSend != null) {
                missingId = R.id.btn_action
                val button = ViewBindings.findChildViewById<View>(this, missingId) as ImageButton?
                if (button != null) {
                    missingId = R.id.btn_attach_close
                    val closeAttach = ViewBindings.findChildViewById<View>(this, missingId) as MaterialCheckBox?
                    if (closeAttach != null) {
                        missingId = R.id.btn_emoji
                        val smileButton = ViewBindings.findChildViewById<View>(this, missingId) as ImageButton?
                        if (smileButton != null) {
                            missingId = R.id.btn_reply_close
                            val closeAnswer = ViewBindings.findChildViewById<View>(this, missingId) as ImageButton?
                            if (closeAnswer != null) {
                                missingId = R.id.btn_send
                                val sendButton = ViewBindings.findChildViewById<View>(this, missingId) as ImageButton?
                                if (sendButton != null) {
                                    missingId = R.id.emoji_container
                                    // The emoji container is only checked for presence; it is not
                                    // passed into the binding.
                                    if ((ViewBindings.findChildViewById<View>(this, missingId) as FrameLayout?) != null) {
                                        missingId = R.id.emoji_edit_text
                                        val editText = ViewBindings.findChildViewById<View>(this, missingId) as AXEmojiEditText?
                                        if (editText != null) {
                                            missingId = R.id.layout_answer
                                            val answerLayout = ViewBindings.findChildViewById<View>(this, missingId) as LinearLayout?
                                            if (answerLayout != null) {
                                                missingId = R.id.list_media
                                                val attachedMedia = ViewBindings.findChildViewById<View>(this, missingId) as RecyclerView?
                                                if (attachedMedia != null) {
                                                    missingId = R.id.record_layout
                                                    val recordLayout =
                                                        ViewBindings.findChildViewById<View>(this, missingId) as RecordAudioMessageLayout?
                                                    if (recordLayout != null) {
                                                        missingId = R.id.tv_answer_message
                                                        val answerTitle = ViewBindings.findChildViewById<View>(this, missingId) as TextView?
                                                        if (answerTitle != null) {
                                                            missingId = R.id.tv_answer_name
                                                            val answerName = ViewBindings.findChildViewById<View>(this, missingId) as TextView?
                                                            if (answerName != null) {
                                                                return@run InputTextBinding(
                                                                    this,
                                                                    attachLayout,
                                                                    readyToSend,
                                                                    button,
                                                                    closeAttach,
                                                                    smileButton,
                                                                    closeAnswer,
                                                                    sendButton,
                                                                    editText,
                                                                    answerLayout,
                                                                    attachedMedia,
                                                                    recordLayout,
                                                                    answerTitle,
                                                                    answerName,
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only if one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }
    /**
     * Registered on the view tree in attachEmojiPopup and removed again in onDetachedFromWindow.
     */
    private val focusChangeListener = EmojiWindowFocusListener(this)

    /**
     * Shared by the emoji button, the edit text click and both record callbacks, so each of them
     * first moves focus to the text field.
     */
    private val onFocusAction: () -> Unit = {
        binding.editText.requestFocus()
    }

    /**
     * Main.immediate runs collectors right away when a flow is updated on the main thread, without
     * re-posting. SupervisorJob keeps one failing collector from cancelling the others. The scope
     * is created once with the view and cancelled in onDetachedFromWindow.
     */
    private val scope = CoroutineScope(
        Dispatchers.Main.immediate + SupervisorJob(),
    )

    /**
     * Starts as AnswerModeNone. It is reset to that after each send, on the reply close button and
     * in resetModes, and set to AnswerToPersonModeState by setAnswerToPersonName.
     */
    private val answerToPersonMode: AlignmentState<AnswerToPersonMode> =
        AlignmentState(AnswerModeNone)
    /**
     * Starts as FlipsEvent, which hides the attach layout. It moves to MediaListState only through
     * setMediaItems with a non-empty list.
     */
    private val attachMediaMode: AlignmentState<AttachMediaMode> =
        AlignmentState(FlipsEvent)
    /**
     * One of the five flows combined in init; its value reaches the combined collector at array
     * index 0.
     */
    internal val canSend: AlignmentState<Boolean> =
        AlignmentState(false)
    /**
     * Written only through setSendButtonEnable; it is index 1 of the combined flows.
     */
    private val sendButtonEnabled: AlignmentState<Boolean> =
        AlignmentState(false)
    /**
     * Derived in setRecordingState: true for any state other than IDLE.
     */
    val recordingActive: AlignmentState<Boolean> =
        AlignmentState(false)
    /**
     * Set true when a recorded sample is shown, and false when the media list is shown.
     */
    val audioSampleVisible: AlignmentState<Boolean> =
        AlignmentState(false)

    private var onAnswerCloseClickListener: (() -> Unit)? = null
    private var deleteMediaItemListener: ((String) -> Unit)? = null
    private var sendClickActionListener: ((String, AnswerToPersonMode) -> Unit)? = null
    private var closeMediaActionListener: (() -> Unit)? = null
    private var deleteAudioActionListener: (() -> Unit)? = null
    private var mediaClickActionListener: (() -> Unit)? = null
    private var audioRecordingListener: AudioRecordingListener? = null

    /**
     * Change this only through setRecordingState, so that recordingActive and the combined
     * collector stay in step with it.
     */
    private var recordingState: RecordingState = RecordingState.IDLE

    private var onRecordLongClicked: (() -> Unit)? = null
    private var onRecordClicked: (() -> Unit)? = null
    private var onProfileTagInput: ((app.common.binding.SearchResult?) -> Unit)? = null
    private var onTextChanged: ((String) -> Unit)? = null

    var isSending = false

    var popupLayout: AXEmojiPopupLayout? = null

    /**
     * The callback reads deleteMediaItemListener when an item is deleted, not when the adapter is
     * built, so a listener set later still receives the media key.
     */
    private val mediaAdapter = ThumbnailAdapter {
        deleteMediaItemListener?.invoke(it)
    }

    init {
        setBackgroundResource(R.color.chat_input_enable_background)

        // Turning off clipping lets children draw outside this layout's bounds.
        setClipChildren(false)
        setClipToPadding(false)

        binding.editText.filters = arrayOf(InputFilter.LengthFilter(10))

        // Index 0 of frameAttrs is read as the hint string and index 1 as the input length limit,
        // with -1 as the default when it is absent.
        val frameAttrs = context.obtainStyledAttributes(
            set,
            StyleableAttrs.frameAttrs,
            0, 0,
        )

        val hintText = frameAttrs.getString(
            0,
        ) ?: context.getString(R.string.message_hint)
        val inputLimit = frameAttrs.getInteger(
            1,
            -1,
        )
        binding.editText.setHint(hintText)

        // Only a positive limit makes a length filter. For example, a limit of 0 or a missing
        // attribute (-1) gives null, and the text is not length-capped by this filter.
        val inputLimitFilter = if (inputLimit > 0)
            InputFilter.LengthFilter(inputLimit)
        else null
        // The typed array must be recycled once both values are read; it is not touched
        // afterwards.
        frameAttrs.recycle()

        binding.button.setOnClickListener {
            mediaClickActionListener?.invoke()
        }

        // The listener receives the message and the answer mode before the text is cleared and
        // both modes are reset. Resetting attachMediaMode to FlipsEvent hides the attach layout
        // through its collector.
        binding.sendButton.setOnClickListener {
            mediaPlayer.start()

            val message = binding.editText.text.toString()

            sendClickActionListener?.invoke(message, answerToPersonMode.value)

            binding.editText.text?.clear()

            answerToPersonMode.value = AnswerModeNone
            attachMediaMode.value = FlipsEvent
        }

        binding.closeAttach.setOnClickListener {
            closeMediaActionListener?.invoke()
        }

        // isSending is raised before the recording listener is told to send.
        binding.readyToSend.onSendClicked = {
            isSending = true

            audioRecordingListener?.onSendClicked()
        }

        binding.readyToSend.setOnDeleteClicked {
            audioRecordingListener?.onRecordingDeleted()
        }

        // Focus moves to the text field first. The afterOpen lambda, which shows the keyboard,
        // runs only in the toggle branch where both of its checks are false.
        binding.smileButton.setOnClickListener {
            onFocusAction()
            toggleEmojiPopup { binding.editText.showKeyboard() }
        }

        // This assignment replaces the whole filters array set earlier in init. filterNotNull
        // drops the length filter when no positive limit was given, leaving only the tag filter.
        binding.editText.filters = arrayOf<InputFilter?>(TagInputFilter(this, 1), inputLimitFilter)
            .filterNotNull().toTypedArray()

        binding.editText.addTextChangedListener(
            MentionTextWatcher(
                this,
                4,
                binding,
            ),
        )

        binding.editText.setOnClickListener {
            onFocusAction()
        }

        // Setting AnswerModeNone makes the answer collector hide the banner and clear its title
        // before the host listener runs.
        binding.closeAnswer.setOnClickListener {
            answerToPersonMode.value = AnswerModeNone
            onAnswerCloseClickListener?.invoke()
        }

        binding.attachedMedia.adapter = mediaAdapter
        // The media thumbnails are laid out as a horizontal row, with medium_space applied through
        // the spacing decoration.
        binding.attachedMedia.also { recyclerView ->
            val spaceSize = recyclerView.context.resources.getDimensionPixelSize(R.dimen.medium_space)
            recyclerView.addItemDecoration(
                LinearSpacingDecoration(0, spaceSize, 0, 0),
            )

            recyclerView.layoutManager =
                object : LinearLayoutManager(recyclerView.context, HORIZONTAL, false) {
                    override fun canScrollVertically() = false
                }
        }

        // Answer-mode changes drive handleAnswerViewVisibility inside scope, so this stops when
        // the scope is cancelled.
        FlowCollectAction(answerToPersonMode, ::handleAnswerViewVisibility, 1).launchIn(scope)

        FlowCollectAction(attachMediaMode, ::handleMediaViewVisibility, 1).launchIn(scope)

        // The flows are combined in list order, so the transform receives them as canSend,
        // sendButtonEnabled, attachMediaMode, recordingActive and audioSampleVisible at indexes 0
        // to 4. Because every StateFlow already holds a value, it first emits right away and then
        // again whenever any one of them changes.
        combine(
                arrayOf<Flow2<*>>(canSend, sendButtonEnabled, attachMediaMode, recordingActive, audioSampleVisible).asList(),
                MediaStateCollector(this, null),
        ).launchIn(scope)

        // If the view is already laid out, clipping is turned off in the record layout now.
        // Otherwise the listener does it on every later layout change, since it is never removed.
        if (isLaidOut && !isLayoutRequested) {
            binding.recordLayout.disableClipRecursively()
        } else {
            addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                binding.recordLayout.disableClipRecursively()
            }
        }

        binding.recordLayout.apply {
            // The record control starts collapsed and is expanded in startRecording.
            setCollapsed(true)
            // These lambdas call the handlers registered on this view through
            // setOnRecordLongClicked and setOnRecordClicked, reading them at click time.
            onRecordLongClicked = {
                onFocusAction()
                this@LiveInputTextView.onRecordLongClicked?.invoke()
                mediaPlayer.start()
            }
            onRecordClicked = {
                onFocusAction()
                this@LiveInputTextView.onRecordClicked?.invoke()
            }
            audioRecordingListener = InputStateListener(this@LiveInputTextView)
        }

        recordingState = RecordingState.IDLE
    }

    fun setAnswerToPersonName(data: Answer) {
        // Setting the mode makes the answer collector show the banner. The keyboard is then opened
        // so the user can type the reply.
        answerToPersonMode.value = AnswerToPersonModeState(data)

        binding.answerName.text = data.name
        binding.editText.showKeyboard()
    }

    override fun setOnProfileTagInput(listener: ((app.common.binding.SearchResult?) -> Unit)?) {
        onProfileTagInput = listener
    }

    fun getAnswerToPersonMode(): AnswerToPersonMode = answerToPersonMode.value

    /** Puts the chosen profile's @login in place of the tag being typed before the cursor. */
    fun addProfileTag(profile: com.torribex.live.domain.models.ProfileItem) {
        val text = binding.editText.text ?: return
        // selectionEnd is -1 when there is no selection, so it is clamped to 0.
        val end = binding.editText.selectionEnd.coerceAtLeast(0)
        // The search starts just before the cursor. For example, with "hi @jo" and the cursor at
        // 6, '@' is found at 3, and the range 3..6 becomes "@login ", giving "hi @login ". With no
        // '@' before the cursor, start equals end, so the tag is inserted at the cursor.
        val start = text.lastIndexOf('@', end - 1).takeIf { it >= 0 } ?: end
        text.replace(start, end, "@${profile.login} ")
    }

    fun setMessageText(text: String?) {
        binding.editText.setText(text)
        // The cursor is moved to the end only for non-empty text; null or empty text just clears
        // the field.
        if (text != null && text.isNotEmpty()) {
            binding.editText.setSelection(text.length)
        }
    }
    fun setEnability(isEnabled: Boolean) {
        binding.editText.isEnabled = isEnabled
        binding.button.isEnabled = isEnabled
        binding.sendButton.isEnabled = isEnabled
        binding.recordLayout.isEnabled = isEnabled
        // Both the view's enabled flag and the record control's own record flag are set, so
        // recording follows the same switch as typing and sending.
        binding.recordLayout.setRecordEnable(isEnabled)
    }

    fun setSendButtonEnable(isEnable: Boolean) {
        sendButtonEnabled.value = isEnable
    }

    override fun setAudioRecordingListener(listener: AudioRecordingListener?) {
        audioRecordingListener = listener
    }

    fun setDeleteMediaItemListener(listener: ((String) -> Unit)?) {
        // A null listener clears the stored one but leaves the adapter's selectionListener as it
        // was.
        if (listener != null) {
            mediaAdapter.selectionListener = listener
        }
        this.deleteMediaItemListener = listener
    }

    fun setSendClickActionListener(listener: ((String, AnswerToPersonMode) -> Unit)?) {
        sendClickActionListener = listener
    }

    fun setCloseMediaActionListener(listener: (() -> Unit)?) {
        closeMediaActionListener = listener
    }

    fun setDeleteAudioActionListener(listener: (() -> Unit)?) {
        deleteAudioActionListener = listener
    }

    fun setMediaClickActionListener(listener: (() -> Unit)?) {
        mediaClickActionListener = listener
    }

    override fun setOnRecordLongClicked(listener: (() -> Unit)?) {
        onRecordLongClicked = listener
    }

    override fun setOnRecordClicked(listener: (() -> Unit)?) {
        onRecordClicked = listener
    }

    fun setOnTextChanged(listener: ((String) -> Unit)?) {
        onTextChanged = listener
    }

    fun setOnAnswerCloseClickListener(listener: (() -> Unit)?) {
        onAnswerCloseClickListener = listener
    }

    /**
     * Only MediaListState shows the strip. It also hides any recorded sample, by setting
     * audioSampleVisible to false, hiding readyToSend and showing the record layout again, before
     * the list is handed to the adapter. FlipsEvent only hides the attach layout, and other modes
     * are ignored.
     */
    private fun handleMediaViewVisibility(attachMediaMode: AttachMediaMode) {
        when (attachMediaMode) {
            FlipsEvent -> {
                binding.attachLayout.visibility = GONE
            }
            is MediaListState -> {
                binding.attachLayout.visibility = VISIBLE
                audioSampleVisible.value = false

                binding.readyToSend.isVisible = false
                binding.recordLayout.isVisible = true

                binding.attachedMedia.isVisible = true
                mediaAdapter.submitList(attachMediaMode.mediaFiles)
            }
            else -> Unit
        }
    }

    private fun handleAnswerViewVisibility(answerToPersonMode: AnswerToPersonMode) {
        when (answerToPersonMode) {
            is AnswerToPersonModeState -> {
                binding.answerLayout.visibility = VISIBLE
            }

            // The title is cleared so that an old reply text does not appear the next time the
            // banner is shown.
            AnswerModeNone -> {
                binding.answerLayout.visibility = GONE
                binding.answerTitle.text = ""
            }

            else -> Unit
        }
    }

    fun resetModes() {
        answerToPersonMode.value = AnswerModeNone
        attachMediaMode.value = FlipsEvent
    }

    fun setMediaItems(items: List<String>) {
        // An empty list leaves the current mode unchanged; it does not go back to FlipsEvent, so
        // use resetModes for that.
        if (items.isNotEmpty()) {
            attachMediaMode.value = MediaListState(items)
        }
    }

    override fun getEditText(): EditText {
        return binding.editText
    }

    fun getCloseMediaActionListener(): (() -> Unit)? {
        return closeMediaActionListener
    }

    fun getSendClickActionListener(): ((String, AnswerToPersonMode) -> Unit)? {
        return sendClickActionListener
    }

    fun getDeleteMediaItemListener(): ((String) -> Unit)? {
        return deleteMediaItemListener
    }

    fun getDeleteAudioActionListener(): (() -> Unit)? {
        return deleteAudioActionListener
    }

    fun getMediaClickActionListener(): (() -> Unit)? {
        return mediaClickActionListener
    }

    override fun getOnRecordLongClicked(): (() -> Unit)? {
        return onRecordLongClicked
    }

    override fun getOnRecordClicked(): (() -> Unit)? {
        return onRecordClicked
    }

    override fun getOnProfileTagInput(): ((app.common.binding.SearchResult?) -> Unit)? {
        return onProfileTagInput
    }

    fun getOnTextChanged(): ((String) -> Unit)? {
        return onTextChanged
    }

    fun getOnAnswerCloseClickListener(): (() -> Unit)? {
        return onAnswerCloseClickListener
    }

    override fun getAudioRecordingListener(): AudioRecordingListener? {
        return audioRecordingListener
    }

    override fun getRecordingState(): RecordingState {
        return recordingState
    }

    fun setAnswerTitle(text: String?) {
        binding.answerTitle.text = text
    }

    override fun setRecordingState(recordingState: RecordingState) {
        this.recordingState = recordingState
        // For example, RECORDING_UNLOCKED makes recordingActive true, and IDLE makes it false.
        recordingActive.value = recordingState != RecordingState.IDLE
    }

    override fun getView(): View {
        return this
    }

    /**
     * Created on first use, either the first send or the first long-click on record; released in
     * onDetachedFromWindow.
     */
    private val mediaPlayerDelegate = lazy {
        MediaPlayer.create(context, R.raw.message_sent)
    }
    private val mediaPlayer: MediaPlayer by mediaPlayerDelegate

    override fun startRecording() {
        // Only an idle input starts recording, so repeated calls while recording do nothing. The
        // listener is told first, then the state moves to RECORDING_UNLOCKED before the record
        // layout is started and expanded.
        if (getRecordingState() == RecordingState.IDLE) {
            audioRecordingListener?.onRecordingStarted()
            setRecordingState(RecordingState.RECORDING_UNLOCKED)
            binding.recordLayout.startRecording()
            binding.recordLayout.setCollapsed(false)
        }
    }

    override fun setSoundRate(level: Int) {
        // Level updates are dropped while idle, so late callbacks after a stop do not reach the
        // record layout.
        if (getRecordingState() != RecordingState.IDLE) {
            binding.recordLayout.setSoundRate(level)
        }
    }

    override fun setAudioTimerTime(duration: Long) {
        if (getRecordingState() != RecordingState.IDLE) {
            binding.recordLayout.setAudioTimerTime(duration)
        }
    }

    override fun stopRecording() {
        if (getRecordingState() != RecordingState.IDLE) {
            // The state is set to IDLE before the record layout stops and the listener is called,
            // so the listener already sees IDLE. A second stop call does nothing.
            setRecordingState(RecordingState.IDLE)
            binding.recordLayout.stopRecording()
            audioRecordingListener?.onRecordingStopped()
        }
    }

    override fun showRecordingSample(audioInfo: AudioRecordInfo) {
        // This does not check the recording state. It swaps the record control for the
        // ready-to-send view, then raises audioSampleVisible for the combined collector.
        binding.recordLayout.isVisible = false
        binding.readyToSend.isVisible = true
        binding.readyToSend.setSampleFrom(audioInfo.audioFile)
        binding.readyToSend.timerTime = audioInfo.duration

        audioSampleVisible.value = true
    }

    override fun cancelRecording() {
        // This matches stopRecording, except that the record layout and the listener are given the
        // cancel path.
        if (getRecordingState() != RecordingState.IDLE) {
            setRecordingState(RecordingState.IDLE)
            binding.recordLayout.cancelRecording()
            audioRecordingListener?.onRecordingCancelled()
        }
    }

    fun attachEmojiPopup(popupLayout: AXEmojiPopupLayout, dependencyProvider: AdapterHolder) {
        // Builds the emoji popup view inside the given layout and binds it to this input's edit text.
        this.popupLayout = popupLayout.apply {
            MultipleEmojiConfig.defaultConfig.useSystemEmoji = false

            val helper = EmojiPopupHelper(this@LiveInputTextView.context, dependencyProvider)
            helper.setEditText(this@LiveInputTextView.getEditText())

            if (b == null) {
                b = View(context)
                addView(
                    b,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        0,
                    ),
                )
            }

            helper.setPopupInterface(this)

            a = MarginHolder(this, helper)

            a.setFocusableInTouchMode(true)
            a.setFocusable(true)
            a.requestFocus()

            if (d == null) {
                d = PopupListener(this)
            }

            a?.post(PopupShowTask(this))
        }

        // The popup listener is built for this input view itself, not for the popup layout.
        this.popupLayout?.setPopupListener(InputStateListener(this))

        binding.root.viewTreeObserver.apply {
            // Removing before adding means that calling attachEmojiPopup more than once still
            // leaves a single registered focus listener.
            removeOnWindowFocusChangeListener(focusChangeListener)
            addOnWindowFocusChangeListener(focusChangeListener)
        }
    }

    fun toggleEmojiPopup(afterOpen: () -> Unit) {
        // Nothing happens until attachEmojiPopup has set popupLayout.
        popupLayout?.apply {
            if (a() && d())
                c().also { hideKeyboard() }
            else if (a() && !d())
                c()
            else if (!a() && d())
                hideKeyboard()
            else
                afterOpen()

            if (a())
                c()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Cancelling the scope stops all three flow collections started in init.
        scope.cancel()
        binding.root.viewTreeObserver.removeOnWindowFocusChangeListener(focusChangeListener)
        // The player is released only if it was ever created, so detaching never builds a player
        // just to free it.
        if (mediaPlayerDelegate.isInitialized()) mediaPlayer.release()
    }

    companion object {
        // Turns the view into a plain click target for the given action.
        @JvmStatic
        fun bindClickAction(action: ClickAction, view: View) {
            // The view is made non-focusable, so a tap goes straight to the click action instead
            // of first taking focus.
            view.isFocusable = false
            view.setOnClickListener(ActionClickListener(action))
        }
    }
}
