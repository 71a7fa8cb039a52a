package app.nav.unauthorized;

import app.chat.TransformingCollector;

import oc.d_2;
import app.coroutines2.c_2;

public final class FirstEmitContinuation extends c_2 {
    public int state;
    public Object result;
    public final TransformingCollector collector;

    public FirstEmitContinuation(TransformingCollector transformingCollector, d_2 continuation) {
        super(continuation);
        this.collector = transformingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells emit this is a resumption, so it continues from saved state rather
        // than restarting.
        this.state |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
