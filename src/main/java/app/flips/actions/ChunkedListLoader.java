package app.flips.actions;

import app.common.binding.SwitchLambda;

import java.util.List;

public final class ChunkedListLoader
    extends qc.i
    implements zc.p_2 {

  public final int chunkSize;
  public final List items;
  public final FlipsViewingViewModel owner;

  public ChunkedListLoader(
      FlipsViewingViewModel owner,
      List items,
      int chunkSize,
      oc.d_2 completion) {
    super(2, completion);
    this.owner = owner;
    this.items = items;
    this.chunkSize = chunkSize;
  }

  @Override
  public final oc.d_2 create(
      Object value,
      oc.d_2 completion) {
    // Ignores value. Every copy shares the same items list and chunk size.
    return new ChunkedListLoader(this.owner, this.items, this.chunkSize,
        completion);
  }

  @Override
  public final Object invoke(
      Object p1,
      Object p2) {
    // p1 must be a Jc.A_2, but it is never read.
    return ((ChunkedListLoader) this.create(
        ((Jc.A_2) p1),
        ((oc.d_2) p2)))
        .invokeSuspend(kc.m_2.a);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    pc.a_2 suspended = pc.a_2.COROUTINE_SUSPENDED;
    kd.l_2.Y($result);
    // chunkSize is passed on unchecked. runBatch receives the result, not the original items list.
    List chunks = com.bumptech.glide.d_2.L(this.chunkSize, this.items);
    this.owner.database.runBatch(7, chunks,
        MediaSelector.INSTANCE,
        new SwitchLambda(20, this.owner));
    return kc.m_2.a;
  }
}
