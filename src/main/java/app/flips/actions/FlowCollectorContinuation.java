package app.flips.actions;

import app.chat.TransformingCollector;

public final class FlowCollectorContinuation extends qc.c_2 {
  public Object result;
  public int label;

  public final TransformingCollector collector;

  public FlowCollectorContinuation(TransformingCollector transformingCollector, oc.d_2 completion) {
    super(completion);
    this.collector = transformingCollector;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The high bit marks a resume. emit is re-entered with null, so its state must come from the
    // saved fields.
    this.label |= Integer.MIN_VALUE;
    return this.collector.emit(null, this);
  }
}
