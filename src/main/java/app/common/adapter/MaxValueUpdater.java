/*
 * Suspend lambda that takes a float and moves a VideoPostViewHolder's progress slider to it,
 * capped at the slider's upper bound. invoke builds a fresh instance through create, runs that
 * body once with Unit and returns Unit.
 */
package app.common.adapter;

import kotlin.Unit;
public final class MaxValueUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public float value;
    public final VideoPostViewHolder owner;

    public MaxValueUpdater(VideoPostViewHolder viewHolder, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.owner = viewHolder;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        final MaxValueUpdater continuation = new MaxValueUpdater(this.owner, completion);
        // The boxed argument must be a Number; it is unboxed here so invokeSuspend reads a
        // primitive float.
        continuation.value = ((Number) value).floatValue();
        return continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        float value = ((Number) p1).floatValue();
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) p2;
        MaxValueUpdater updater = (MaxValueUpdater) create(Float.valueOf(value), continuation);
        Unit result = Unit.INSTANCE;
        updater.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object source) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption result is rethrown before the view is touched.
        kotlin.ResultKt.throwOnFailure(source);
        float progress = this.value;
        VideoPostViewHolder viewHolder = this.owner;
        // The cap is applied only from above: with valueTo 30, a progress of 42.5 sets 30 and a
        // progress of 12 sets 12.
        viewHolder.getProgressSlider().setValue(
                Math.min(viewHolder.getProgressSlider().getValueTo(), progress));
        return Unit.INSTANCE;
    }
}
