/*
 * Holds one playback snapshot, and JvmField exposes each property as a public Java field without
 * getters.
 */
package app.chat.audio2

import java.io.File

data class AudioPlayerState(
    @JvmField val isPlaying: Boolean,
    @JvmField val progress: Float,
    @JvmField val currentTimeStamp: Long,
    @JvmField val isSeekEnabled: Boolean,
    @JvmField val file: File?
)
