/*
 * Holds an emit call on a FlowTransformCollector that has paused. Resuming it stores the result
 * and re-enters emit with a null value and this continuation.
 */
package app.coroutines;

import app.flow.transform.FlowTransformCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitFallbackContinuation extends ContinuationImpl {
  public final FlowTransformCollector flow;
  public int label;
  public Object result;

  public FlowEmitFallbackContinuation(FlowTransformCollector $flow, Continuation $super) {
    super($super);
    this.flow = $flow;
  }

  @Override
  public Object invokeSuspend(Object result) {
    this.result = result;
    // Sets only the highest bit, so a label of 1 becomes -2147483647 while bits 0 to 30 are kept.
    this.label |= Integer.MIN_VALUE;
    return flow.emit(null, this);
  }
}
