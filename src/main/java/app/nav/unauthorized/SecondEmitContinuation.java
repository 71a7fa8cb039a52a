package app.nav.unauthorized;

import app.chat.TransformingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SecondEmitContinuation extends ContinuationImpl {
    public int state;
    public final TransformingCollector collector;
    public Object result;

    public SecondEmitContinuation(TransformingCollector transformingCollector, Continuation continuation) {
        super(continuation);
        this.collector = transformingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marking the sign bit makes emit treat this call as a resume and pick up its stored
        // state.
        this.state |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
