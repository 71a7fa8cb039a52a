/*
 * Connects a record-buttons view to a lazily created RecordingSession and to the
 * AudioRecorderViewModel's events, and ties both to the host fragment's lifecycle. bind() maps the
 * view's clicks to ClickAction kinds. It then collects the view model's events and the session's
 * state and elapsed-time flows in the view lifecycle scope. A RecordingStarted event configures
 * and starts the session's MediaRecorder and timers, and RecordingFinished shows the sample and
 * calls onRecordComplete. The controller must also be added as a lifecycle observer so that
 * ON_STOP cancels recording and ON_DESTROY releases the recorder.
 */
package app.audio2

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.audio.RecordingLimits
import app.audio.RecordingSession
import app.common.binding.PermissionManager
import app.common.binding.disableClipRecursively
import app.flow.FlowCollectAction
import android.media.MediaRecorder
import app.audio.AudioRecordInfo
import audiorecord.AudioRecordingView as AudioRecorderView
import audiorecord.AudioRecordingView as RecordButtonsView
import app.audio2.RecordingListener as DelegatingAdapter
import com.torribex.live.presentation.viewmodels.renravia.RecordingFinished
import com.torribex.live.presentation.viewmodels.renravia.RecordingStarted
import androidx.fragment.app.Fragment as DatePickerHost
import com.torribex.live.presentation.viewmodels.renravia.AudioRecorderViewModel
import kotlinx.coroutines.flow.launchIn
import java.lang.ref.WeakReference

class AudioRecordController(
    val lifecycleOwner: DatePickerHost,
    audioMessageRecorderView: RecordButtonsView,
    val viewModel: AudioRecorderViewModel,
    recordingLimits: RecordingLimits
) : LifecycleEventObserver {

    /**
     * The one view object is kept as a ViewGroup and cast to AudioRecorderView at each use, so the
     * passed view must be both.
     */
    @JvmField val recorderView = audioMessageRecorderView as ViewGroup

    /**
     * The session needs requireContext(), so it is built on first access, and that access must
     * happen while the fragment is attached.
     */
    private val recorderState: Lazy<RecordingSession> = lazy { RecordingSession(lifecycleOwner.requireContext(), recordingLimits) }

    val recorderHandle = PermissionManager(WeakReference(lifecycleOwner), null)

    /**
     * The default CallbackLambda.RECORD_CALLBACK only casts the record, so replace it to receive
     * finished recordings.
     */
    var onRecordComplete: (AudioRecordInfo) -> Unit = CallbackLambda.RECORD_CALLBACK

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

        if (event == Lifecycle.Event.ON_STOP) {
            (recorderView as AudioRecorderView).cancelRecording()
        }

        if (event == Lifecycle.Event.ON_DESTROY) {
            // Reading the session here creates it if nothing used it before. Releasing the
            // recorder and cancelling both countdowns keeps no timer running after destruction.
            val recorderState = getRecorderState()
            recorderState.recorder.release()
            recorderState.countdownTick.cancel()
            recorderState.countdownTimer.cancel()
        }
    }

    fun getRecorderState(): RecordingSession = recorderState.value

    /**
     * Needs the fragment's view to exist, because it uses viewLifecycleOwner. A long click maps to
     * kind 0 (permission check and start) and a plain click maps to kind 1 (hint popup).
     */
    fun bind() {
        val view = recorderView
        (view as AudioRecorderView).getView().disableClipRecursively()
        (view as RecordButtonsView).setOnRecordLongClicked(ClickAction(this, 0))
        (view as RecordButtonsView).setOnRecordClicked(ClickAction(this, 1))
        (view as AudioRecorderView).setAudioRecordingListener(DelegatingAdapter(this))
        // In the view lifecycle scope, all three collections end when the fragment's view is
        // destroyed, so a new view needs another bind().
        val scope = lifecycleOwner.viewLifecycleOwner.lifecycleScope
        val events = viewModel.events
        val dispatcher: suspend (Any?) -> Unit = { onRecordingEvent(it) }
        FlowCollectAction(events, dispatcher, 1).launchIn(scope)
        val seconds = getRecorderState().state
        val rateUpdater = SoundRateUpdater(this, null)
        FlowCollectAction(seconds, rateUpdater as suspend (Any?) -> Unit, 1).launchIn(scope)
        val elapsed = getRecorderState().elapsedMillis
        val timerUpdater = AudioTimerUpdater(this, null)
        FlowCollectAction(elapsed, timerUpdater as suspend (Any?) -> Unit, 1).launchIn(scope)
        // With kind 2, the session's click action stops the view's recording.
        getRecorderState().clickAction = ClickAction(this, 2)
    }

    /**
     * A created file starts the recorder writing into it with the session's timers; a finished
     * recording shows as the input's sample and is handed to onRecordComplete.
     */
    fun onRecordingEvent(event: Any?) {
        when (event) {
            is RecordingStarted -> {
                val session = getRecorderState()
                // MediaRecorder requires this order: source, format, encoder and output file, then
                // prepare() before start(); any other order throws IllegalStateException. The
                // countdowns start only after start() returns, so if prepare() throws they stay
                // idle.
                with(session.recorder) {
                    setAudioSource(MediaRecorder.AudioSource.MIC)
                    setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                    setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                    setOutputFile(event.file.path)
                    prepare()
                    start()
                }
                session.countdownTick.start()
                session.countdownTimer.start()
            }
            is RecordingFinished -> {
                (recorderView as AudioRecorderView).showRecordingSample(event.record)
                onRecordComplete(event.record)
            }
        }
    }
}
