/*
 * Suspend lambda that refreshes the adapter of a ChooseUserFragment when it runs. Each invoke
 * builds a fresh copy bound to the same fragment through create, then runs that copy's body once
 * with Unit. The body never suspends, so the call returns Unit right away.
 */
package app.chat.chooseuser;

import com.torribex.live.presentation.fragments.direct.chat.choose_user.ChooseUserFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
public final class ChooseUserCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    
    public final ChooseUserFragment fragment;

    public ChooseUserCoroutine(ChooseUserFragment chooseUserFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = chooseUserFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ChooseUserCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument goes to create but is not kept; only the fragment carries over to the
        // copy.
        ChooseUserCoroutine coroutine = (ChooseUserCoroutine) create(obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failed Result, before the adapter is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        this.fragment.getAdapter().refresh();
        return Unit.INSTANCE;
    }
}
