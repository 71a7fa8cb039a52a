package recorder

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.torribex.live.presentation.views.audio.RecordAudioMessageLayout

/**
 * Touches on the record layout's button. Every event goes to the layout's gesture detector (a tap
 * or a long press, ViewGestureListener kind 2). While a recording runs unlocked: sliding left by
 * more than the button's width cancels it, sliding up by more than its height locks it (it goes
 * on without the finger, a tap stops it), and lifting the finger stops it.
 */
class RecordTouchListener(private val layout: RecordAudioMessageLayout) : View.OnTouchListener {
    private var downX = 0f
    private var downY = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        layout.gestureDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> if (layout.recordingState == RecordingStatus.RECORDING_UNLOCKED) {
                if (event.rawX - downX < -view.width) {
                    layout.cancelRecording()
                } else if (event.rawY - downY < -view.height) {
                    layout.recordingState = RecordingStatus.RECORDING_LOCKED
                    layout.recordButton.lockRecording()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                if (layout.recordingState == RecordingStatus.RECORDING_UNLOCKED) layout.stopRecording()
        }
        return true
    }
}
