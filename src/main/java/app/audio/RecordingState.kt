package app.audio

/** The record controls' state under the name the gesture listener reads it. */
typealias RecordingState = recorder.RecordingStatus
