/*
 * Flow that collects the upstream through a MappingCollector wrapped around the downstream
 * collector, choosing the collector's second argument from index: 13 for index 0 and 14 for any
 * other index.
 */
package app.profile2;

import app.feed.transform.MappingCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import Mc.Y_2;

public final class ProfileFlowTransform implements Flow {
    public final int index;
    /**
     * Upstream flow; its collect does the work, and only the collector differs between indices.
     */
    public final Y_2 upstream;

    public ProfileFlowTransform(Y_2 sourceFlow, int index) {
        this.index = index;
        this.upstream = sourceFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.index) {
            case 0:
                Object collect = this.upstream.collect(new MappingCollector(flowCollector, 13), continuation);
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Passes COROUTINE_SUSPENDED back so the caller suspends; any other result from
                // upstream collection becomes Unit.
                return collect != coroutineSingletons ? Unit.INSTANCE : collect;
            default:
                Object collect2 = this.upstream.collect(new MappingCollector(flowCollector, 14), continuation);
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                return collect2 != coroutineSingletons2 ? Unit.INSTANCE : collect2;
        }
    }
}
