/*
 * A two-argument suspend lambda that, on each invocation, asks its PostsViewModel to emit
 * RefreshPostsEvent.INSTANCE on that view model's event channel. invoke builds a fresh instance
 * through create and runs it straight through, returning Unit without suspending.
 */
package app.coroutines;

import com.torribex.live.presentation.viewmodels.posts.PostsViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class PostsEmitScopedLambda extends SuspendLambda implements Function2<Object, Object, Object> {
  public final PostsViewModel viewModel;

  public PostsEmitScopedLambda(PostsViewModel $viewModel, Continuation $super) {
    super(2, $super);
    this.viewModel = $viewModel;
  }

  @Override
  public Object invokeSuspend(Object $result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows only if the value passed in is a failure result; invoke always passes Unit.
    ResultKt.throwOnFailure($result);
    this.viewModel.emitScoped(viewModel.getEventChannel(), RefreshPostsEvent.INSTANCE);
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation create(Object value, Continuation $completion) {
    return new PostsEmitScopedLambda(this.viewModel, $completion);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    // The first argument must be a Number or the cast throws, and a null one throws as well; its
    // int value is boxed and given to create, which ignores it.
    return ((PostsEmitScopedLambda)create(Integer.valueOf(((Number)p1).intValue()), (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
  }
}
