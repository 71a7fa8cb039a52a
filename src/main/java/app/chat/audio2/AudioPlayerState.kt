package app.chat.audio2

import java.io.File

/**
 * Immutable snapshot; a new state comes from copy() with changed fields.
 */
data class AudioPlayerState(
    val isPlaying: Boolean,
    val progress: Float,
    val currentTimeStamp: Long,
    val isSeekEnabled: Boolean,
    val file: File?
)
