/*
 * Every 100 ms until millisInFuture runs out, reads the session recorder's maximum amplitude and
 * publishes it into the session's mutableState flow. Finishing does nothing.
 */
package app.audio;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.os.CountDownTimer;

/**
 * The recorder's amplitude sampler (CountdownTick's kind 1, moved here unchanged): owner is a
 * RecordingSession, ticking every 100 ms.
 */
public final class RecordingAmplitudeTick extends CountDownTimer {
    public final int kind;
    public final Object owner;

    public RecordingAmplitudeTick(RecordingSession owner, long millisInFuture) {
        // With a 60 000 ms limit this gives about 600 samples.
        super(millisInFuture, 100L);
        this.kind = 1;
        this.owner = owner;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        // kind is fixed at 1 and the switch has only a default branch, so every tick takes this
        // path.
        switch (this.kind) {
            default:
                RecordingSession recordingSession = (RecordingSession) this.owner;
                MutableStateFlow alignmentState = recordingSession.mutableState;
                // getMaxAmplitude reports the peak since its previous call, so each value covers
                // roughly the last tick interval.
                Integer maxAmplitude = recordingSession.recorder.getMaxAmplitude();
                alignmentState.getClass();
                alignmentState.setValue(maxAmplitude);
                return;
        }
    }
}
