package recorder

import app.audio.AudioRecordInfo

/**
 * The record layout (the record button with its slide hint and timer): its state, its tap and
 * long-press callbacks, the timer, and the recorder's events.
 */
interface IRecordAudioMessageLayout : IRecordAudioMessage {
    var recordingState: RecordingStatus
    var onRecordLongClicked: (() -> Unit)?
    var onRecordClicked: (() -> Unit)?
    fun setAudioTimerTime(time: Long)
    fun onEvent(info: AudioRecordInfo?)
}
