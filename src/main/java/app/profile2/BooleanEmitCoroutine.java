/*
 * Sets the view model's loadingState to a given boolean: each invoke builds a fresh instance with
 * the value unboxed into enabled, then runs invokeSuspend at once, which writes it to the
 * MutableStateFlow.
 */
package app.profile2;

import com.torribex.live.presentation.viewmodels.profile.other.ProfileOtherViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BooleanEmitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean enabled;
    public final ProfileOtherViewModel viewModel;

    public BooleanEmitCoroutine(ProfileOtherViewModel profileOtherViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = profileOtherViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BooleanEmitCoroutine coroutine = new BooleanEmitCoroutine(this.viewModel, continuation);
        // The argument must be a Boolean; null fails on unboxing and other types fail the cast.
        coroutine.enabled = ((Boolean) obj).booleanValue();
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((BooleanEmitCoroutine) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws first if the incoming result is a failure, so no value is written.
        ResultKt.throwOnFailure(obj);
        boolean loading = this.enabled;
        MutableStateFlow loadingState = this.viewModel.loadingState;
        // MutableStateFlow drops a value equal to the current one, so setting the same boolean
        // twice notifies collectors only once.
        loadingState.setValue(Boolean.valueOf(loading));
        return Unit.INSTANCE;
    }
}
