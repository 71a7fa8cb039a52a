/*
 * Continuation for TransformingCollector.emit. It stores the resume result and sets the sign bit
 * of label while keeping its lower bits. It then calls emit again with a null value and itself, so
 * that call can use the saved state.
 */
package app.feed.stories;

import app.chat.TransformingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoryFlowContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final TransformingCollector collector;

    public StoryFlowContinuation(TransformingCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
