package app.nav.unauthorized;

import app.chat.TransformingCollector;

import oc.d_2;
import app.coroutines2.c_2;

public final class SecondEmitContinuation extends c_2 {
    public int state;
    public final TransformingCollector collector;
    public Object result;

    public SecondEmitContinuation(TransformingCollector transformingCollector, d_2 continuation) {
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
