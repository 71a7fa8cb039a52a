/*
 * Flow that collects an upstream Y_2 through one of four wrapping collectors chosen by the index
 * given at construction. Each branch wraps the downstream collector in a TransformingCollector or
 * MappingCollector with a fixed mode number, hands it to the upstream's collect, and converts the
 * outcome to the coroutine return protocol.
 */
package app.profileoptions;

import Mc.Y_2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import app.chat.TransformingCollector;
import app.feed.transform.MappingCollector;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FilteredFlow implements Flow {

    public final Y_2 upstream;
    /**
     * Fixed at construction and read on every collect; 0, 1 and 2 pick their own branches and any
     * other value, negatives included, takes the default.
     */
    public final int index;

    public FilteredFlow(Y_2 upstream, int i) {
        this.index = i;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.index) {
            case 0:
                TransformingCollector anchoredFeedMapper = new TransformingCollector(collector, 6);
                Object collect = this.upstream.collect(anchoredFeedMapper, continuation);
                // A finished collect reports Unit.INSTANCE instead of the upstream's own return
                // value; COROUTINE_SUSPENDED is passed back unchanged so the caller's continuation
                // is resumed later.
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collect;
            case 1:
                TransformingCollector lambdaEmitter = new TransformingCollector(collector, 7);
                Object collectEmitters = this.upstream.collect(lambdaEmitter, continuation);
                if (collectEmitters != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collectEmitters;
            case 2:
                MappingCollector mappingCollector = new MappingCollector(collector, 19);
                Object collect2 = this.upstream.collect(mappingCollector, continuation);
                if (collect2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collect2;
            default:
                // Every index other than 0, 1 or 2 lands here, so a new mode would need its own
                // case label ahead of default.
                MappingCollector stateMapper = new MappingCollector(collector, 23);
                Object mapState = this.upstream.collect(stateMapper, continuation);
                if (mapState != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return mapState;
        }
    }
}
