package app.audio2

/** The audio row's progress while its audio plays, as the new post's player names it. */
typealias PreviewCountdown = RecordingProgressTimer
