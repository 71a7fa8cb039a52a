/*
 * Adapts a ProducerChannelFlow so that collecting it runs the source through one of several
 * wrapping collectors, picked by the index given at construction. Each call to collect builds a
 * fresh collector around the caller's FlowCollector. It hands that collector to the source's
 * collect along with the caller's continuation, then returns either the suspension marker or
 * Unit.INSTANCE. The source and index are fixed once built, so every collection of one adapter
 * takes the same branch.
 */
package app.nav.unauthorized;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import app.chat.TransformingCollector;
import app.comments4.FeedMappingCollector;
import app.feed.transform.MappingCollector;
import app.flow.mapping.MappingFlowCollector;
import app.flow2.ProducerChannelFlow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

// Wraps the source flow with the collector selected by caseIndex.
public final class ProfileDataFlowAdapter implements Flow {
    /**
     * Chooses the branch in collect: 0 to 6 each have their own case, and every other value,
     * negative ones included, falls to default.
     */
    public final int caseIndex;
    public final ProducerChannelFlow source;

    public ProfileDataFlowAdapter(ProducerChannelFlow producerChannelFlow, int i) {
        this.caseIndex = i;
        this.source = producerChannelFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // The cases differ only in collector class and the int passed to it; for example caseIndex
        // 2 wraps flowCollector as FeedMappingCollector(flowCollector, 24), and caseIndex 9 wraps
        // it as MappingFlowCollector(flowCollector, 29).
        switch (this.caseIndex) {
            case 0: {
                TransformingCollector collector = new TransformingCollector(flowCollector, 3);
                // The caller's continuation is passed straight through, so this method keeps no
                // suspension state of its own.
                Object result = this.source.collect(collector, continuation);
                // Returning the suspended marker as it is lets the caller suspend; a finished
                // collection returns Unit.INSTANCE instead of the source's own result.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }

            case 1: {
                // Cases 1 to 3 share FeedMappingCollector and differ only in its int argument: 16,
                // 24 and 27.
                FeedMappingCollector collector = new FeedMappingCollector(flowCollector, 16);
                Object result = this.source.collect(collector, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }

            case 2: {
                FeedMappingCollector collector = new FeedMappingCollector(flowCollector, 24);
                Object result = this.source.collect(collector, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }

            case 3: {
                FeedMappingCollector collector = new FeedMappingCollector(flowCollector, 27);
                Object result = this.source.collect(collector, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }

            case 4: {
                // Cases 4 to 6 share MappingCollector, with the int arguments 15, 17 and 20.
                MappingCollector collector = new MappingCollector(flowCollector, 15);
                Object result = this.source.collect(collector, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }

            case 5: {
                MappingCollector collector = new MappingCollector(flowCollector, 17);
                Object result = this.source.collect(collector, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }

            case 6: {
                MappingCollector collector = new MappingCollector(flowCollector, 20);
                Object result = this.source.collect(collector, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }

            default: {
                // This is the only branch that builds a MappingFlowCollector.
                MappingFlowCollector collector = new MappingFlowCollector(flowCollector, 29);
                Object result = this.source.collect(collector, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
