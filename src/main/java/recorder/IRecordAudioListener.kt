package recorder

/** Hears a record control start, stop (keep the record) or cancel a recording. */
interface IRecordAudioListener {
    fun onRecordingStarted()
    fun onRecordingStopped()
    fun onRecordingCancelled()
}
