/*
 * Holds resumption state for TransformingCollector.emit: each resume saves the result, sets the
 * sign bit of label and re-enters emit with a null value and this continuation.
 */
package app.flips.actions;

import app.chat.TransformingCollector;

public final class FlowCollectorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public Object result;
  public int label;

  public final TransformingCollector collector;

  public FlowCollectorContinuation(TransformingCollector transformingCollector, kotlin.coroutines.Continuation completion) {
    super(completion);
    this.collector = transformingCollector;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.collector.emit(null, this);
  }
}
