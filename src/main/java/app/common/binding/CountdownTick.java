/*
 * Adapts the platform CountDownTimer to a CountdownTimerBase. On each tick it stores the time left
 * in the owner's remaining field and then calls the owner's onTick, so the owner reads the current
 * value.
 */
package app.common.binding;

import android.os.CountDownTimer;

public final class CountdownTick extends CountDownTimer {
    public final int kind;
    public final Object owner;

    public CountdownTick(CountdownTimerBase owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        // The constructor always sets kind 0, which is the only case onTick handles.
        this.kind = 0;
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
                countdownTimerBase.remaining = millisUntilFinished;
                countdownTimerBase.onTick();
                return;
        }
    }
}
