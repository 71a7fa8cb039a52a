/*
 * Pairs a recorded audio file with its duration value.
 */
package app.collect

import java.io.File

data class EditPostAudioRecord(
    val file: File,
    val duration: Long
)
