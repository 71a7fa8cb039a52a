package app.stories2;

import kotlin.Unit;

/**
 * Suspend wrapper that passes its stored value to action.
 */
public final class ActionInvoker extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object value;
    public final zc.l_2 action;

    public ActionInvoker(zc.l_2 action, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.action = action;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        final ActionInvoker continuation = new ActionInvoker(this.action, completion);
        continuation.value = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Returns invokeSuspend's result, so action's return value reaches the caller.
        return ((ActionInvoker) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object source) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(source);
        return this.action.invoke(this.value);
    }
}
