/*
 * A suspend lambda that, when invoked with a Publication and a continuation, sets its
 * SinglePostViewModel's items state flow to LoadedPage.INSTANCE. create makes a fresh copy bound
 * to the same view model, and invokeSuspend completes at once with Unit.
 */
package app.coroutines;

import kotlinx.coroutines.flow.MutableStateFlow;

import com.torribex.live.domain.models.Publication;
import com.torribex.live.presentation.viewmodels.posts.SinglePostViewModel;

import app.paging4.LoadedPage;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

/**
 * Arity-2 suspend lambda. Each Publication it gets leads to the same LoadedPage being passed to
 * initialState.
 */
public final class SinglePostEmitLambda extends SuspendLambda implements Function2<Object, Object, Object> {
  public final SinglePostViewModel viewModel;

  public SinglePostEmitLambda(SinglePostViewModel $viewModel, Continuation $super) {
    super(2, $super);
    this.viewModel = $viewModel;
  }

  @Override
  public final Object invokeSuspend(Object newposts) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // invoke passes Unit here, so this line throws only when a failure result is passed in
    // directly.
    ResultKt.throwOnFailure(newposts);
    MutableStateFlow state = this.viewModel.getItemsState();
    LoadedPage emptyData = LoadedPage.INSTANCE;
    // A StateFlow drops a value equal to its current one, so calls after the first produce no new
    // emission while the value is still LoadedPage.INSTANCE.
    state.setValue(emptyData);
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    return new SinglePostEmitLambda(this.viewModel, completion);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    // The cast accepts a Publication or null and throws for any other type; create then ignores
    // the value, so the publication does not change what is set.
    return ((SinglePostEmitLambda)create((Publication)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
  }
}
