package app.record

import signals.ResetSignal

/**
 * A recording was cancelled or deleted and its file dropped: the recorder's reset event, which
 * AudioRecorderViewModel.deleteRecording sends.
 */
typealias CancelRecording = ResetSignal
