package app.audio;

import Mc.c0_2;
import Mc.i0_2;
import Mc.v0_2;

import F0.w_2;

import app.audio2.ClickAction;
import app.common.binding.CountdownTick;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Build;

public final class RecordingSession {
    public final v0_2 mutableState;
    public final c0_2 state;
    public final v0_2 elapsedMillisState;
    public final c0_2 elapsedMillis;
    public ClickAction clickAction;
    public final MediaRecorder recorder;
    public final RecorderCountdownTimer countdownTimer;
    public final CountdownTick countdownTick;

    public RecordingSession(Context context, RecordingLimits limits) {
        super();
        // The same durationMillis drives the tick helper, the countdown timer and the recorder's
        // maximum duration.
        this.countdownTick = new CountdownTick(this, limits.durationMillis);
        this.countdownTimer = new RecorderCountdownTimer(this, limits, limits.durationMillis);
        this.mutableState = i0_2.c(0);
        this.state = new c0_2(this.mutableState);
        // This starts as a Long zero to match the Long values the countdown timer writes.
        this.elapsedMillisState = i0_2.c(0L);
        this.elapsedMillis = new c0_2(this.elapsedMillisState);
        // API 31 and above takes the context-based path; older levels use the no-argument
        // constructor.
        this.recorder = Build.VERSION.SDK_INT >= 31 ? w_2.i(context) : new MediaRecorder();
        // The narrowing cast keeps only the low 32 bits, so durations must fit in int
        // milliseconds.
        this.recorder.setMaxDuration(((int)limits.durationMillis));
        this.recorder.setOnInfoListener(new RecorderInfoListener(this));
    }
}
