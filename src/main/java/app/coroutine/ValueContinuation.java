/*
 * Suspend lambda over one String argument: invoke casts the first argument to String, copies it
 * into a fresh instance through create and runs that instance's body once with Unit, returning
 * Unit.
 */
package app.coroutine;

import kotlin.Unit;
public final class ValueContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object value;

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Arity 2 matches Function2: the value plus the continuation.
        final ValueContinuation continuation = new ValueContinuation(2, completion);
        continuation.value = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A first argument that is not a String fails here with ClassCastException before any body
        // runs.
        ValueContinuation continuation = (ValueContinuation) create((String) p1, (kotlin.coroutines.Continuation) p2);
        Unit result = Unit.INSTANCE;
        continuation.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object source) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption result is rethrown before the value is read.
        kotlin.ResultKt.throwOnFailure(source);
        String it = (String) this.value;
        return Unit.INSTANCE;
    }

    public ValueContinuation(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }
}
