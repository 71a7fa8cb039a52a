package renravia

import app.media.audio.AudioExtractor
import com.torribex.live.presentation.viewmodels.renravia.AudioRecorderViewModel

// AudioRecordSaveCoroutine's names for AudioRecorderViewModel's members: the extractor that keeps
// a recording's audio stream (the second one; the first creates the recording's file) and the
// reset, which is deleteRecording.

val AudioRecorderViewModel.player: AudioExtractor get() = secondaryExtractor

fun AudioRecorderViewModel.resetRecording() = deleteRecording()
