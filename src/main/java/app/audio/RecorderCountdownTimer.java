/*
 * Counts down the session's maximum recording length, ticking every 10 ms and publishing the
 * elapsed time into the session's elapsedMillisState.
 */
package app.audio;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.os.CountDownTimer;

public final class RecorderCountdownTimer extends CountDownTimer {
    public final RecordingSession recorder;
    public final RecordingLimits limits;

    public RecorderCountdownTimer(RecordingSession recorder, RecordingLimits limits, long millisInFuture) {
        super(millisInFuture, 10L);
        this.recorder = recorder;
        this.limits = limits;
    }

    @Override  // android.os.CountDownTimer
    public void onFinish() {
    }

    @Override  // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        MutableStateFlow elapsedMillisState = this.recorder.elapsedMillisState;
        // Elapsed time is the full duration minus what remains. With durationMillis 60000 and
        // 59990 left, 10 is published.
        Long elapsed = this.limits.durationMillis - millisUntilFinished;
        elapsedMillisState.setValue(elapsed);
    }
}
