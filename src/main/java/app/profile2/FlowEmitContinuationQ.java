/*
 * Resume point for MappingCollector.emit: invokeSuspend saves the result in value, then calls
 * collector.emit again with null and this continuation.
 */
package app.profile2;

import app.feed.transform.MappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuationQ extends ContinuationImpl {
    public final MappingCollector collector;
    public int flags;
    public Object value;

    public FlowEmitContinuationQ(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Sets the sign bit of flags, leaving the lower bits as they were.
        this.flags |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
