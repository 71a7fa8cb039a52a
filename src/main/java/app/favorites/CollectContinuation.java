/*
 * Continuation for a suspending emit call on a FeedMappingCollector. It keeps the resumed value
 * and a state counter. When resumed, it calls emit again with itself so that the collector can
 * continue from where it stopped.
 */
package app.favorites;

import app.comments4.FeedMappingCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class CollectContinuation extends ContinuationImpl {
    public final FeedMappingCollector collector;
    public Object result;
    /**
     * The low bits track the resume point, and the sign bit is set on resume.
     */
    public int state;

    public CollectContinuation(FeedMappingCollector genericMappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = genericMappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as resumed
        this.state |= Integer.MIN_VALUE;
        // Re-enters emit with a null value and this continuation. The collector reads the state
        // and result fields from here.
        return this.collector.emit(null, this);
    }
}
