/*
 * Suspension frame for FeedMappingCollector.emit: on resume it saves the value and calls emit
 * again, passing itself.
 */
package app.upload;

import app.comments4.FeedMappingCollector;

public final class MediaFlowEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final FeedMappingCollector collector;
    public Object result;
    public int labelBits;

    public MediaFlowEmitContinuation(FeedMappingCollector feedMappingCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = feedMappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Flags the frame as resumed through the sign bit of labelBits before re-entering emit
        // with a null value.
        this.labelBits |= 0x80000000;
        return this.collector.emit(null, this);
    }
}
