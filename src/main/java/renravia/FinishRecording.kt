/*
 * Event that reports the file a finished recording was saved to.
 */
package renravia

import java.io.File

data class FinishRecording(val audioFile: File) : AudioRecorderEvent()
