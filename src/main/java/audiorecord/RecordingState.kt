package audiorecord

/** The record controls' state under the name the chat input reads it. */
typealias RecordingState = recorder.RecordingStatus
