/*
 * Wraps one step of a Kotlin coroutine. Each call to invoke gets one value and builds a fresh copy
 * of this lambda that holds the value and the same owner. It then runs the body at once: the value
 * is cast to PagingData and handed to owner.mutablePagingData.k. The body never suspends, so one
 * invoke call finishes the whole step and returns Unit.
 */
package app.profile.ui;

import androidx.paging.PagingData;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * A two-argument suspend lambda that takes an PagingData value and publishes it into
 * owner.mutablePagingData through k.
 */
public final class ConsumeActionSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create, on the new copy; invokeSuspend later reads it and casts it to
     * PagingData.
     */
    public Object value;
    public final StateViewModel owner;

    public ConsumeActionSuspendLambda(StateViewModel owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ConsumeActionSuspendLambda lambda = new ConsumeActionSuspendLambda(owner, completion);
        lambda.value = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object data, Object completion) {
        ConsumeActionSuspendLambda lambda = (ConsumeActionSuspendLambda) create((PagingData) data, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The body's return value is not used; invoke always hands back Unit itself.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, before any value is handed on.
        ResultKt.throwOnFailure(result);
        PagingData page = (PagingData) value;
        owner.mutablePagingData.k(page);
        return Unit.INSTANCE;
    }
}
