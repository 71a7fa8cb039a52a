package app.audio2

import app.audio.AudioRecordInfo
import audiorecord.AudioRecordingListener
import com.torribex.live.presentation.views.LiveInputTextView
import com.torribex.live.presentation.viewmodels.renravia.RecordingFinished
import com.torribex.live.presentation.viewmodels.renravia.RecordingStarted

/**
 * AudioRecordController's listener on its input's recording (the controller's `DelegatingAdapter(this)`:
 * the merged adapter's startRecording / stopAndDiscardRecording / stopAndReleaseRecorder on their own).
 */
class RecordingListener(private val controller: AudioRecordController) : AudioRecordingListener {

    override fun onRecordingStarted() {
        val viewModel = controller.viewModel
        val fileCreator = viewModel.primaryExtractor
        // The millisecond timestamp makes each file name distinct per recording.
        val fileName = "audio_msg_${System.currentTimeMillis()}"
        val fileStorage = fileCreator.tempFiles
        val file = fileStorage.createCacheFile(fileName + ".m4a", "audio")
        // When createFile returns null, no event is posted and recordFile keeps its old value.
        if (file != null) {
            viewModel.recordFile = file
            viewModel.events.tryEmit(RecordingStarted(file))
        }
    }

    /** Stops the recorder and hands the recorded file on with the time it ran. */
    override fun onRecordingStopped() {
        val recorderState = stopRecorder()
        val viewModel = controller.viewModel
        val file = viewModel.recordFile
        if (file != null) {
            val duration = recorderState.elapsedMillisState.value as Long
            viewModel.events.tryEmit(RecordingFinished(AudioRecordInfo(file, duration)))
        }
    }

    /** Stops the recorder and drops the file without sending it. */
    override fun onRecordingCancelled() {
        stopRecorder()
        controller.viewModel.deleteRecording()
    }

    /**
     * The sample's delete (the input's delete-audio action, InputActionFunction's last kind): the
     * recording is dropped, the sample gives way to the record button and the input's delete-audio
     * listener drops the recording's upload.
     */
    override fun onRecordingDeleted() {
        controller.viewModel.deleteRecording()
        val input = controller.recorderView as LiveInputTextView
        input.audioSampleVisible.value = false
        input.getDeleteAudioActionListener()?.invoke()
    }

    /**
     * The recorded sample's send (the input's sending action, InputActionFunction's kind 3): the
     * input sends as its own send button does (the answered comment, with the sample that
     * onRecordComplete handed to the upload state), and the sample gives way to the record button.
     */
    override fun onSendClicked() {
        val input = controller.recorderView as LiveInputTextView
        input.binding.sendButton.performClick()
        input.audioSampleVisible.value = false
    }

    private fun stopRecorder(): app.audio.RecordingSession {
        val recorderState = controller.getRecorderState()
        val recorder = recorderState.recorder
        // On Android, MediaRecorder.stop() throws a RuntimeException when nothing valid was
        // recorded. reset() runs in both paths, so the recorder can be reused.
        try {
            recorder.stop()
            recorder.reset()
        } catch (e: RuntimeException) {
            recorder.reset()
        }
        recorderState.countdownTick.cancel()
        recorderState.countdownTimer.cancel()
        return recorderState
    }
}
