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
import app.presentation.ViewActionDispatcher
import app.recorder.AudioRecorderView
import app.recorder.RecordButtonsView
import app.settings3.DelegatingAdapter
import app.settings3.FragmentLambda
import app.ui.DatePickerHost
import com.torribex.live.presentation.viewmodels.renravia.AudioRecorderViewModel
import kotlinx.coroutines.flow.launchIn
import java.lang.ref.WeakReference

class AudioRecordController(
    val lifecycleOwner: DatePickerHost,
    audioMessageRecorderView: RecordButtonsView,
    val viewModel: AudioRecorderViewModel,
    recordingLimits: RecordingLimits
) : LifecycleEventObserver {

    val recorderView = audioMessageRecorderView as ViewGroup

    /**
     * The session is created from recordingLimits on the first getRecorderState call.
     */
    private val recorderState: Lazy<RecordingSession> = lazy(FragmentLambda(this, 4, recordingLimits))

    val recorderHandle = PermissionManager(WeakReference(lifecycleOwner), null)

    var pendingAction: Any? = CallbackLambda.RECORD_CALLBACK

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

        // ON_STOP only notifies the view. The session's player and timers are released on
        // ON_DESTROY.
        if (event == Lifecycle.Event.ON_STOP) {
            (recorderView as AudioRecorderView).onHostStop()
        }

        if (event == Lifecycle.Event.ON_DESTROY) {
            val recorderState = getRecorderState()
            recorderState.mediaPlayerHolder.release()
            recorderState.durationTicker.cancel()
            recorderState.countdown.cancel()
        }
    }

    fun getRecorderState(): RecordingSession = recorderState.value

    fun bind() {
        val view = recorderView
        (view as AudioRecorderView).getView().disableClipRecursively()
        (view as RecordButtonsView).setOnRecordLongClicked(ClickAction(this, 0))
        (view as RecordButtonsView).setOnRecordClicked(ClickAction(this, 1))
        (view as AudioRecorderView).setAudioRecordingListener(DelegatingAdapter(this))
        // Collectors run in the view lifecycle scope, so they are cancelled when the view is
        // destroyed, not the fragment.
        val scope = lifecycleOwner.viewLifecycleOwner.lifecycleScope
        val events = viewModel.eventFlow
        // Routes each event from eventFlow to onRecordingEvent on this controller.
        val dispatcher = ViewActionDispatcher(
            this,
            AudioRecordController::class.java,
            "onRecordingEvent",
            "onRecordingEvent(Lcom/torribex/live/presentation/viewmodels/renravia/RecordingEvent;)V",
            25
        )
        FlowCollectAction(events, dispatcher, 1).launchIn(scope)
        val seconds = getRecorderState().secondsFlow
        val rateUpdater = SoundRateUpdater(this, null)
        FlowCollectAction(seconds, rateUpdater, 1).launchIn(scope)
        val elapsed = getRecorderState().elapsedMillisFlow
        val timerUpdater = AudioTimerUpdater(this, null)
        FlowCollectAction(elapsed, timerUpdater, 1).launchIn(scope)
        // Kind 2 forwards session callbacks to the recorder view.
        getRecorderState().stateHolder = ClickAction(this, 2)
    }

}
