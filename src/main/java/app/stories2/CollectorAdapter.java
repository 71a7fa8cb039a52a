package app.stories2;

import Mc.c0_2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import app.chat.TransformingCollector;
import app.comments4.FeedMappingCollector;
import app.feed.transform.MappingCollector;
import app.flow.mapping.MappingFlowCollector;

/**
 * Wraps source, and kind picks which collector sits between source and downstream.
 */
public final class CollectorAdapter implements Flow {
    public final int kind;
    public final c0_2 source;

    public CollectorAdapter(c0_2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        // Kinds 0, 1 and 2 pick specific wrappers. Any other value, negatives included, uses
        // MappingFlowCollector.
        switch (this.kind) {
            case 0:
                TransformingCollector sink = new TransformingCollector(collector, 27);
                this.source.collect(sink, continuation);
                // The result of source.collect is discarded, so callers always get
                // COROUTINE_SUSPENDED.
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            case 1:
                FeedMappingCollector feedCollector = new FeedMappingCollector(collector, 4);
                this.source.collect(feedCollector, continuation);
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            case 2:
                MappingCollector mappingCollector = new MappingCollector(collector, 5);
                this.source.collect(mappingCollector, continuation);
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            default:
                MappingFlowCollector flowCollector = new MappingFlowCollector(collector, 26);
                this.source.collect(flowCollector, continuation);
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}
