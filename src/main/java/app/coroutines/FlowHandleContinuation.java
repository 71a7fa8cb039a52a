/*
 * Records a suspended emit call on a MappingCollector. On resume, it saves the result and calls
 * emit again with null as the value and itself as the continuation.
 */
package app.coroutines;

import app.feed.transform.MappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowHandleContinuation extends ContinuationImpl {
  public final MappingCollector collector;
  public int label;
  public Object result;

  public FlowHandleContinuation(MappingCollector $collector, Continuation $super) {
    super($super);
    this.collector = $collector;
  }

  @Override
  public Object invokeSuspend(Object result) {
    this.result = result;
    // OR with Integer.MIN_VALUE changes only the sign bit, so a label of 0 becomes -2147483648.
    this.label |= Integer.MIN_VALUE;
    return collector.emit(null, this);
  }
}
