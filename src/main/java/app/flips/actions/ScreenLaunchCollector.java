package app.flips.actions;

import app.common.adapter.FeedPost;

public final class ScreenLaunchCollector
    extends qc.i
    implements zc.p_2 {

  public final FlipsViewingViewModel viewModel;

  public ScreenLaunchCollector(
      FlipsViewingViewModel viewModel,
      oc.d_2 completion) {
    super(2, completion);
    this.viewModel = viewModel;
  }

  @Override
  public final oc.d_2 create(
      Object value,
      oc.d_2 completion) {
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
        ((oc.d_2) p2)))
        .invokeSuspend(kc.m_2.a);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    pc.a_2 suspended = pc.a_2.COROUTINE_SUSPENDED;
    kd.l_2.Y($result);
    // Every emitted post starts a reload without loading UI. The post itself is never read.
    this.viewModel.launchSafeWithoutLoading(
        new LoadListCoroutine(this.viewModel, null));
    return kc.m_2.a;
  }
}
