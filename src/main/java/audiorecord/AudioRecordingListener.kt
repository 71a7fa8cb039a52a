package audiorecord

/** Hears an input's voice recording (LiveInputTextView): started, stopped, cancelled, the sample deleted or sent. */
interface AudioRecordingListener {
    fun onRecordingStarted()

    fun onRecordingStopped()

    fun onRecordingCancelled()

    fun onRecordingDeleted()

    fun onSendClicked()
}
