/*
 * Holds a pending emit call on a MappingCollector. When invokeSuspend runs, it stores the incoming
 * result and re-enters emit with a null value and this object.
 */
package app.coroutines;

import app.feed.transform.MappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation2 extends ContinuationImpl {
  public final MappingCollector collector;
  public int label;
  public Object result;

  public FlowCollectContinuation2(MappingCollector $collector, Continuation $super) {
    super($super);
    this.collector = $collector;
  }

  @Override
  public Object invokeSuspend(Object result) {
    this.result = result;
    // Only the top bit is added, so a label of 3 becomes 0x80000003 and the low bits are
    // unchanged.
    this.label |= Integer.MIN_VALUE;
    return collector.emit(null, this);
  }
}
