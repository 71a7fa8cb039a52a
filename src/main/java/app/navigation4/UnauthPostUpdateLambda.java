package app.navigation4;

import app.state.AlignmentState;

import app.coroutines2.ArityContinuation;
import app.paging4.PagingSource;
import app.story.helpers.ViewUtils;

import com.torribex.live.presentation.fragments.posts.unauth_single_post.UnauthSinglePostViewModel;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument suspend block that pushes PagingSource.INSTANCE into the view model's mutableState.
 */
public final class UnauthPostUpdateLambda extends ArityContinuation implements Function2 {
    public final UnauthSinglePostViewModel viewModel;

    public UnauthPostUpdateLambda(final UnauthSinglePostViewModel viewModel, final Continuation continuation) {
        this.viewModel = viewModel;
        super(2, continuation);
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        // The first argument is ignored. Each call gets a fresh instance, so runs never share a
        // frame.
        return (Continuation)new UnauthPostUpdateLambda(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((UnauthPostUpdateLambda)this.create(o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewUtils.throwOnFailure(o);
        final AlignmentState mutableState = this.viewModel.mutableState;
        final PagingSource instance = PagingSource.INSTANCE;
        // getClass() acts only as a null check, so a null mutableState throws here rather than
        // inside updateState.
        mutableState.getClass();
        mutableState.updateState(null, instance);
        return Unit.INSTANCE;
    }
}
