/*
 * Suspend lambda that hands a DataWrapper to BaseViewModel.handleError. invoke casts its first
 * argument to DataWrapper, copies it into a fresh instance through create and runs the body once
 * with Unit, returning Unit.
 */
package app.stories2;

import com.torribex.live.domain.models.DataWrapper;

import kotlin.Unit;

public final class HandleErrorContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object data;
    public final BaseViewModel model;

    public HandleErrorContinuation(BaseViewModel model, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.model = model;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        final HandleErrorContinuation continuation = new HandleErrorContinuation(this.model, completion);
        continuation.data = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A first argument of any other type fails here with ClassCastException before handleError
        // runs.
        HandleErrorContinuation continuation = (HandleErrorContinuation) create((DataWrapper) p1, (kotlin.coroutines.Continuation) p2);
        Unit result = Unit.INSTANCE;
        continuation.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object source) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption result is rethrown here, so handleError only runs on a successful
        // resumption.
        kotlin.ResultKt.throwOnFailure(source);
        DataWrapper dataWrapper = (DataWrapper) this.data;
        this.model.handleError(dataWrapper);
        return Unit.INSTANCE;
    }
}
