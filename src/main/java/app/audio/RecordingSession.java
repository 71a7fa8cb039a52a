/*
 * Sets up one audio recording: a MediaRecorder capped at the limit's duration, a countdown timer
 * that writes elapsed milliseconds into a state flow, and an integer state flow, each exposed only
 * as a read-only view. The tick helper and the timer receive this session before its flows exist,
 * so neither may run until construction ends. The recorder's info events go to
 * RecorderInfoListener.
 */
package app.audio;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;


import android.content.Context;
import android.media.MediaRecorder;
import android.os.Build;

public final class RecordingSession {
    public final MutableStateFlow mutableState;
    public final StateFlow state;
    public final MutableStateFlow elapsedMillisState;
    public final StateFlow elapsedMillis;
    // Told when the recorder reaches its maximum duration (RecorderInfoListener): the comments'
    // ClickAction kind 2 or the new post's PostRecordingListener stops its record view.
    public Function0<Unit> clickAction;
    public final MediaRecorder recorder;
    public final RecorderCountdownTimer countdownTimer;
    public final RecordingAmplitudeTick countdownTick;

    public RecordingSession(Context context, RecordingLimits limits) {
        super();
        this.countdownTick = new RecordingAmplitudeTick(this, limits.durationMillis);
        this.countdownTimer = new RecorderCountdownTimer(this, limits, limits.durationMillis);
        // The state starts at 0 and elapsed time at 0L, matching the Long values the timer writes.
        this.mutableState = StateFlowKt.MutableStateFlow(0);
        this.state = FlowKt.asStateFlow(this.mutableState);
        this.elapsedMillisState = StateFlowKt.MutableStateFlow(0L);
        this.elapsedMillis = FlowKt.asStateFlow(this.elapsedMillisState);
        // API 31 and later pass the Context to the MediaRecorder constructor.
        this.recorder = Build.VERSION.SDK_INT >= 31 ? new MediaRecorder(context) : new MediaRecorder();
        // The long limit is narrowed to int milliseconds for setMaxDuration.
        this.recorder.setMaxDuration(((int)limits.durationMillis));
        this.recorder.setOnInfoListener(new RecorderInfoListener(this));
    }
}
