package app.audio

/**
 * How long one audio recording may run. RecordingSession stops the recorder and its countdown at
 * durationMillis.
 */
enum class RecordingLimits(@JvmField val durationMillis: Long) {
    /** Voice comments: one minute. */
    COMMENTS(60_000L),
    /** A new post's audio (the first commit names no other length): one minute too. */
    POSTS(60_000L),
    /** A chat's voice message (the first commit names no other length): one minute too. */
    MESSAGES(60_000L),
}
