/*
 * Pushes a timer value into the recording view: each invoke builds a fresh instance holding the
 * number as a long, then runs invokeSuspend at once, which calls setAudioTimerTime on the owner's
 * recorderView.
 */
package app.audio2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import audiorecord.AudioRecordingView;

public final class AudioTimerUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public long timerPosition;
    public final AudioRecordController owner;

    public AudioTimerUpdater(AudioRecordController audioRecordController, Continuation continuation) {
        super(2, continuation);
        this.owner = audioRecordController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AudioTimerUpdater updater = new AudioTimerUpdater(this.owner, continuation);
        // Any Number is accepted and truncated to long, so 1500.9 becomes 1500.
        updater.timerPosition = ((Number) obj).longValue();
        return updater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((AudioTimerUpdater) create(Long.valueOf(((Number) obj).longValue()), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure, before the view is touched.
        ResultKt.throwOnFailure(obj);
        // recorderView must be an AudioRecordingView at run time, or the cast throws
        // ClassCastException.
        long currentTimer = this.timerPosition;
        ((AudioRecordingView) this.owner.recorderView).setAudioTimerTime(currentTimer);
        return Unit.INSTANCE;
    }
}
