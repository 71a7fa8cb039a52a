package app.flips.actions;

import Mc.b0_2;

import app.chat.TransformingCollector;
import app.comments4.FeedMappingCollector;
import app.feed.transform.MappingCollector;

public final class FlipsViewingMappedFlow implements kotlinx.coroutines.flow.Flow {
    public final b0_2 upstream;
    public final int mode;

    public FlipsViewingMappedFlow(b0_2 upstream, int mode) {
        this.mode = mode;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        // Modes 0 and 1 pick their own wrapping collector. Any other value falls back to
        // MappingCollector.
        switch (this.mode) {
            case 0: {
                Object result = upstream.a.collect(new TransformingCollector(collector, 29), continuation);
                // Suspension is passed back unchanged. Any other result is replaced by kotlin.Unit.INSTANCE.
                return result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : result;
            }
            case 1: {
                Object result = upstream.a.collect(new FeedMappingCollector(collector, 26), continuation);
                return result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : result;
            }
            default: {
                Object result = upstream.a.collect(new MappingCollector(collector, 2), continuation);
                return result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : result;
            }
        }
    }
}
