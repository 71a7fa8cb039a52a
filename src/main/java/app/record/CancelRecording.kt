package app.record

import renravia.AudioRecorderEvent

/** A recording was cancelled and its file dropped. */
object CancelRecording : AudioRecorderEvent()
