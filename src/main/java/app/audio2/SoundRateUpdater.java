/*
 * Forwards a sound-rate value to the recording view: each invoke builds a fresh instance holding
 * the number as an int and runs invokeSuspend at once, which checks the range and calls
 * setSoundRate on the owner's recorderView.
 */
package app.audio2;

import android.view.ViewGroup;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import audiorecord.AudioRecordingView;

public final class SoundRateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public int soundRate;
    public final AudioRecordController owner;

    public SoundRateUpdater(AudioRecordController audioRecordController, Continuation continuation) {
        super(2, continuation);
        this.owner = audioRecordController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SoundRateUpdater updater = new SoundRateUpdater(this.owner, continuation);
        // Any Number is narrowed with intValue, so a long outside int range wraps before the range
        // check.
        updater.soundRate = ((Number) obj).intValue();
        return updater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((SoundRateUpdater) create(Integer.valueOf(((Number) obj).intValue()), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        int currentFrequency = this.soundRate;
        ViewGroup recorderView = this.owner.recorderView;
        // Only 0 through 32767 pass: 32767 is accepted, while -1 and 40000 throw
        // IllegalArgumentException and leave the view unchanged.
        if (currentFrequency < 0 || currentFrequency > 32767) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        ((AudioRecordingView) recorderView).setSoundRate(currentFrequency);
        return Unit.INSTANCE;
    }
}
