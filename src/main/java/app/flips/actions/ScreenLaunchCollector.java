package app.flips.actions;

import app.common.adapter.FeedPost;

public final class ScreenLaunchCollector
    extends kotlin.coroutines.jvm.internal.SuspendLambda
    implements kotlin.jvm.functions.Function2 {

  public final FlipsViewingViewModel viewModel;

  public ScreenLaunchCollector(
      FlipsViewingViewModel viewModel,
      kotlin.coroutines.Continuation completion) {
    super(2, completion);
    this.viewModel = viewModel;
  }

  @Override
  public final kotlin.coroutines.Continuation create(
      Object value,
      kotlin.coroutines.Continuation completion) {
    // Ignores value. A fresh instance is bound to the same view model.
    return new ScreenLaunchCollector(this.viewModel, completion);
  }

  @Override
  public final Object invoke(
      Object p1,
      Object p2) {
    // p1 must be a FeedPost, or the cast throws.
    return ((ScreenLaunchCollector) this.create(
        ((FeedPost) p1),
        ((kotlin.coroutines.Continuation) p2)))
        .invokeSuspend(kotlin.Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure($result);
    // Every emitted post starts a reload without loading UI. The post itself is never read.
    this.viewModel.launchSafeWithoutLoading(
        new LoadListCoroutine(this.viewModel, null));
    return kotlin.Unit.INSTANCE;
  }
}
