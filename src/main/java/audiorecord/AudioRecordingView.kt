/*
 * The contract of a voice-recording input: nullable getter and setter pairs for its listener and
 * its two click callbacks, a RecordingState it keeps, and the operations that start, stop, cancel
 * and show a recording.
 */
package audiorecord

import android.view.View
import app.audio.AudioRecordInfo

/**
 * An input that records voice messages (LiveInputTextView): its listeners, its recording state
 * and the recording operations.
 */
interface AudioRecordingView {
    fun setAudioRecordingListener(listener: AudioRecordingListener?)

    fun getAudioRecordingListener(): AudioRecordingListener?

    fun setOnRecordLongClicked(listener: (() -> Unit)?)

    fun getOnRecordLongClicked(): (() -> Unit)?

    fun setOnRecordClicked(listener: (() -> Unit)?)

    fun getOnRecordClicked(): (() -> Unit)?

    fun getRecordingState(): RecordingState

    fun setRecordingState(recordingState: RecordingState)

    fun getView(): View

    fun startRecording()

    fun setSoundRate(level: Int)

    fun setAudioTimerTime(duration: Long)

    fun stopRecording()

    /**
     * Takes the finished recording's AudioRecordInfo and shows it as a sample.
     */
    fun showRecordingSample(audioInfo: AudioRecordInfo)

    fun cancelRecording()
}
