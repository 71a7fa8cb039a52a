/*
 * Adapts a SwitchingFlow so that collecting it goes through a collector chosen by caseIndex. Each
 * call wraps the caller's FlowCollector in a new collector and collects the source with it under
 * the caller's continuation. A completed collection becomes Unit.INSTANCE.
 */
package app.nav.unauthorized;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import app.chat.TransformingCollector;
import app.feed.transform.MappingCollector;

import direct.dialog.SwitchingFlow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

// Wraps the source flow with the collector selected by caseIndex.
public final class ProfileFlowAdapter implements Flow {
    /**
     * Only 0, 1 and 2 have their own case; any other value, such as 3 or -1, takes the default
     * MappingCollector(flowCollector, 25) branch.
     */
    public final int caseIndex;
    public final SwitchingFlow source;

    public ProfileFlowAdapter(SwitchingFlow switchingFlow, int i) {
        this.caseIndex = i;
        this.source = switchingFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.caseIndex) {
            case 0: {
                // Cases 0 to 2 all use TransformingCollector, with the int arguments 2, 9 and 24
                // in that order.
                TransformingCollector collector = new TransformingCollector(flowCollector, 2);
                // Because a fresh collector is built per call, two collections of one adapter
                // share no collector state.
                Object result = this.source.collect(collector, continuation);
                // The suspended marker must be passed back unchanged so the caller suspends too;
                // only a finished collection returns Unit.INSTANCE.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }

            case 1: {
                TransformingCollector collector = new TransformingCollector(flowCollector, 9);
                Object result = this.source.collect(collector, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }

            case 2: {
                TransformingCollector collector = new TransformingCollector(flowCollector, 24);
                Object result = this.source.collect(collector, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }

            default: {
                // Default is the only branch that builds a MappingCollector.
                MappingCollector collector = new MappingCollector(flowCollector, 25);
                Object result = this.source.collect(collector, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
