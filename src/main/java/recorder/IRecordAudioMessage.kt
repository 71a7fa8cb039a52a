package recorder

import android.view.View

/** A record control: its listener, the recording operations and the sound level it shows. */
interface IRecordAudioMessage {
    var audioRecordingListener: IRecordAudioListener?
    val view: View
    fun startRecording()
    fun stopRecording()
    fun cancelRecording()
    fun setSoundRate(rate: Int)
}
