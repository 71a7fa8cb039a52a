/*
 * Combines the record button, a hint, a timer and a sliding panel, inflated from one layout, into
 * a recording control. The constructor finds the four children, applies the collapsed attribute
 * and puts a left-arrow icon in front of the hint text. onLayout hands the button's touches to
 * RecordTouchListener, and gestureDetector runs RecordGestureListener; both are built around this
 * layout. startRecording, stopRecording and cancelRecording switch recordingState between IDLE and
 * RECORDING_UNLOCKED, drive the button and panel, reset the timer and report to
 * audioRecordingListener. setSoundRate and setAudioTimerTime feed live data in while recording.
 */
package com.torribex.live.presentation.views.audio

import androidx.viewbinding.ViewBindings

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.ui.binding.MultiLayoutBinding
import com.torribex.live.R
import app.audio.AudioRecordInfo
import recorder.RecordGestureListener
import recorder.IRecordAudioListener
import recorder.IRecordAudioMessageLayout
import recorder.RecordTouchListener
import recorder.RecordingStatus
import androidx.core.content.ContextCompat as DrawableResolver
import helpers.TimeFormat

class RecordAudioMessageLayout : FrameLayout, IRecordAudioMessageLayout {

    private val binding: MultiLayoutBinding

    val recordButton: RecordAudioMessageButton
    private val slideLayout: View
    private val hintText: TextView
    private val timerText: TextView

    private val activeBackground: Drawable?
    private val idleBackground: Drawable?
    val gestureDetector = GestureDetector(context, RecordGestureListener(this))
    private val touchListener = RecordTouchListener(this)

    override var recordingState: RecordingStatus = RecordingStatus.IDLE
        set(value) {
            field = value
            invalidate()
        }

    override var audioRecordingListener: IRecordAudioListener? = null
    override var onRecordLongClicked: (() -> Unit)? = null
    override var onRecordClicked: (() -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Inflated without a parent, and added as this frame's child only after all four lookups
        // succeed.
        val view = LayoutInflater.from(context).inflate(R.layout.view_record_audio_message, null, false)
        // Tracks the id of the child view being looked up, for the error message
        var missingId = R.id.recordAudioMessageLayoutButton
        val button = ViewBindings.findChildViewById<View>(view, missingId) as RecordAudioMessageButton?
        if (button != null) {
            missingId = R.id.recordHintText
            val hint = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
            if (hint != null) {
                missingId = R.id.timer
                val timer = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
                if (timer != null) {
                    missingId = R.id.slide
                    val slide = ViewBindings.findChildViewById<View>(view, missingId) as View?
                    if (slide != null) {
                        val layout = view as FrameLayout
                        binding = MultiLayoutBinding(layout, button, hint, timer, slide)
                        recordButton = button
                        slideLayout = slide
                        hintText = hint
                        timerText = timer
                        activeBackground = DrawableResolver.getDrawable(context, R.drawable.bg_corner_super_rounded)
                        idleBackground = DrawableResolver.getDrawable(context, R.drawable.bg_transparent_rect)
                        context.theme.obtainStyledAttributes(attrs, R.styleable.RecordAudioMessageLayout, 0, 0).apply {
                            // A collapsed control hides the panel, hint and timer at construction;
                            // the default, false, shows them.
                            setCollapsed(getBoolean(R.styleable.RecordAudioMessageLayout_isCollapsed, false))
                        }
                        hintText.text.toString().let {
                            if (it != null && !it.isBlank()) {
                                // Padding with a space at each end gives the arrow its own
                                // character: "Hint" becomes " Hint ", and the span on index 0
                                // replaces the leading space with the icon.
                                val messageString = " $it "
                                val spannableMessageString = SpannableString(messageString)
                                DrawableResolver.getDrawable(hintText.context, R.drawable.ic_left_arrow)?.let { icon ->
                                    icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                                    val span = ImageSpan(icon, DynamicDrawableSpan.ALIGN_BASELINE)
                                    spannableMessageString.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                    hintText.text = spannableMessageString
                                }
                            }
                        }
                        addView(layout)
                        return
                    }
                }
            }
        }
        // Reached when any lookup returned null; missingId names the first missing child.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        with(recordButton.view) {
            val buttonLeft = this.left
            val buttonTop = this.top
        }
        // Touches on the button go to RecordTouchListener, which was created with this layout; the
        // listener is set again on each layout pass.
        recordButton.view.setOnTouchListener(touchListener)
    }

    /**
     * Only an idle control starts. The panel gets the active background and is shown, the button
     * switches its own state, and the listener is told last.
     */
    override fun startRecording() {
        if (recordingState == RecordingStatus.IDLE) {
            recordingState = RecordingStatus.RECORDING_UNLOCKED
            slideLayout.background = activeBackground
            slideLayout.visibility = VISIBLE
            recordButton.startRecording()
            audioRecordingListener?.onRecordingStarted()
        }
    }

    override fun stopRecording() {
        if (recordingState == RecordingStatus.IDLE) return
        recordingState = RecordingStatus.IDLE
        recordButton.stopRecording()
        // INVISIBLE rather than GONE keeps the panel's space in the layout.
        slideLayout.visibility = INVISIBLE
        // Resets the shown time to the format of zero, so the next recording starts from a cleared
        // timer.
        timerText.text = TimeFormat.formatDuration(0)
        audioRecordingListener?.onRecordingStopped()
    }

    /**
     * Same reset as stopRecording, except that the button is cancelled and the listener gets
     * onRecordingCancelled.
     */
    override fun cancelRecording() {
        if (recordingState == RecordingStatus.IDLE) return
        recordingState = RecordingStatus.IDLE
        recordButton.cancelRecording()
        slideLayout.visibility = INVISIBLE
        timerText.text = TimeFormat.formatDuration(0)
        audioRecordingListener?.onRecordingCancelled()
    }

    override fun setSoundRate(rate: Int) {
        // Passed through unchecked; the button itself drops samples while its own state is IDLE.
        recordButton.setSoundRate(rate)
    }

    override fun setAudioTimerTime(time: Long) {
        // Ticks that arrive after stop or cancel are ignored, so they cannot overwrite the zeroed
        // timer.
        if (recordingState == RecordingStatus.IDLE) return
        timerText.text = TimeFormat.formatDuration(time)
    }

    override fun onEvent(info: AudioRecordInfo?) {
    }

    fun setCollapsed(isCollapsed: Boolean) {
        // The button stays visible in either case, and startRecording still makes the panel
        // visible even while collapsed.
        slideLayout.isVisible = isCollapsed.not()
        hintText.isVisible = isCollapsed.not()
        timerText.isVisible = isCollapsed.not()
    }

    /**
     * The binding's bottomView is cast to the record button, so only the button's enabled state
     * changes, not the whole layout's.
     */
    fun setRecordEnable(isEnabled: Boolean) = with(binding.bottomView as RecordAudioMessageButton) {
        this.isEnabled = isEnabled
    }

    override val view: View
        get() = this
}
