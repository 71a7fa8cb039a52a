package com.torribex.live.presentation.viewmodels.renravia

import app.audio.AudioRecordInfo
import java.io.File

/**
 * What AudioRecorderViewModel's events tell AudioRecordController.onRecordingEvent: a recording
 * file was created (the recorder starts writing into it), or a recording is finished and ready
 * to be sent.
 */
sealed interface RecordingEvent

data class RecordingStarted(val file: File) : RecordingEvent

data class RecordingFinished(val record: AudioRecordInfo) : RecordingEvent
