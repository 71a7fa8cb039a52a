package recorder

/** A record control's state: idle, recording while the finger holds it, or recording locked. */
enum class RecordingStatus { IDLE, RECORDING_UNLOCKED, RECORDING_LOCKED }
