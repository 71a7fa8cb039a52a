package app.flips.actions;

import chat.dialogs.ComplaintDialogs;

import com.torribex.live.domain.models.BaseResult;
import com.torribex.live.presentation.fragments.flips.viewing.base.BaseFlipsViewingFragment;

public final class SuccessResultCollector
    extends qc.i
    implements zc.p_2 {

  public final BaseFlipsViewingFragment fragment;

  public SuccessResultCollector(
      BaseFlipsViewingFragment fragment,
      oc.d_2 completion) {
    super(2, completion);
    this.fragment = fragment;
  }

  @Override
  public final oc.d_2 create(
      Object value,
      oc.d_2 completion) {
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
        ((oc.d_2) p2)))
        .invokeSuspend(kc.m_2.a);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    pc.a_2 suspended = pc.a_2.COROUTINE_SUSPENDED;
    kd.l_2.Y($result);
    ((ComplaintDialogs) fragment.commentsLazy.getValue()).inflateAndBind();
    return kc.m_2.a;
  }
}
