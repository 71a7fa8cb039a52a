package app.flips.actions;

import chat.dialogs.ComplaintDialogs;

import com.torribex.live.domain.models.BaseResult;
import com.torribex.live.presentation.fragments.flips.viewing.base.BaseFlipsViewingFragment;

public final class SuccessResultCollector
    extends kotlin.coroutines.jvm.internal.SuspendLambda
    implements kotlin.jvm.functions.Function2 {

  public final BaseFlipsViewingFragment fragment;

  public SuccessResultCollector(
      BaseFlipsViewingFragment fragment,
      kotlin.coroutines.Continuation completion) {
    super(2, completion);
    this.fragment = fragment;
  }

  @Override
  public final kotlin.coroutines.Continuation create(
      Object value,
      kotlin.coroutines.Continuation completion) {
    // Ignores value. Every call builds a fresh instance bound to the same fragment.
    return new SuccessResultCollector(this.fragment, completion);
  }

  @Override
  public final Object invoke(
      Object p1,
      Object p2) {
    // p1 must be a BaseResult.Success, or the cast throws.
    return ((SuccessResultCollector) this.create(
        ((BaseResult.Success) p1),
        ((kotlin.coroutines.Continuation) p2)))
        .invokeSuspend(kotlin.Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure($result);
    ((ComplaintDialogs) fragment.commentsLazy.getValue()).inflateAndBind();
    return kotlin.Unit.INSTANCE;
  }
}
