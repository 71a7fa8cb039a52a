/*
 * Continuation for a suspended MessageListCollector.emit call. Resuming it stores the resumed
 * value in result and calls emit again with a null value and this same frame, so emit can pick up
 * from its saved state.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChunkEmitContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final MessageListCollector collector;

    public ChunkEmitContinuation(MessageListCollector messageListCollector, Continuation continuation) {
        super(continuation);
        this.collector = messageListCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit of label is turned on; the lower bits keep whatever state value was
        // stored in label before.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
