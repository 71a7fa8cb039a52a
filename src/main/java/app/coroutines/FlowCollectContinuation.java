/*
 * Records a suspended emit call on a MappingCollector. When resumed, it stores the result and
 * calls emit again with null as the value and itself as the continuation.
 */
package app.coroutines;

import app.feed.transform.MappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
  public final MappingCollector collector;
  public int label;
  public Object result;

  public FlowCollectContinuation(MappingCollector $collector, Continuation $super) {
    super($super);
    this.collector = $collector;
  }

  @Override
  public Object invokeSuspend(Object result) {
    this.result = result;
    // OR-ing in Integer.MIN_VALUE sets only the sign bit, so a label of 1 becomes -2147483647 and
    // the low bits survive.
    this.label |= Integer.MIN_VALUE;
    return collector.emit(null, this);
  }
}
