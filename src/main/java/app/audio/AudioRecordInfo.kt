/*
 * Pairs a recorded audio file with its duration value.
 */
package app.audio

import java.io.File

data class AudioRecordInfo(
    val audioFile: File,
    val duration: Long
)
