package app.nav.unauthorized;

import app.chat.TransformingCollector;

import oc.d_2;
import app.coroutines2.c_2;

public final class ThirdEmitContinuation extends c_2 {
    public int state;
    public final TransformingCollector collector;
    public Object result;

    public ThirdEmitContinuation(TransformingCollector transformingCollector, d_2 continuation) {
        super(continuation);
        this.collector = transformingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit set, emit resumes from this object's saved state instead of beginning
        // a fresh call.
        this.state |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
