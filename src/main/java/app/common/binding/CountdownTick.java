package app.common.binding;

import Mc.AlignmentState;

import android.os.CountDownTimer;

import app.audio.RecordingSession;

/**
 * One timer type serving two owners. kind records which constructor was used and decides how owner
 * is cast in onTick.
 */
public final class CountdownTick extends CountDownTimer {
    public final int kind;
    public final Object owner;

    public CountdownTick(CountdownTimerBase owner, long millisInFuture, long countDownInterval) {
        // kind 0: owner is a CountdownTimerBase, and the interval comes from the caller.
        super(millisInFuture, countDownInterval);
        this.kind = 0;
        this.owner = owner;
    }

    public CountdownTick(RecordingSession owner, long millisInFuture) {
        // kind 1: owner is a RecordingSession, ticking every 100 ms. For example, 3000 ms gives
        // about 30 ticks.
        super(millisInFuture, 100L);
        this.kind = 1;
        this.owner = owner;
    }

    private final void notifyTick() {
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        int i = this.kind;
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        switch (this.kind) {
            case 0:
                CountdownTimerBase countdownTimerBase = (CountdownTimerBase) this.owner;
                // remaining is stored before onTick runs, so the owner sees the updated value
                // inside its callback.
                countdownTimerBase.remaining = millisUntilFinished;
                countdownTimerBase.onTick();
                return;
            default:
                RecordingSession recordingSession = (RecordingSession) this.owner;
                AlignmentState alignmentState = recordingSession.secondsState;
                // The recorder's current peak amplitude is sampled on every tick.
                Integer maxAmplitude = recordingSession.recorder.getMaxAmplitude();
                // getClass() throws NullPointerException here when secondsState is null, before
                // the call below.
                alignmentState.getClass();
                alignmentState.l(null, maxAmplitude);
                return;
        }
    }
}
