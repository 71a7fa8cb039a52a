package recorder

import android.view.GestureDetector
import android.view.MotionEvent
import app.audio.RecordingState
import com.torribex.live.presentation.views.audio.RecordAudioMessageLayout

/**
 * Taps and long presses on the record layout's button. This is ViewGestureListener's state 2,
 * moved here.
 */
class RecordGestureListener(val comgggp: RecordAudioMessageLayout) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapUp(p0: MotionEvent): Boolean {
        val df = comgggp
        // The second check reads the state again, so if onRecordClicked moves it to
        // RECORDING_LOCKED, the same tap also stops recording.
        if (df.recordingState == RecordingState.IDLE) {
            df.onRecordClicked?.invoke()
        }
        if (df.recordingState == RecordingState.RECORDING_LOCKED) {
            df.stopRecording()
        }
        return true
    }

    override fun onLongPress(
        p0: MotionEvent
    ) {
        // The long press only acts when the layout is IDLE.
        super.onLongPress(p0)
        val ggg = comgggp
        if (ggg.recordingState == RecordingState.IDLE) {
            ggg.onRecordLongClicked?.invoke()
        }
    }
}
