/*
 * Holds the resume state of TransformingCollector.emit: when the suspended emit resumes,
 * invokeSuspend stores the incoming value and calls emit again with this object as its
 * continuation.
 */
package app.nav.unauthorized;

import app.chat.TransformingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FirstEmitContinuation extends ContinuationImpl {
    public int state;
    public Object result;
    public final TransformingCollector collector;

    public FirstEmitContinuation(TransformingCollector transformingCollector, Continuation continuation) {
        super(continuation);
        this.collector = transformingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of state and keeps its lower bits, marking the call to emit as a resume
        // rather than a fresh call.
        this.state |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
