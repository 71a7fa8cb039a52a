/*
 * Two-argument suspend lambda that, on a successful BaseResult, asks the ContentBinder held in the
 * view model's chatFlow to inflate and bind. invoke builds a fresh instance through create and
 * runs its body at once.
 */
package app.profileoptions;

import com.torribex.live.domain.models.BaseResult;

import app.binders.ContentBinder;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

public final class ShareSuccessHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final ProfileOptionsContext viewModel;

    public ShareSuccessHandler(ProfileOptionsContext profileOptionsViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = profileOptionsViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BaseResult.Success success = (BaseResult.Success) obj;
        Continuation continuation = (Continuation) obj2;
        // create keeps only the view model, not the Success value, so the body acts the same for
        // every success.
        ShareSuccessHandler shareSuccessHandler = (ShareSuccessHandler) create(success, continuation);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so invoke returns Unit as soon as it finishes.
        shareSuccessHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShareSuccessHandler(viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result first; then the flow's current value is read at call time and
        // cast to ContentBinder, which throws ClassCastException for any other type.
        kotlin.ResultKt.throwOnFailure(obj);

        ((ContentBinder) viewModel.chatFlow.getValue()).inflateAndBind();
        return Unit.INSTANCE;
    }
}
