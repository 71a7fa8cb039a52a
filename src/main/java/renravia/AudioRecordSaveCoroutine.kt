/*
 * Finishes a recording. If the player extracts audio into audioFile, a FinishRecording event for
 * that file is emitted; otherwise the recording is reset.
 */
package renravia

import com.torribex.live.presentation.viewmodels.renravia.AudioRecorderViewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope

class AudioRecordSaveCoroutine(
    val viewModel: AudioRecorderViewModel,
    val audioFile: File,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        when {
            viewModel.player.extractAudio(audioFile) -> viewModel.events.emit(FinishRecording(audioFile))
            else -> viewModel.resetRecording()
        }
    }
}
