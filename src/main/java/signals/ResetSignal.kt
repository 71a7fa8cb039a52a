package signals

import renravia.AudioRecorderEvent

/**
 * The audio recorder's event after its recording was deleted: the record views go back to their
 * empty state. The new post's screen knows it as CancelRecording (CallbackDispatcher's kind 20).
 */
object ResetSignal : AudioRecorderEvent()
