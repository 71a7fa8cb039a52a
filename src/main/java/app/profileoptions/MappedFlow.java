/*
 * Flow over a MutableSharedFlow that wraps each downstream collector in one of seven collectors
 * chosen by the construction index, then collects the upstream through it. Cases 0 and 1 use
 * TransformingCollector, cases 2 to 4 FeedMappingCollector, and case 5 and the default
 * MappingCollector, each with a fixed mode number.
 */
package app.profileoptions;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import app.chat.TransformingCollector;
import app.comments4.FeedMappingCollector;
import app.feed.transform.MappingCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MappedFlow implements Flow {

    /**
     * Values 0 to 5 have their own branches; anything else, negatives included, uses the default
     * MappingCollector branch.
     */
    public final int index;

    public final MutableSharedFlow upstream;

    public MappedFlow(MutableSharedFlow upstream, int i) {
        this.index = i;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.index) {
            case 0:
                TransformingCollector anchoredFeedMapper = new TransformingCollector(collector, 8);
                this.upstream.collect(anchoredFeedMapper, continuation);
                // Collecting a shared flow never completes normally, so the upstream's return
                // value is dropped and COROUTINE_SUSPENDED is reported in every branch; the call
                // ends only by cancellation or an exception.
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 1:
                TransformingCollector lambdaEmitter = new TransformingCollector(collector, 28);
                this.upstream.collect(lambdaEmitter, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 2:
                FeedMappingCollector feedMappingCollector = new FeedMappingCollector(collector, 0);
                this.upstream.collect(feedMappingCollector, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 3:
                FeedMappingCollector feedMappingCollector2 = new FeedMappingCollector(collector, 6);
                this.upstream.collect(feedMappingCollector2, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 4:
                FeedMappingCollector feedMappingCollector3 = new FeedMappingCollector(collector, 11);
                this.upstream.collect(feedMappingCollector3, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 5:
                MappingCollector stateMapper = new MappingCollector(collector, 6);
                this.upstream.collect(stateMapper, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            default:
                // The only branch for index 6 and above and for negative indexes.
                MappingCollector mappingCollector = new MappingCollector(collector, 24);
                this.upstream.collect(mappingCollector, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}
