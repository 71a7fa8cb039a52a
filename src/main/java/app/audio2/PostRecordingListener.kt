package app.audio2

import android.media.MediaRecorder
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.audio.AudioRecordInfo
import app.audio.RecordingLimits
import app.audio.RecordingSession
import app.common.binding.PermissionManager
import app.common.binding.RecordAudioPermission
import app.record.StopRecording
import com.torribex.live.presentation.viewmodels.renravia.AudioRecorderViewModel
import com.torribex.live.presentation.views.audio.RecordAudioMessageLayout
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import recorder.IRecordAudioListener
import renravia.AudioRecordSaveCoroutine
import renravia.FinishRecording
import renravia.StartRecording

/**
 * The new post's record layout (BasePublicationContentDescriptionFragment's), as AudioRecordController
 * drives the comments' input: a long press records into a new file of the screen's
 * AudioRecorderViewModel once the microphone is allowed (ClickAction's kind 0), letting go stops
 * and keeps it, sliding away cancels it (the merged DelegatingAdapter's startRecording /
 * stopAndDiscardRecording / stopAndReleaseRecorder). The screen hears the recorder events:
 * StartRecording, StopRecording and, once AudioRecordSaveCoroutine kept the file's audio,
 * FinishRecording; or CancelRecording. A finished recording goes to onRecordComplete with the time
 * it ran.
 */
class PostRecordingListener(
    private val fragment: Fragment,
    private val layout: RecordAudioMessageLayout,
    private val viewModel: AudioRecorderViewModel,
    private val recorderHandle: PermissionManager,
) : IRecordAudioListener, LifecycleEventObserver {

    val session by lazy { RecordingSession(fragment.requireContext(), RecordingLimits.POSTS) }

    var onRecordComplete: (AudioRecordInfo) -> Unit = {}

    fun bind() {
        layout.audioRecordingListener = this
        layout.onRecordLongClicked = ::startIfAllowed
        val scope = fragment.viewLifecycleOwner.lifecycleScope
        session.elapsedMillis.onEach { layout.setAudioTimerTime(it as Long) }.launchIn(scope)
        session.state.onEach { layout.setSoundRate(it as Int) }.launchIn(scope)
        viewModel.events.onEach {
            if (it is FinishRecording) onRecordComplete(AudioRecordInfo(it.audioFile, session.elapsedMillisState.value as Long))
        }.launchIn(scope)
        fragment.viewLifecycleOwner.lifecycle.addObserver(this)
        // At the recorder's maximum duration the layout stops as if let go, so the recording is
        // kept (ClickAction's kind 2 does this for the comments' input).
        session.clickAction = { layout.stopRecording() }
    }

    /** Asks for the microphone; records only when every permission of it is already granted. */
    private fun startIfAllowed() {
        val handle = recorderHandle
        val spec = RecordAudioPermission.recordAudio
        handle.permissionGroups.addAll(arrayOf(spec))
        handle.request(CallbackLambda.BOOLEAN_CALLBACK)
        val context = handle.resolveContext() ?: return
        if (spec.permissions.all { ContextCompat.checkSelfPermission(context, it) == 0 }) layout.startRecording()
    }

    override fun onRecordingStarted() {
        // The millisecond timestamp makes each file name distinct per recording.
        val file = viewModel.primaryExtractor.tempFiles.createCacheFile("audio_msg_${System.currentTimeMillis()}.m4a", "audio") ?: return
        viewModel.recordFile = file
        with(session.recorder) {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(file.path)
            prepare()
            start()
        }
        session.countdownTick.start()
        session.countdownTimer.start()
        viewModel.launchSafeWithoutLoading { viewModel.events.emit(StartRecording(file)) }
    }

    /** Stops the recorder; the recorded file is kept by AudioRecordSaveCoroutine. */
    override fun onRecordingStopped() {
        stopRecorder()
        val file = viewModel.recordFile ?: return
        viewModel.launchSafeWithoutLoading {
            viewModel.events.emit(StopRecording())
            AudioRecordSaveCoroutine(viewModel, file)(this)
        }
    }

    /** Stops the recorder and drops the file (deleteRecording sends CancelRecording). */
    override fun onRecordingCancelled() {
        stopRecorder()
        viewModel.deleteRecording()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_STOP) layout.cancelRecording()
        if (event == Lifecycle.Event.ON_DESTROY) {
            session.recorder.release()
            session.countdownTick.cancel()
            session.countdownTimer.cancel()
        }
    }

    private fun stopRecorder() {
        // MediaRecorder.stop() throws when nothing valid was recorded; reset() runs either way.
        try {
            session.recorder.stop()
            session.recorder.reset()
        } catch (e: RuntimeException) {
            session.recorder.reset()
        }
        session.countdownTick.cancel()
        session.countdownTimer.cancel()
    }
}
