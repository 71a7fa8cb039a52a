package app.repository;

import app.flow.mapping.MappingFlowCollector;

/**
 * Resume state for MappingFlowCollector.emit. The sign bit set on label marks the re-entry as a
 * resume.
 */
public final class EmitMediaContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final MappingFlowCollector this$0;

    public EmitMediaContinuation(MappingFlowCollector $receiver, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
