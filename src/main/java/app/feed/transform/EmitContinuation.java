package app.feed.transform;

import kotlin.coroutines.Continuation;
import app.coroutines2.InterceptingContinuation;

public final class EmitContinuation extends InterceptingContinuation {
    public int label;
    public final MappingCollector emitter;
    public Object result;

    public EmitContinuation(MappingCollector mappingCollector, Continuation completion) {
        this.emitter = mappingCollector;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
