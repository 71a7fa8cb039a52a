/*
 * Records a suspended emit on a FlowTransformCollector. When resumed, it saves the result and
 * calls emit again with null and itself, returning whatever emit returns.
 */
package app.coroutines;

import app.flow.transform.FlowTransformCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
  public final FlowTransformCollector flow;
  public int label;
  public Object result;

  public FlowEmitContinuation(FlowTransformCollector $flow, Continuation $super) {
    super($super);
    this.flow = $flow;
  }

  @Override
  public Object invokeSuspend(Object result) {
    this.result = result;
    // Setting the sign bit leaves the remaining bits unchanged, so a label of 2 becomes
    // 0x80000002.
    this.label |= Integer.MIN_VALUE;
    return flow.emit(null, this);
  }
}
