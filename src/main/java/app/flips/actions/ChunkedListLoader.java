package app.flips.actions;

import app.common.binding.SwitchLambda;

import java.util.List;

public final class ChunkedListLoader
    extends kotlin.coroutines.jvm.internal.SuspendLambda
    implements kotlin.jvm.functions.Function2 {

  public final int chunkSize;
  public final List items;
  public final FlipsViewingViewModel owner;

  public ChunkedListLoader(
      FlipsViewingViewModel owner,
      List items,
      int chunkSize,
      kotlin.coroutines.Continuation completion) {
    super(2, completion);
    this.owner = owner;
    this.items = items;
    this.chunkSize = chunkSize;
  }

  @Override
  public final kotlin.coroutines.Continuation create(
      Object value,
      kotlin.coroutines.Continuation completion) {
    // Ignores value. Every copy shares the same items list and chunk size.
    return new ChunkedListLoader(this.owner, this.items, this.chunkSize,
        completion);
  }

  @Override
  public final Object invoke(
      Object p1,
      Object p2) {
    // p1 must be a kotlinx.coroutines.CoroutineScope, but it is never read.
    return ((ChunkedListLoader) this.create(
        ((kotlinx.coroutines.CoroutineScope) p1),
        ((kotlin.coroutines.Continuation) p2)))
        .invokeSuspend(kotlin.Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure($result);
    // chunkSize is passed on unchecked. runBatch receives the result, not the original items list.
    List chunks = com.bumptech.glide.d_2.L(this.chunkSize, this.items);
    this.owner.database.runBatch(7, chunks,
        MediaSelector.INSTANCE,
        new SwitchLambda(20, this.owner));
    return kotlin.Unit.INSTANCE;
  }
}
